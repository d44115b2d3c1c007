/*
 * Click event for the "not enough members" dialog; chained setters record the action, an integer
 * delay and a context string.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NotEnoughMembersDialogClickedEvent extends BaseEvent {

    public NotEnoughMembersDialogClickedEvent() {
        super("not enough members dialog clicked");
    }

    /**
     * The value passed to click is stored under "action".
     */
    public NotEnoughMembersDialogClickedEvent click(String value) {
        put("action", value);
        return this;
    }

    public NotEnoughMembersDialogClickedEvent delay(int value) {
        put("delay", value);
        return this;
    }

    public NotEnoughMembersDialogClickedEvent context(String value) {
        put("context", value);
        return this;
    }

}
