/*
 * Event payload recording whether a contacts lookup began with a cursor; it prints as
 * ClassName{hasCursor='true'}.
 */
package com.digits.sdk.android.events;

public class ContactsLookupStartDetails {
    public boolean hasCursor;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getName() + "{");
        sb.append("hasCursor='").append(hasCursor).append("'");
        sb.append("}");
        return sb.toString();
    }
}
