/*
 * Finds a browser package that can host Custom Tabs by asking PackageManager for the default
 * handler of a web VIEW intent and for every handler that also answers the Custom Tabs service
 * action, preferring the default among them.
 */
package com.evbevia.beepme.ui.customTabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.customtabs.CustomTabsService;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the browser that opens Custom Tabs.
 */
public class CustomTabsHelper {

    /**
     * Cached answer; it stays null while no browser qualifies, so the search reruns on each call
     * until one is found.
     */
    private static String sPackageNameToUse;

    /**
     * The default browser if it supports Custom Tabs, else the first browser that does, else null.
     * The answer is kept for the rest of the process.
     */
    public static String getPackageNameToUse(Context context) {
        if (sPackageNameToUse != null) {
            return sPackageNameToUse;
        }
        PackageManager pm = context.getPackageManager();
        Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        ResolveInfo defaultHandler = pm.resolveActivity(viewIntent, 0);
        // resolveActivity may return null; then defaultPackage is null and the first supporting
        // browser wins.
        String defaultPackage = defaultHandler != null && defaultHandler.activityInfo != null
                ? defaultHandler.activityInfo.packageName : null;

        List<String> supporting = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(viewIntent, 0)) {
            Intent serviceIntent = new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION);
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A package counts only if it resolves a service for the Custom Tabs connection
            // action.
            if (pm.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName);
            }
        }

        // Example: default B with supporting [A, B] gives B; default C with [A, B] gives A; an
        // empty list leaves null.
        if (defaultPackage != null && supporting.contains(defaultPackage)) {
            sPackageNameToUse = defaultPackage;
        } else if (!supporting.isEmpty()) {
            sPackageNameToUse = supporting.get(0);
        }
        return sPackageNameToUse;
    }
}
