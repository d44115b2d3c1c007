/*
 * Mixpanel "android application finish" event, optionally tagged with the new-user-flow source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ApplicationFinishEvent extends BaseEvent {

	public ApplicationFinishEvent() {
		super("android application finish");
	}

	public ApplicationFinishEvent fromNewUserFlow() {
		put("source", "new_user_flow");
		return this;
	}

}
