package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.app.EvbeVia;

/**
 * The constructor reads EvbeVia.appUser(), so an app user must exist when this event is built.
 * start and skipped write the same "enable" key, so the later call wins.
 */
public class AppSeeStartedEvent extends BaseEvent {
	public AppSeeStartedEvent() {
		super("appsee start event");
		put("user bm id", EvbeVia.appUser().getBeepMeId());
	}

	public AppSeeStartedEvent session(String session) {
		put("session", session);
		return this;
	}

	public AppSeeStartedEvent thirdPartyId(String id) {
		put("3rd party id", id);
		return this;
	}

	public AppSeeStartedEvent start() {
		put("enable", true);
		return this;
	}

	public AppSeeStartedEvent skipped() {
		put("enable", false);
		return this;
	}

	public AppSeeStartedEvent skippedReason(String reason) {
		put("reason", reason);
		return this;
	}

	public AppSeeStartedEvent videoRecorded(boolean recorded) {
		put("video recorded", recorded);
		return this;
	}
}
