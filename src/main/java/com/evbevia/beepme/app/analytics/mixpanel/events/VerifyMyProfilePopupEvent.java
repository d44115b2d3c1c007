/*
 * Builds a caller-named event for the verify-my-profile popup, with the same chained setters as
 * the rate-friends popup event plus a calling context and an A/B test type.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class VerifyMyProfilePopupEvent extends BaseEvent {

    public VerifyMyProfilePopupEvent(String eventName) {
        super(eventName);
    }

    public VerifyMyProfilePopupEvent source(String source) {
        put("source", source);
        return this;
    }

    /**
     * showed, dismissed and clicked all write the "action" key, so each sets one of three fixed
     * labels.
     */
    public VerifyMyProfilePopupEvent showed() {
        put("action", "show");
        return this;
    }

    public VerifyMyProfilePopupEvent dismissed() {
        put("action", "dismiss");
        return this;
    }

    public VerifyMyProfilePopupEvent clicked() {
        put("action", "click");
        return this;
    }

    public VerifyMyProfilePopupEvent with(String type) {
        put("type", type);
        return this;
    }

    public VerifyMyProfilePopupEvent handled(boolean handled) {
        put("handled", handled);
        return this;
    }

    public VerifyMyProfilePopupEvent context(String context) {
        put("calling context", context);
        return this;
    }

    public VerifyMyProfilePopupEvent abTest(String abTestType) {
        put("ab-test type", abTestType);
        return this;
    }

}
