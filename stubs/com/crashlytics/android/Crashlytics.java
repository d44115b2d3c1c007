// Stand-in for the Crashlytics kit (com.crashlytics.android, not served here; no crash-report
// service on this machine): a Fabric kit whose core keeps the crash-report user and keys in memory.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public final CrashlyticsCore core = new CrashlyticsCore();

    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public static void setString(String key, String value) {
        getInstance().core.setString(key, value);
    }
}
