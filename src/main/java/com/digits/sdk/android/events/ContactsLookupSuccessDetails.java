/*
 * Event payload holding how many contacts matched; it prints, for example, as
 * ClassName{matchCount='3'}.
 */
package com.digits.sdk.android.events;

public class ContactsLookupSuccessDetails {
    public int matchCount;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName() + "{");
        sb.append("matchCount='").append(matchCount).append("'");
        sb.append("}");
        return sb.toString();
    }
}
