// Stand-in for the Digits SDK's DigitsEventLogger (com.digits.sdk.android, not served here): the
// hooks an app overrides to follow the phone sign-in steps; each does nothing by default.
// The stand-in sign-in has no confirmation-code step, so the confirmationCode* hooks are not called.
package com.digits.sdk.android;

import com.digits.sdk.android.events.DigitsEventDetails;
import com.digits.sdk.android.events.DigitsEventFailureDetails;

public abstract class DigitsEventLogger {

    public void phoneNumberImpression(DigitsEventDetails details) {
    }

    public void phoneNumberSubmit(DigitsEventDetails details) {
    }

    public void phoneNumberSubmitFailure(DigitsEventFailureDetails details) {
    }

    public void phoneNumberSuccess(DigitsEventDetails details) {
    }

    public void confirmationCodeImpression(DigitsEventDetails details) {
    }

    public void confirmationCodeSubmit(DigitsEventDetails details) {
    }

    public void confirmationCodeSubmitFailure(DigitsEventFailureDetails details) {
    }

    public void confirmationCodeSuccess(DigitsEventDetails details) {
    }
}
