/*
 * Mixpanel event whose name and key/value pairs are all chosen by the caller through chained
 * putPair calls.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

public class ABTestEvent extends BaseEvent {

	public ABTestEvent(String eventName) {
		super(eventName);
	}

	public ABTestEvent putPair(String key, String value) {
		put(key, value);
		return this;
	}

}
