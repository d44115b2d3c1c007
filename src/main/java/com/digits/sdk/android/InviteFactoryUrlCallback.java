/*
 * Receives the invite link text that an InvitesFactory produces.
 */
package com.digits.sdk.android;

public interface InviteFactoryUrlCallback {
    public void onUrlReceived(final String url);
}
