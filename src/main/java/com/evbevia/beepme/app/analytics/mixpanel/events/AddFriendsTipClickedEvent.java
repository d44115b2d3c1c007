/*
 * Mixpanel "add friends tip clicked" event with chainable setters for the A/B test type and a
 * sticky-header flag.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AddFriendsTipClickedEvent extends BaseEvent {

	public AddFriendsTipClickedEvent() {
		super("add friends tip clicked");
	}

	public AddFriendsTipClickedEvent abTest(String abTestType) {
		put("ab-test type", abTestType);
		return this;
	}

	public AddFriendsTipClickedEvent isStickyHeader(boolean stickyHeader) {
		put("sticky header", stickyHeader);
		return this;
	}

}
