/*
 * Builds a caller-named profile rating event with platform preset; thumbsUp and thumbsDown write
 * the "rating" key with one of two fixed labels.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class UserProfileRatingEvent extends BaseEvent {

	public UserProfileRatingEvent(String tag) {
		super(tag);

		put("platform", "android");
	}

	public UserProfileRatingEvent thumbsUp() {
		put("rating", "thumbs up");

		return this;
	}

	public UserProfileRatingEvent thumbsDown() {
		put("rating", "thumbs down");

		return this;
	}
}
