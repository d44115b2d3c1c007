// Stand-in for the Digits SDK's DigitsUser model (com.digits.sdk.android.models, not served here):
// a contact known to be a user of the app, matched by phone number.
package com.digits.sdk.android.models;

public class DigitsUser {
    public final String phoneNumber;

    public DigitsUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
