/*
 * Creates the wizard analytics events. The constructor is private, so every event name comes from
 * one of the static factories. Callers pick a factory and chain property setters, and each setter
 * returns the same instance. The setters fall into four groups: flow, outcome, counts and dialog
 * actions. skipped, added and permission write one value under both button and action. The two
 * count setters also copy their number into recommended.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class WizardsEvent extends BaseEvent {

    public static WizardsEvent routeStep() {
        return new WizardsEvent("AD wizard route step");
    }

    public static WizardsEvent partnersStep() {
        return new WizardsEvent("AD wizard partners step");
    }

    public static WizardsEvent postStep() {
        return new WizardsEvent("AD wizard post step");
    }

    public static WizardsEvent postFirstStep() {
        return new WizardsEvent("AD New post first step");
    }

    public static WizardsEvent confirmPostStep() {
        return new WizardsEvent("AD wizard confirm post step");
    }

    public static WizardsEvent contactsDialog() {
        return new WizardsEvent("AD wizard email contacts dialog");
    }

    /**
     * Being private, this constructor limits event names to the six factories above.
     */
    private WizardsEvent(String name) {
        super(name);
    }

    public WizardsEvent newRoute() {
        put("wizard_flow", "join_route_wizard");

        return this;
    }

    public WizardsEvent newRide() {
        put("wizard_flow", "join_ride_wizard");

        return this;
    }

    public WizardsEvent showSkippingDialog() {
        put("source", "skipping dialog");

        return this;
    }

    public WizardsEvent stay() {
        put("action", "stay");

        return this;
    }

    public WizardsEvent skipped() {
        put("button", "skip");
        put("action", "skip");

        return this;
    }

    public WizardsEvent added() {
        put("button", "added");
        put("action", "added");

        return this;
    }

    /**
     * A denied grant is recorded exactly like skipped(): skip goes under both button and action,
     * so the two cases cannot be told apart in the data.
     */
    public WizardsEvent permission(boolean granted) {
        put("button", granted ? "connect-and-approved" : "skip");
        put("action", granted ? "connect-and-approved" : "skip");

        return this;
    }

    /**
     * The count is duplicated. For example, 3 gives recommended 3 and number of partner requests
     * 3.
     */
    public WizardsEvent partnersRequests(int number) {
        put("recommended", number);
        put("number of partner requests", number);

        return this;
    }

    public WizardsEvent ofTotalPartners(int total) {
        put("number of total partners", total);

        return this;
    }

    /**
     * This writes the same recommended key as partnersRequests, but pairs it with the contact
     * invitation count.
     */
    public WizardsEvent contactsInvited(int number) {
        put("recommended", number);
        put("number of contact invitations", number);

        return this;
    }

    public WizardsEvent ofTotalContacts(int total) {
        put("number of total contacts", total);

        return this;
    }

    /**
     * A value of true reports Recurring and false reports One-off.
     */
    public WizardsEvent frequency(boolean isFrequent) {
        put("frequency", (isFrequent ? "Recurring" : "One-off"));

        return this;
    }

    public WizardsEvent confirmDialog() {
        put("action", "confirm");

        return this;
    }

    public WizardsEvent cancelDialog() {
        put("action", "cancel");

        return this;
    }

    /**
     * The labels match WizardInviteContactsPermissionEvent.source. They do not match the skip
     * event's join group wizard.
     */
    public WizardsEvent source(boolean isNewUserFlow) {
        put("source", isNewUserFlow ? "new user flow" : "join group");

        return this;
    }
}
