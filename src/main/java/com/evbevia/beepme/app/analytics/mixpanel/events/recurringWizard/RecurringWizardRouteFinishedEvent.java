/*
 * Records the end of the route step. The origin and destination titles are sent as given, together
 * with an Android source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;

public class RecurringWizardRouteFinishedEvent extends BaseEvent {

    public RecurringWizardRouteFinishedEvent(String fromTitle, String toTitle) {
        super("Registration route finished");
        put("origin", fromTitle);
        put("destination", toTitle);
        put("source", "Android");
    }
}
