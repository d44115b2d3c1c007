/*
 * Immutable payload for the find-friends screen impression, recording whether a session existed;
 * logImpression builds it during start.
 */
package com.digits.sdk.android.events;

public class FindFriendsScreenImpressionDetails {
    public final boolean hasDigitsSession;

    public FindFriendsScreenImpressionDetails(boolean hasDigitsSession) {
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
