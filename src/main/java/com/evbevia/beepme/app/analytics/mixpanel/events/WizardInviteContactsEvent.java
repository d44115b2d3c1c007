/*
 * Builds the "AD wizard contacts" event, recording which flow opened the wizard, how many contacts
 * were invited out of the total, and whether select-all was used.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class WizardInviteContactsEvent extends BaseEvent {

    public WizardInviteContactsEvent() {
        super("AD wizard contacts");
    }

    public WizardInviteContactsEvent source(boolean isNewUserFlow) {
        // true gives "new user flow", false gives "join group".
        put("source", isNewUserFlow ? "new user flow" : "join group");
        return this;
    }

    public WizardInviteContactsEvent contactsInvited(int localContacts) {
        put("contacts invited", localContacts);
        return this;
    }

    public WizardInviteContactsEvent ofTotalContacts(int totalContacts) {
        put("total contacts", totalContacts);
        return this;
    }

    public WizardInviteContactsEvent selectAll(boolean isSelectedAll) {
        put("select all", isSelectedAll);
        return this;
    }

}
