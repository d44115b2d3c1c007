/*
 * Builds the "general rating - edit" event with platform and source fixed at construction.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileEditGeneralRatingEvent extends BaseEvent {

	public UserProfileEditGeneralRatingEvent() {
		super("general rating - edit");

		put("platform", "android");
		put("source", "profile screen");
	}
}
