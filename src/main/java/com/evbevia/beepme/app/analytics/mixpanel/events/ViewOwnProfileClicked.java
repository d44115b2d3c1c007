/*
 * Builds the "view own profile clicked" event, its source given at construction.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ViewOwnProfileClicked extends BaseEvent {
	public ViewOwnProfileClicked(String source) {
		super("view own profile clicked");

		put("source", source);
	}
}
