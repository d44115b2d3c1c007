/*
 * Mixpanel "Add partner" event; stream, recurringWizard and partners each overwrite "source", so
 * the last call made wins.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AddPartnerEvent extends BaseEvent {
	public AddPartnerEvent() {
		super("Add partner");
	}

	public AddPartnerEvent stream() {
		put("source", "stream");
		return this;
	}

	public AddPartnerEvent recurringWizard(String partnerId) {
		// Only the registration-flow path records which partner was added.
		put("partner id", partnerId);
		put("source", "registration flow");
		return this;
	}

	public AddPartnerEvent partners() {
		put("source", "partners tab");
		return this;
	}
}
