// Stand-in for the Digits SDK's DigitsEventDetails (com.digits.sdk.android.events, not served here):
// the language and country reported with each phone sign-in step.
package com.digits.sdk.android.events;

public class DigitsEventDetails {
    public final String language;
    public final String country;

    public DigitsEventDetails(String language, String country) {
        this.language = language;
        this.country = country;
    }
}
