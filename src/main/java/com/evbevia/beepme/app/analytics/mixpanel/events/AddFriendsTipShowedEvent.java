/*
 * Mixpanel "add friends tip show" event that can record which A/B test type was shown.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AddFriendsTipShowedEvent extends BaseEvent {

	public AddFriendsTipShowedEvent() {
		super("add friends tip show");
	}

	public AddFriendsTipShowedEvent abTest(String abTestType) {
		put("ab-test type", abTestType);
		return this;
	}

}
