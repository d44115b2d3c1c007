// Stand-in for the Answers kit (com.crashlytics.android.answers, not served here; no analytics
// service on this machine): a Fabric kit that writes each event to the Fabric log and sends nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final String TAG = "Answers";

    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logSignUp(SignUpEvent event) {
        Fabric.getLogger().d(TAG, event.toString());
    }

    public void logLogin(LoginEvent event) {
        Fabric.getLogger().d(TAG, event.toString());
    }

    public void logCustom(CustomEvent event) {
        Fabric.getLogger().d(TAG, event.toString());
    }

    public void logRating(RatingEvent event) {
        Fabric.getLogger().d(TAG, event.toString());
    }
}
