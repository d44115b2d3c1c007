/*
 * Show event for the love-BeepMe dialog, with optional context and integer delay properties set by
 * chained setters that return this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LoveBeepMeDialogShowedEvent extends BaseEvent {

    public LoveBeepMeDialogShowedEvent() {
        super("love beepme dialog show");
    }

    public LoveBeepMeDialogShowedEvent context(String value) {
        put("context", value);
        return this;
    }

    public LoveBeepMeDialogShowedEvent delay(int value) {
        put("delay", value);
        return this;
    }

}
