/*
 * Mixpanel app-links event with chainable link, source and mail properties.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class AppLinksEvent extends BaseEvent {

	public AppLinksEvent() {
		super("AD app links");
	}

	public AppLinksEvent linkSource(String linkSource) {
		put("link source", linkSource);
		return this;
	}

	public AppLinksEvent link(String link) {
		put("link", link);
		return this;
	}

	public AppLinksEvent unHandled() {
		// Only the false case is ever written, so handled links leave the "handled" key absent.
		put("handled", false);
		return this;
	}

	public AppLinksEvent viaMail(boolean viaMail) {
		put("mail", viaMail);
		return this;
	}

}
