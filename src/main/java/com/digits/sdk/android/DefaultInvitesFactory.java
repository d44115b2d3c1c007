/*
 * Builds invite text and links synchronously from a Bundle. The URL and message callbacks are
 * invoked before the request methods return, and the title and message come from format strings
 * stored in the same Bundle.
 */
package com.digits.sdk.android;

import android.os.Bundle;

public class DefaultInvitesFactory implements InvitesFactory {

    @Override
    public void requestUrl(Bundle params, InviteFactoryUrlCallback cb) {
        cb.onUrlReceived(getPlayStoreUrl(params));
    }

    @Override
    public void requestMessage(Bundle params, InviteFactoryMessageCallback cb) {
        cb.onMessageReceived(formatMessage(params));
    }

    @Override
    public String getTitle(Bundle params) {
        final String appName = params.getString("app_name");
        return String.format(
                params.getString("title_format_string"),
                appName);
    }

    public String formatMessage(Bundle params) {
        final String appName = params.getString("app_name");
        final String invitedBy = params.getString("display_name");
        // Argument order matters: the first placeholder receives display_name and the second
        // receives app_name, so "%s invites you to %s" with X and Y gives "X invites you to Y".
        return String.format(
                params.getString("message_format_string"),
                invitedBy,
                appName);

    }

    public String getPlayStoreUrl(Bundle params) {
        final String packageName = params.getString("package_name");
        // A missing package_name produces a URL ending in "null", since string concatenation
        // renders a null String that way.
        return "http://play.google.com/store/apps/details?id=" + packageName;
    }
}
