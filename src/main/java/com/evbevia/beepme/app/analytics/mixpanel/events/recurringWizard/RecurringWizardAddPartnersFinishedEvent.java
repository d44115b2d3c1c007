/*
 * Records the end of the add-partners step with the number of partner requests. The source is
 * fixed to Android to mark the platform.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;

public class RecurringWizardAddPartnersFinishedEvent extends BaseEvent {

    public RecurringWizardAddPartnersFinishedEvent(int partnersCount) {
        super("Registration finished");
        put("number of partners requests", partnersCount);
        put("source", "Android");
    }
}
