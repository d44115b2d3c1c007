/*
 * Mixpanel event with a name given by the caller and an optional "type" property set through the
 * chainable type method.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AddFriendsClickedEvent extends BaseEvent {

	public AddFriendsClickedEvent(String eventName) {
		super(eventName);
	}

	public AddFriendsClickedEvent type(String type) {
		put("type", type);
		return this;
	}

}
