/*
 * Base for actions that launch intents from a held Context, with a check of whether any activity
 * can handle an intent.
 */
package com.evbevia.beepme.model.actions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public abstract class AbstractIntentAction implements IAction {

    protected final Context context;

    protected AbstractIntentAction(Context context) {
        this.context = context;
    }

    protected boolean isIntentResolvable(Intent intent) {
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits the query to activities that declare the default category,
        // which are the ones an implicit startActivity can reach.
        List<ResolveInfo> lst = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return lst.size() > 0;
    }

}
