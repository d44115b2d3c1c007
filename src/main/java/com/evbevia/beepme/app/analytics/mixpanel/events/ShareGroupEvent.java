package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ShareGroupEvent extends BaseEvent {
    public ShareGroupEvent() {
        super("share group");
    }

    /**
     * The argument named source is stored under the key "context".
     */
    public ShareGroupEvent context(String source) {
        put("context", source);
        return this;
    }
}
