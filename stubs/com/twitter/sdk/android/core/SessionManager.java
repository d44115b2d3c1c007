// Stand-in for Twitter Kit's SessionManager (com.twitter.sdk.android.core, not served here): holds
// the signed-in session.
package com.twitter.sdk.android.core;

public interface SessionManager<T> {

    T getActiveSession();

    void setActiveSession(T session);

    void clearActiveSession();
}
