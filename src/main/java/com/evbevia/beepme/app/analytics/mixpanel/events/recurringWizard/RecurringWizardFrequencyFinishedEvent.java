/*
 * Records the end of the frequency step with the chosen frequency type and an Android source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;

public class RecurringWizardFrequencyFinishedEvent extends BaseEvent {

    public RecurringWizardFrequencyFinishedEvent(RideFrequencyTypeEnum frequencyType) {
        super("Registration frequency finished");
        // This reports the enum constant's declared name, so renaming a constant changes the
        // reported value. A null frequencyType throws a NullPointerException here.
        put("frequency", frequencyType.name());
        put("source", "Android");
    }
}
