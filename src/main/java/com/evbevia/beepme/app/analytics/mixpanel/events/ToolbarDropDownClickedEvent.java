/*
 * Builds the "toolbar dropdown clicked" event; clickOn stores the chosen action under "action" and
 * context stores a caller-given string, each returning this for chaining.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ToolbarDropDownClickedEvent extends BaseEvent {
    public ToolbarDropDownClickedEvent() {
        super("toolbar dropdown clicked");
    }

    public ToolbarDropDownClickedEvent clickOn(String action) {
        put("action", action);
        return this;
    }

    public ToolbarDropDownClickedEvent context(String context) {
        put("context", context);
        return this;
    }
}
