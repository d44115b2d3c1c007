// Stand-in for the Digits SDK's DigitsEventCollector (com.digits.sdk.android, not served here):
// hands the phone sign-in steps to the app's DigitsEventLogger and writes the find-friends events
// to the Fabric log (no analytics service on this machine).
// a(JoinNotifyDetails) keeps the shrinker's short name its caller uses.
package com.digits.sdk.android;

import com.digits.sdk.android.events.DigitsEventDetails;
import com.digits.sdk.android.events.FindFriendsScreenImpressionDetails;
import com.digits.sdk.android.events.InviteClickedOnFindFriendScreenDetails;
import com.digits.sdk.android.events.JoinNotifyDetails;

import io.fabric.sdk.android.Fabric;

public class DigitsEventCollector {
    private static final String TAG = "Digits";

    private final DigitsEventLogger logger;

    DigitsEventCollector(DigitsEventLogger logger) {
        this.logger = logger;
    }

    void phoneNumberImpression(DigitsEventDetails details) {
        if (logger != null) {
            logger.phoneNumberImpression(details);
        }
    }

    void phoneNumberSubmit(DigitsEventDetails details) {
        if (logger != null) {
            logger.phoneNumberSubmit(details);
        }
    }

    void phoneNumberSuccess(DigitsEventDetails details) {
        if (logger != null) {
            logger.phoneNumberSuccess(details);
        }
    }

    public void findFriendsScreenImpression(FindFriendsScreenImpressionDetails details) {
        Fabric.getLogger().d(TAG, details.toString());
    }

    public void inviteClickedOnFindFriendScreen(InviteClickedOnFindFriendScreenDetails details) {
        Fabric.getLogger().d(TAG, details.toString());
    }

    public void a(JoinNotifyDetails details) {
        Fabric.getLogger().d(TAG, details.toString());
    }
}
