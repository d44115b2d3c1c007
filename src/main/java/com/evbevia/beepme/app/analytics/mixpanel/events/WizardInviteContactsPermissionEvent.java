/*
 * Builds the wizard contacts-permission analytics event. Callers chain source and then either
 * granted or denied on one instance, and each of these methods records a property and returns that
 * same object.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class WizardInviteContactsPermissionEvent extends BaseEvent {

    public WizardInviteContactsPermissionEvent() {
        super("AD wizard contacts permission");
    }

    /**
     * A value of true gives the new user flow label and false gives join group.
     */
    public WizardInviteContactsPermissionEvent source(boolean isNewUserFlow) {
        put("source", isNewUserFlow ? "new user flow" : "join group");

        return this;
    }

    public WizardInviteContactsPermissionEvent granted() {
        put("action", "granted");

        return this;
    }

    public WizardInviteContactsPermissionEvent denied() {
        put("action", "denied");

        return this;
    }
}
