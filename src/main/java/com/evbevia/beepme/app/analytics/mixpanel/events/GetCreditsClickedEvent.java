/*
 * Event for a click on a credits option; the caller picks the name, and type adds a "type"
 * property.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class GetCreditsClickedEvent extends BaseEvent {
    public GetCreditsClickedEvent(String name) {
        super(name);
    }

    public GetCreditsClickedEvent type(String type) {
        put("type", type);
        return this;
    }
}
