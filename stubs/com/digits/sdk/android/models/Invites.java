// Stand-in for the Digits SDK's Invites model (com.digits.sdk.android.models, not served here): a
// list of invites answered by the contacts client.
package com.digits.sdk.android.models;

import java.util.List;

public class Invites {
    public final List<Invite> invites;

    public Invites(List<Invite> invites) {
        this.invites = invites;
    }
}
