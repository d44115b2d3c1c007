/*
 * Mixpanel "Nr_2_see_results" event built from a PostBuilder, recording the chosen audience and
 * whether any partners were selected.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import com.evbevia.beepme.model.entities.PostBuilder;

public class AudiencePartnersEvent extends BaseEvent {

	public AudiencePartnersEvent(PostBuilder postBuilder) {
		super("Nr_2_see_results");

		// A privacy policy outside these four cases leaves "audience" unset.
		switch (postBuilder.getPrivacyPolicy()) {
			case PUBLIC:
				put("audience", "Audience_Public");
				break;
			case BEEPME:
				put("audience", "Audience_BeepMe");
				break;
			case PARTNERS:
				put("audience", "Audience_Partners");
				break;
			case PRIVATE:
				put("audience", "Audience_Private");
				break;
		}
		// For example, zero selected partners gives "Partners_Don't_invite", and one or more gives
		// "Partners_Invite".
		put("partners", postBuilder.getPartners().getSelectedSize() == 0 ? "Partners_Don't_invite" : "Partners_Invite");
	}
}
