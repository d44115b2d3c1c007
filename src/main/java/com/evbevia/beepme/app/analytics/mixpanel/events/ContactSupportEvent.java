/*
 * Event for contacting support; source returns BaseEvent, so only BaseEvent methods can follow it
 * in a chain.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ContactSupportEvent extends BaseEvent {
    public ContactSupportEvent() {
        super("contact support");
    }

    public BaseEvent source(String source) {
        put("source", source);
        return this;
    }

}
