/*
 * Records the skip prompt of the registration wizard. The constructor sets only the source, and
 * the skipped flag is set by chaining skipped (true) or returnToWizard (false).
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;

public class RecurringWizardSkipEvent extends BaseEvent {

    public RecurringWizardSkipEvent() {
        super("Registration skip");
        put("source", "Android");
    }

    public RecurringWizardSkipEvent skipped() {
        put("skipped", true);

        return this;
    }

    public RecurringWizardSkipEvent returnToWizard() {
        put("skipped", false);

        return this;
    }
}
