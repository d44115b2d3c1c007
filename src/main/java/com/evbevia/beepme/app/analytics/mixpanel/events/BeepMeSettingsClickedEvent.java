/*
 * Event for a settings item click; clickedOn stores the same string under both "clicked on" and
 * "type", so those two keys always match.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class BeepMeSettingsClickedEvent extends BaseEvent {
    public BeepMeSettingsClickedEvent() {
        super("setting item clicked");
    }

    public BeepMeSettingsClickedEvent source(String source) {
        put("source", source);
        return this;
    }

    public BeepMeSettingsClickedEvent clickedOn(String clicked) {
        put("clicked on", clicked);
        put("type", clicked);
        return this;
    }
}
