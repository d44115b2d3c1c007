// Stand-in for the Digits SDK's DigitsUserAgent (com.digits.sdk.android, not served here): the
// User-Agent text naming the SDK and the Android release.
package com.digits.sdk.android;

import android.os.Build;

public class DigitsUserAgent {

    @Override
    public String toString() {
        return "Digits/stand-in (Android " + Build.VERSION.RELEASE + ")";
    }
}
