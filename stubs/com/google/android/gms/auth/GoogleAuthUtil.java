// Stand-in for Google Play services' auth.GoogleAuthUtil (not served here). There is no Google account
// service to ask, so the token is the one the "gms.token" setting holds, handed out for the account
// the "gms.account" setting names (any account when that is unset); see common.StandInSettings. The
// app then uses the token with its own OAuth2 and login calls.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.common.StandInSettings;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static String getToken(Context context, Account account, String scope) throws IOException, GoogleAuthException {
        if (scope == null || !scope.startsWith("oauth2:")) {
            throw new GoogleAuthException("Unsupported scope: " + scope);
        }
        String accountName = StandInSettings.get("gms.account");
        if (accountName != null && !accountName.equals(account.name)) {
            throw new GoogleAuthException("BadUsername");
        }
        String token = StandInSettings.get("gms.token");
        if (token == null) {
            throw new GoogleAuthException("No token for " + account.name + " (gms.token is not set)");
        }
        return token;
    }

    /** Tokens are not cached here, so there is nothing to clear. */
    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
