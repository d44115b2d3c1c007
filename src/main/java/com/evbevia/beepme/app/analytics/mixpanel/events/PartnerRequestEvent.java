/*
 * "Add partner" event in which each source method also sets "recommended".
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class PartnerRequestEvent extends BaseEvent {

    public PartnerRequestEvent() {
        super("Add partner");
    }

    /**
     * The profile screen path always reports exactly one recommended partner.
     */
    public PartnerRequestEvent fromProfileScreen() {
        put("source", "profile screen");
        put("recommended", 1);
        return this;
    }

    /**
     * For example, fromRouteWizard(3, true) gives source "new user flow" and recommended 3.
     */
    public PartnerRequestEvent fromRouteWizard(int numberOfRecommended, boolean isNewUserFlow) {
        put("source", isNewUserFlow ? "new user flow" : "new route wizard");
        put("recommended", numberOfRecommended);
        return this;
    }

}
