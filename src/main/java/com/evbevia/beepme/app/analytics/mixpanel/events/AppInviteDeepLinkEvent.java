/*
 * Mixpanel app-invite deep-link event; facebook and google both write "link source", so if both
 * are called the later one is kept, and link adds the URL.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AppInviteDeepLinkEvent extends BaseEvent {

	public AppInviteDeepLinkEvent() {
		super("AD app invite deep link");
	}

	public AppInviteDeepLinkEvent facebook() {
		put("link source", "facebook");
		return this;
	}

	public AppInviteDeepLinkEvent google() {
		put("link source", "google");
		return this;
	}

	public AppInviteDeepLinkEvent link(String link) {
		put("link", link);
		return this;
	}

}
