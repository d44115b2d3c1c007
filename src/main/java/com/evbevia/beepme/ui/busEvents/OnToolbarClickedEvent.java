/*
 * Carries which toolbar actions were tapped as six independent boolean flags. A sender creates the
 * event, chains set calls on it and posts it, and listeners read each flag through its is getter.
 * Because several flags can be true at once, any listener that checks them one after another
 * decides for itself which one wins.
 */
package com.evbevia.beepme.ui.busEvents;

/**
 * Builder-style event: every flag starts false, and each set call sets one flag true and
 * returns this.
 */
public class OnToolbarClickedEvent extends BaseEvent {

    /**
     * Each flag is private and can only be switched on, through the matching set method below.
     */
    private boolean rateUsClicked;
    private boolean contactUsClicked;
    private boolean coinsClicked;
    private boolean karmaClicked;
    private boolean sendFeedbackClicked;
    private boolean reportProblemClicked;

    public OnToolbarClickedEvent() {
        // The event name is a fixed text, not the simple class name that the other events in this
        // package pass.
        super("ON Route Toolbar Clicked Event");
        rateUsClicked = false;
        contactUsClicked = false;
        coinsClicked = false;
        karmaClicked = false;
        sendFeedbackClicked = false;
        reportProblemClicked = false;
    }

    /**
     * No method clears a flag, so new OnToolbarClickedEvent().setCoinsClicked().setReportProblemClicked()
     * leaves only coins and report problem true.
     */
    public OnToolbarClickedEvent setCoinsClicked() {
        this.coinsClicked = true;
        return this;
    }

    public OnToolbarClickedEvent setKarmaClicked() {
        this.karmaClicked = true;
        return this;
    }

    public OnToolbarClickedEvent setRateUsClicked() {
        this.rateUsClicked = true;
        return this;
    }

    public OnToolbarClickedEvent setContactUsClicked() {
        this.contactUsClicked = true;
        return this;
    }

    public OnToolbarClickedEvent setSendFeedbackClicked() {
        this.sendFeedbackClicked = true;
        return this;
    }

    public OnToolbarClickedEvent setReportProblemClicked() {
        this.reportProblemClicked = true;
        return this;
    }

    /**
     * Each getter returns its flag unchanged, so an event posted without any set call reports
     * false from all six getters.
     */
    public boolean isRateUsClicked() {
        return rateUsClicked;
    }

    public boolean isContactUsClicked() {
        return contactUsClicked;
    }

    public boolean isCoinsClicked() {
        return coinsClicked;
    }

    public boolean isKarmaClicked() {
        return karmaClicked;
    }

    public boolean isSendFeedbackClicked() {
        return sendFeedbackClicked;
    }

    public boolean isReportProblemClicked() {
        return reportProblemClicked;
    }
}
