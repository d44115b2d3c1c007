// Stand-in for Firebase Instance ID's InstanceIdResult (not served here), as the served Mixpanel
// library reads it: the push token of FirebaseInstanceId.
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
