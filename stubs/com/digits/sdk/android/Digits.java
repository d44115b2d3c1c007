// Stand-in for the Digits kit (com.digits.sdk.android.Digits, not served here; no Digits sign-in
// service on this machine). authenticate opens the stand-in PhoneNumberActivity, which hands back
// the number the user types as the signed-in session (no SMS code step). The session is kept in
// memory for the process. Contacts invites are kept on the device (ContactsClient).
// m() keeps the shrinker's short name its caller uses and gives the API client manager.
// Manifest: <activity android:name="com.digits.sdk.android.PhoneNumberActivity"/>
package com.digits.sdk.android;

import android.content.Intent;

import com.twitter.sdk.android.core.SessionManager;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Digits extends Kit {
    public static final String EXTRA_INVITES = "invites";

    final int themeResId;
    private final DigitsEventCollector eventCollector;
    private final SessionManager<DigitsSession> sessionManager = new MemorySessionManager();
    private ContactsClient contactsClient;
    private DigitsApiClientManager apiClientManager;
    AuthConfig authConfig;

    Digits(int themeResId, DigitsEventLogger logger) {
        this.themeResId = themeResId;
        this.eventCollector = new DigitsEventCollector(logger);
    }

    /** The kit registered with Fabric.with; throws if Fabric has not been initialised. */
    public static Digits getInstance() {
        return Fabric.getKit(Digits.class);
    }

    public static SessionManager<DigitsSession> getSessionManager() {
        return getInstance().sessionManager;
    }

    public static boolean hasActiveSession() {
        return getSessionManager().getActiveSession() != null;
    }

    /** Signs the phone user out. */
    public static void logout() {
        getSessionManager().clearActiveSession();
    }

    /** Opens the phone sign-in screen; the outcome goes to the config's AuthCallback. */
    public static void authenticate(AuthConfig authConfig) {
        Digits digits = getInstance();
        digits.authConfig = authConfig;
        Intent intent = new Intent(digits.getContext(), PhoneNumberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        digits.getContext().startActivity(intent);
    }

    public DigitsEventCollector getDigitsEventCollector() {
        return eventCollector;
    }

    public synchronized ContactsClient getContactsClient() {
        if (contactsClient == null) {
            contactsClient = new ContactsClient(getContext());
        }
        return contactsClient;
    }

    public synchronized DigitsApiClientManager m() {
        if (apiClientManager == null) {
            apiClientManager = new DigitsApiClientManager(new DigitsApiClient(getContactsClient()));
        }
        return apiClientManager;
    }

    public static class Builder {
        private int themeResId;
        private DigitsEventLogger logger;

        public Builder withTheme(int themeResId) {
            this.themeResId = themeResId;
            return this;
        }

        public Builder withDigitsEventLogger(DigitsEventLogger logger) {
            this.logger = logger;
            return this;
        }

        public Digits build() {
            return new Digits(themeResId, logger);
        }
    }

    private static class MemorySessionManager implements SessionManager<DigitsSession> {
        private volatile DigitsSession activeSession;

        @Override
        public DigitsSession getActiveSession() {
            return activeSession;
        }

        @Override
        public void setActiveSession(DigitsSession session) {
            activeSession = session;
        }

        @Override
        public void clearActiveSession() {
            activeSession = null;
        }
    }
}
