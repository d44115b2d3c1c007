/*
 * Implements the custom-tab fallback by starting WebViewActivity with the URI's string form,
 * passing an empty first string and false as the last argument.
 */
package com.evbevia.beepme.ui.customTabs;

import android.app.Activity;
import android.net.Uri;

import com.evbevia.beepme.ui.activities.WebViewActivity;

/**
 * Opens the URL on a simple WebView.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(WebViewActivity.createIntent(activity.getBaseContext(), "", uri.toString(), false));
    }
}
