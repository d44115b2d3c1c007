/*
 * Holds one MixpanelAPI instance for the fixed token and passes events, flushes and identity calls
 * to it. Each BaseEvent records itself on that instance through track.
 */
package com.evbevia.beepme.app.analytics.mixpanel;

import android.content.Context;

import com.evbevia.beepme.app.analytics.mixpanel.events.BaseEvent;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

public class BMMixPanel {
	private final static String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";

	private MixpanelAPI mixpanel = null;

	private BMMixPanel(Context app) {
		mixpanel = MixpanelAPI.getInstance(app, MIXPANEL_TOKEN);
	}

	public static BMMixPanel newInstance(Context app) {
		return new BMMixPanel(app);
	}

	public void track(BaseEvent baseEvent) {
		baseEvent.track(mixpanel);
	}

	public void flush() {
		mixpanel.flush();
	}

	public void alias(String alias) {
		// null is passed as the original id that the new alias is linked to.
		mixpanel.alias(alias, null);
	}

	public void identify(String id) {
		mixpanel.identify(id);
	}
}
