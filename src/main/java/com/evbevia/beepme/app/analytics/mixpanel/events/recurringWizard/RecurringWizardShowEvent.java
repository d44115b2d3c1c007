/*
 * Records that the registration wizard was shown, with the caller's source and whether it opens as
 * a new wizard or edits a post.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events.recurringWizard;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;

public class RecurringWizardShowEvent extends BaseEvent {

    public RecurringWizardShowEvent(String source, boolean isEdit, String editedPostId) {
        super("Show registration");
        put("source", source);

        // editedPostId is recorded only for edits. For a new wizard it is ignored and wizard_type
        // is new.
        if (isEdit) {
            put("edit_post_id", editedPostId);
            put("wizard_type", "edit");
        } else {
            put("wizard_type", "new");
        }
    }
}
