/*
 * Records the end of the time and role step, with the role, recurrence, going and returning times,
 * chosen days, and an Android source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;

public class RecurringWizardDetailsFinishedEvent extends BaseEvent {

    public RecurringWizardDetailsFinishedEvent(boolean driver, boolean recurring, String goingTime, String returnTime, String weekdays) {
        super("Registration time & role finished");
        // A value of true gives Driver and false gives Passenger. The times and days are passed on
        // as the strings the caller formatted.
        put("role", driver ? "Driver" : "Passenger");
        put("recurring", recurring);
        put("going time", goingTime);
        put("returning time", returnTime);
        put("days", weekdays);
        put("source", "Android");
    }
}
