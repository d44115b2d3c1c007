/*
 * Records the end of the summary step with the privacy choice, the recurrence flag and an Android
 * source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;
import com.evbevia.beepme.model.entities.database.Post;

public class RecurringWizardSummaryFinishedEvent extends BaseEvent {

    public RecurringWizardSummaryFinishedEvent(Post.PrivacyPolicy privacy, boolean frequent) {
        super("Registration summary finished");
        // This sends the enum constant name, so a null privacy throws a NullPointerException here.
        put("privacy", privacy.name());
        put("recurring", frequent);
        put("source", "Android");
    }
}
