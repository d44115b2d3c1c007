// Stand-in for Firebase Instance ID's FirebaseInstanceId (com.google.firebase:firebase-iid, not
// served here; no token service on this machine). getToken() answers the push token from the
// system property "beepme.fcm.token"; when it is not set (the default) there is no token and
// getToken() returns null.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    public static final String TOKEN_PROPERTY = "beepme.fcm.token";

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return System.getProperty(TOKEN_PROPERTY);
    }

    public com.google.android.gms.tasks.Task<InstanceIdResult> getInstanceId() {
        final String token = getToken();
        return new com.google.android.gms.tasks.Task<InstanceIdResult>(token == null ? null : new InstanceIdResult() {
            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
