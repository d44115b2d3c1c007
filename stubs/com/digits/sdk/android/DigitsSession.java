// Stand-in for the Digits SDK's DigitsSession (com.digits.sdk.android, not served here): the
// signed-in phone user. The id is derived from the number's digits.
package com.digits.sdk.android;

public class DigitsSession {
    private final long id;
    final String phoneNumber;

    DigitsSession(long id, String phoneNumber) {
        this.id = id;
        this.phoneNumber = phoneNumber;
    }

    public long getId() {
        return id;
    }
}
