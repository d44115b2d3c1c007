// Stand-in for Unity Ads (com.unity3d.ads.UnityAds, not served here; no ad network on this
// machine). Ads are not supported here and no ad is ever ready, shown or finished, so nothing is
// granted: initialize reports INITIALIZE_FAILED and show reports SHOW_ERROR to the listener.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    private static IUnityAdsListener listener;
    private static boolean debugMode;

    public enum FinishState {
        COMPLETED
    }

    public enum UnityAdsError {
        INITIALIZE_FAILED,
        SHOW_ERROR
    }

    private UnityAds() {
    }

    public static boolean isSupported() {
        return false;
    }

    public static boolean isReady() {
        return false;
    }

    public static void setDebugMode(boolean debugMode) {
        UnityAds.debugMode = debugMode;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, "Unity Ads is not available on this device");
        }
    }

    public static void setListener(IUnityAdsListener listener) {
        UnityAds.listener = listener;
    }

    public static void show(Activity activity) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "No ad is ready");
        }
    }
}
