// Stand-in for Google Play services' analytics.Tracker (not served here): keeps the values set on it and
// logs each hit sent, merged with them. The app's three on/off switches carry the shrinker's short names
// a, b and c, whose public names are not known here; they are only kept.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private final Map<String, String> values = new HashMap<String, String>();
    private final boolean[] switches = new boolean[3];

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(values);
        hit.putAll(params);
        Log.d(GoogleAnalytics.TAG, "tracker " + configResId + " hit: " + hit);
    }

    public void a(boolean value) {
        switches[0] = value;
    }

    public void b(boolean value) {
        switches[1] = value;
    }

    public void c(boolean value) {
        switches[2] = value;
    }
}
