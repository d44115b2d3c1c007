/*
 * Mixpanel "Guest Visitor" event that is always tagged with client Android.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ApplicationStartGuestVisitorEvent extends BaseEvent {
	public ApplicationStartGuestVisitorEvent() {
		super("Guest Visitor");
		put("client", "Android");
	}
}
