/*
 * Builds the wizard contacts-skip analytics event. Chain newUserFlow with either skipped or stay.
 * The false source label here is join group wizard, not the join group label used by the
 * permission event.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class WizardInviteContactsSkipEvent extends BaseEvent {

    public WizardInviteContactsSkipEvent() {
        super("AD wizard contacts skip");
    }

    public WizardInviteContactsSkipEvent newUserFlow(boolean isNewUserFlow) {
        put("source", isNewUserFlow ? "new user flow" : "join group wizard");

        return this;
    }

    public WizardInviteContactsSkipEvent skipped() {
        put("action", "skip");

        return this;
    }

    public WizardInviteContactsSkipEvent stay() {
        put("action", "stay");

        return this;
    }
}
