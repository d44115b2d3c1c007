/*
 * Click event for the love-BeepMe dialog; chained setters add the clicked action, an integer delay
 * and a context string, and each returns this.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class LoveBeepMeDialogClickedEvent extends BaseEvent {

    public LoveBeepMeDialogClickedEvent() {
        super("love beepme dialog clicked");
    }

    /**
     * The caller's value is stored under the key "action", not "click".
     */
    public LoveBeepMeDialogClickedEvent click(String value) {
        put("action", value);
        return this;
    }

    public LoveBeepMeDialogClickedEvent delay(int value) {
        put("delay", value);
        return this;
    }

    public LoveBeepMeDialogClickedEvent context(String value) {
        put("context", value);
        return this;
    }

}
