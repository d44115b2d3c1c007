/*
 * Show event for the "not enough members" dialog, with context and integer delay set through
 * chained setters that return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class NotEnoughMembersDialogShowedEvent extends BaseEvent {

    public NotEnoughMembersDialogShowedEvent() {
        super("not enough members dialog show");
    }

    public NotEnoughMembersDialogShowedEvent context(String value) {
        put("context", value);
        return this;
    }

    public NotEnoughMembersDialogShowedEvent delay(int value) {
        put("delay", value);
        return this;
    }

}
