/*
 * Mixpanel "add friends show" event whose only property is an optional source.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AddFriendsShowEvent extends BaseEvent {

	public AddFriendsShowEvent() {
		super("add friends show");
	}

	public AddFriendsShowEvent source(String source) {
		put("source", source);
		return this;
	}

}
