/*
 * Builds a view intent for the package's store page, falls back to the web address when nothing on
 * the device handles the market scheme, then starts it from the base action's context.
 */
package com.evbevia.beepme.model.actions.playStore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evbevia.beepme.model.actions.AbstractIntentAction;

import timber.log.Timber;

/**
 * Opens an app's Play Store page: in the store app when one is installed, else on the web.
 */
public class MarketLinkAction extends AbstractIntentAction {

    private final String packageName;

    protected MarketLinkAction(Context context, String packageName) {
        super(context);
        this.packageName = packageName;
    }

    @Override
    public void execute() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!isIntentResolvable(intent)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        // Starting an activity from a context that is not an Activity, such as the application
        // context or a service, needs FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Timber.i("Executing Market Action: '%s'", packageName);
        context.startActivity(intent);
    }
}
