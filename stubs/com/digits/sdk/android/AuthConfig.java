// Stand-in for the Digits SDK's AuthConfig (com.digits.sdk.android, not served here): what a phone
// sign-in reports to and the number (or dial prefix) its phone field starts with.
package com.digits.sdk.android;

public class AuthConfig {
    final AuthCallback authCallback;
    final String phoneNumber;

    AuthConfig(AuthCallback authCallback, String phoneNumber) {
        this.authCallback = authCallback;
        this.phoneNumber = phoneNumber;
    }

    public static class Builder {
        private AuthCallback authCallback;
        private String phoneNumber;

        public Builder withAuthCallBack(AuthCallback authCallback) {
            this.authCallback = authCallback;
            return this;
        }

        public Builder withPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public AuthConfig build() {
            if (authCallback == null) {
                throw new IllegalArgumentException("AuthCallback must not be null");
            }
            return new AuthConfig(authCallback, phoneNumber == null ? "" : phoneNumber);
        }
    }
}
