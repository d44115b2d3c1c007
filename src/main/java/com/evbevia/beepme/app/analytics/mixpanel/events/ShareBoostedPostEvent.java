/*
 * Builds the "boost friend's post dialog" event; boost adds one caller-given string and returns
 * this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ShareBoostedPostEvent extends BaseEvent {
    public ShareBoostedPostEvent() {
        super("boost friend's post dialog");
    }

    /**
     * Stored under the key "boost".
     */
    public ShareBoostedPostEvent boost(String boost) {
        put("boost", boost);
        return this;
    }
}
