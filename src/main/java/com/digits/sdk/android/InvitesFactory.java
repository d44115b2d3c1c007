/*
 * Supplies invite content: the title is returned directly, while the message and URL come back
 * through callbacks that InviteStrategyChooser waits on.
 */
package com.digits.sdk.android;

import android.os.Bundle;

public interface InvitesFactory {
    public String getTitle(final Bundle bundle);

    public void requestMessage(final Bundle bundle, InviteFactoryMessageCallback
        inviteFactoryMessageCallback);

    public void requestUrl(final Bundle bundle, InviteFactoryUrlCallback
        inviteFactoryUrlCallback);
}
