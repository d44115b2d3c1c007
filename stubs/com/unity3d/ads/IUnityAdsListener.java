// Stand-in for Unity Ads' IUnityAdsListener (com.unity3d.ads, not served here): told about ad
// readiness, start, finish and errors.
package com.unity3d.ads;

public interface IUnityAdsListener {

    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
