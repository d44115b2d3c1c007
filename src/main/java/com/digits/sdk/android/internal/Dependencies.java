package com.digits.sdk.android.internal;

import com.digits.sdk.android.InvitesFactory;

/**
 * Process-wide holder for an InvitesFactory. The field is volatile so a factory set on one thread
 * is seen by others. It returns null until set.
 */
public class Dependencies {
    public static final Dependencies INSTANCE = new Dependencies();
    private volatile InvitesFactory invitesFactory;

    /**
     * Returns a reference to invitesFactory.
     * @return Returns a reference to invitesFactory.
     */
    public InvitesFactory getInvitesFactory() {
        return invitesFactory;
    }

    /**
     * Sets the invitesFactory.
     * @param invitesFactory Instance of {@link InvitesFactory}
     */
    public void setInvitesFactory(InvitesFactory invitesFactory) {
        this.invitesFactory = invitesFactory;
    }

    private Dependencies() {}
}
