// Stand-in for the Digits SDK's AuthCallback (com.digits.sdk.android, not served here): told the
// outcome of a phone sign-in started with Digits.authenticate.
package com.digits.sdk.android;

public interface AuthCallback {

    void success(DigitsSession session, String phoneNumber);

    void failure(DigitsException exception);
}
