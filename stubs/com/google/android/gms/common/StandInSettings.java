// Part of the stand-in for Google Play services (not served here; the served versions need the Google
// Play services app, which no machine here has). Reads the settings the stand-ins answer from: a Java
// system property of the given name, else the environment variable of the same name in upper case with
// dots as underscores. The settings:
//   gms.account        the Google account (email) AccountPicker and Google sign-in hand back, and the
//                      only account GoogleAuthUtil.getToken gives a token for (unset: any account)
//   gms.token          the OAuth2 access token GoogleAuthUtil.getToken returns, also the sign-in
//                      account's id token (unset: getToken fails with GoogleAuthException)
//   gms.account.id     the sign-in account's id (unset: none)
//   gms.account.name   the sign-in account's display name, "Given Family" (unset: none)
//   gms.account.photo  the sign-in account's photo URL (unset: none)
package com.google.android.gms.common;

public final class StandInSettings {
    private StandInSettings() {
    }

    public static String get(String name) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name.toUpperCase(java.util.Locale.US).replace('.', '_'));
        }
        return value == null || value.isEmpty() ? null : value;
    }
}
