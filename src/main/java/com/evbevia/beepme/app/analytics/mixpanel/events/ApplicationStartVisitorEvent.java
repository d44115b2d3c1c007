/*
 * Mixpanel "Visitor" event built entirely in the constructor from the user: authenticated users
 * count as returning and all others as new.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.database.User;

public class ApplicationStartVisitorEvent extends BaseEvent {
	public ApplicationStartVisitorEvent(User user) {
		super("Visitor");
		put("client", "Android");
		if (user.isAuthenticated()) {
			put("user type", "return");
		} else {
			put("user type", "new");
		}
		// user must be non-null; its score level id is stored as it is.
		put("user level", user.getScoreLevelId());
		put("is score enabled", true);
	}
}
