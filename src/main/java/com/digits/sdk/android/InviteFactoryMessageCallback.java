/*
 * Receives the invite message text that an InvitesFactory produces.
 */
package com.digits.sdk.android;

public interface InviteFactoryMessageCallback {
    public void onMessageReceived(final String message);
}
