// Stand-in for the Digits SDK's DigitsException (com.digits.sdk.android, not served here): a failed
// or cancelled phone sign-in, with an error code (0 when the step has none).
package com.digits.sdk.android;

public class DigitsException extends RuntimeException {
    private final int errorCode;

    public DigitsException(String message) {
        this(message, 0);
    }

    public DigitsException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
