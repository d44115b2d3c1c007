// Stand-in for Fabric's Logger (io.fabric.sdk.android, not served here): writes to the Android log.
// a(String, String) keeps the shrinker's short name the callers use: the level it stood for is not
// known from them, so it logs at debug level like d.
package io.fabric.sdk.android;

import android.util.Log;

public class Logger {

    public void d(String tag, String text) {
        Log.d(tag, text);
    }

    public void a(String tag, String text) {
        Log.d(tag, text);
    }
}
