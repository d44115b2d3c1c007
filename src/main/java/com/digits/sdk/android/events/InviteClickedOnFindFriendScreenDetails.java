/*
 * Immutable payload for an invite click on the find-friends screen, recording whether a session
 * existed, printed as ClassName{hasDigitsSession='…'}.
 */
package com.digits.sdk.android.events;

public class InviteClickedOnFindFriendScreenDetails {
    public final boolean hasDigitsSession;

    public InviteClickedOnFindFriendScreenDetails(boolean hasDigitsSession) {
        this.hasDigitsSession = hasDigitsSession;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName() + "{");
        sb.append("hasDigitsSession='").append(hasDigitsSession)
                .append("'");
        sb.append("}");
        return sb.toString();
    }
}
