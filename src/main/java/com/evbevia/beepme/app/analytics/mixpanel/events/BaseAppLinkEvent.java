/*
 * Base for app-link events: stores the clicked link's URI, and its protected put methods, called
 * by subclasses, copy chosen query parameters into properties.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import android.net.Uri;

public class BaseAppLinkEvent extends BaseEvent {
	private static final Uri NULL = Uri.parse("");
	private final Uri uri;
	protected String source;

	/**
	 * Package-private, so only classes in this package can construct it; every such event starts
	 * with clicked_platform set to android.
	 */
	BaseAppLinkEvent(Uri uri, String eventType) {
		super(eventType);
		// A null uri is replaced by the shared NULL parse, so the put methods never dereference a
		// null reference.
		this.uri = uri == null ? NULL : uri;
		put("clicked_platform", "android");
	}

	protected void putPublishedPlatform() {
		put("published_platform", uri.getQueryParameter("published_platform"));
	}

	protected void putLink() {
		put("link", uri.getQueryParameter("link"));
	}

	protected void putFullUri() {
		put("uri", uri.toString());
	}

	protected void putSource() {
		// The source value is also kept in the field so subclasses can read it after this call;
		// until this runs the field is null.
		source = uri.getQueryParameter("source");
		put("source", source);
	}

	protected void putRole() {
		put("role", uri.getQueryParameter("role"));
	}

	protected void putActionId() {
		put("action_id", uri.getQueryParameter("action_id"));
	}
}
