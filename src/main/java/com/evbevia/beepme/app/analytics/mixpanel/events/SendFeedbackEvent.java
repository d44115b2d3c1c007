/*
 * Builds the "Send Feedback" event; each of the five methods writes the "source" key with a fixed
 * star-screen label, from "1 star screen" to "5 stars screen".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class SendFeedbackEvent extends BaseEvent {
    public SendFeedbackEvent() {
        super("Send Feedback");
    }

    public SendFeedbackEvent oneStar() {
        put("source", "1 star screen");

        return this;
    }

    public SendFeedbackEvent twoStars() {
        put("source", "2 stars screen");

        return this;
    }

    public SendFeedbackEvent threeStars() {
        put("source", "3 stars screen");

        return this;
    }

    public SendFeedbackEvent fourStars() {
        put("source", "4 stars screen");

        return this;
    }

    public SendFeedbackEvent fiveStars() {
        put("source", "5 stars screen");

        return this;
    }
}
