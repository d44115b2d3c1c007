// Stand-in for cloudinary-android's com.cloudinary.android.Utils (not served here; cloudinary-core
// 1.22.0 is). The Cloudinary URL ("cloudinary://api_key:api_secret@cloud_name") is read from the Java
// system property "cloudinary.url", else the app's manifest meta-data "CLOUDINARY_URL", else the
// environment variable CLOUDINARY_URL; null when none is set. Where uploads go is UploaderStrategy's
// setting.
package com.cloudinary.android;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class Utils {
    private Utils() {
    }

    public static String cloudinaryUrlFromContext(Context context) {
        String url = System.getProperty("cloudinary.url");
        if (url == null) {
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    url = info.metaData.getString("CLOUDINARY_URL");
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The app's own package is always found.
            }
        }
        if (url == null) {
            url = System.getenv("CLOUDINARY_URL");
        }
        return url;
    }
}
