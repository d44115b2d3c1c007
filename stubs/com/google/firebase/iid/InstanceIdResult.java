// Stand-in for Firebase Instance ID's InstanceIdResult (not served here), as the served Mixpanel
// library calls it (an interface; Mixpanel reads only getToken): the push token of
// FirebaseInstanceId.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
