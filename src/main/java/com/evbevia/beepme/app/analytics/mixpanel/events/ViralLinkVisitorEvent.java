/*
 * Builds the "viral link visitor" event, recording the visited URI as a string at construction and
 * letting chained setters add how the link was handled, whether the visitor is logged in, and the
 * link's referrer, platform, app, campaign, user and media.
 */
package com.evbevia.beepme.app.analytics.mixpanel.events;

import android.net.Uri;

public class ViralLinkVisitorEvent extends BaseEvent {

    public ViralLinkVisitorEvent(Uri uri) {
        super("viral link visitor");
        // Calls toString on the URI, so uri must not be null.
        put("uri", uri.toString());
    }

    public ViralLinkVisitorEvent handled(boolean handled) {
        put("handled", handled);
        return this;
    }

    public ViralLinkVisitorEvent isLoggedIn(boolean isLoggedIn) {
        put("is logged in", isLoggedIn);
        return this;
    }

    public ViralLinkVisitorEvent isShortLink(boolean isShortLink) {
        put("is short link", isShortLink);
        return this;
    }


    public ViralLinkVisitorEvent referringUser(String referringUser) {
        put("referring user", referringUser);
        return this;
    }

    public ViralLinkVisitorEvent platform(String platform) {
        put("platform", platform);
        return this;
    }

    public ViralLinkVisitorEvent app(String app) {
        put("app", app);
        return this;
    }

    public ViralLinkVisitorEvent campaignType(String campaignType) {
        put("campaign type", campaignType);
        return this;
    }

    public ViralLinkVisitorEvent user(String user) {
        put("user", user);
        return this;
    }

    public ViralLinkVisitorEvent media(String media) {
        put("media", media);
        return this;
    }
}
