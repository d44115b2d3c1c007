package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ShareBoostedPostEvent extends BaseEvent {
    public ShareBoostedPostEvent() {
        super("boost friend's post dialog");
    }

    /**
     * Although the parameter is named context, the value is stored under the key "boost".
     */
    public ShareBoostedPostEvent boost(String context) {
        put("boost", context);
        return this;
    }
}
