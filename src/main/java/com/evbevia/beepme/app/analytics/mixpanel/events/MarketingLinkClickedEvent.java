/*
 * Event named "Marketing link clicked" built from a link Uri, which then calls the inherited
 * putFullUri.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import android.net.Uri;

public class MarketingLinkClickedEvent extends BaseAppLinkEvent {

    public MarketingLinkClickedEvent(final Uri appLinkData) {
        super(appLinkData, "Marketing link clicked");
        putFullUri();
    }
}
