/*
 * Builds the "Facebook message" event with platform and source fixed at construction.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileFbMsgEvent extends BaseEvent {

	public UserProfileFbMsgEvent() {
		super("Facebook message");

		put("platform", "android");
		put("source", "profile screen");
	}
}
