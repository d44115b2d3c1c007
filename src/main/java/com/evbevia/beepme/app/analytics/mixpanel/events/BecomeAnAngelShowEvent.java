/*
 * Event for the angel prompt being shown, with an optional "source" set through a chained call
 * that returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BecomeAnAngelShowEvent extends BaseEvent {
    public BecomeAnAngelShowEvent() {
        super("become an angel show");
    }

    public BecomeAnAngelShowEvent source(String source) {
        put("source", source);
        return this;
    }
}
