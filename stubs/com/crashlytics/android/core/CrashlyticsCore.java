// Stand-in for Crashlytics' CrashlyticsCore (com.crashlytics.android.core, not served here; no
// crash-report service on this machine). The user and key/value data that would go with a crash
// report are kept in memory and sent nowhere.
package com.crashlytics.android.core;

import java.util.HashMap;
import java.util.Map;

public class CrashlyticsCore {
    private final Map<String, String> values = new HashMap<String, String>();
    private String userName;
    private String userEmail;
    private String userIdentifier;

    public synchronized void setUserName(String name) {
        this.userName = name;
    }

    public synchronized void setUserEmail(String email) {
        this.userEmail = email;
    }

    public synchronized void setUserIdentifier(String identifier) {
        this.userIdentifier = identifier;
    }

    public synchronized void setString(String key, String value) {
        values.put(key, value);
    }
}
