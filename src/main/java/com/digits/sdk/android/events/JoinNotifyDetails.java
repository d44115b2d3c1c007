/*
 * Immutable payload holding a count of attributable invites; it prints, for example, as
 * ClassName{attributableInvites='2'}.
 */
package com.digits.sdk.android.events;

public class JoinNotifyDetails {
    public final int attributableInvites;

    public JoinNotifyDetails(int attributableInvites) {
        this.attributableInvites = attributableInvites;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName() + "{");
        sb.append("attributableInvites='").append(attributableInvites)
                .append("'");
        sb.append("}");
        return sb.toString();
    }

}
