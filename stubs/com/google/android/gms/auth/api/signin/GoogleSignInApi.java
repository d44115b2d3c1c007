// Stand-in for Google Play services' auth.api.signin.GoogleSignInApi (not served here). The sign-in
// intent goes to common.StandInResultActivity carrying the account from the settings (gms.account,
// gms.token, gms.account.id, gms.account.name, gms.account.photo; see common.StandInSettings), so its
// result hands that account back; the email only when the client's options asked for it. No account
// set: the screen answers RESULT_CANCELED and the result is a failure (status 12501, cancelled).
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.StandInSettings;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    private static final String EXTRA_ID = "googleSignInAccount.id";
    private static final String EXTRA_ID_TOKEN = "googleSignInAccount.idToken";
    private static final String EXTRA_EMAIL = "googleSignInAccount.email";
    private static final String EXTRA_GIVEN_NAME = "googleSignInAccount.givenName";
    private static final String EXTRA_FAMILY_NAME = "googleSignInAccount.familyName";
    private static final String EXTRA_PHOTO_URL = "googleSignInAccount.photoUrl";

    private final Api<GoogleSignInOptions> api;

    public GoogleSignInApi(Api<GoogleSignInOptions> api) {
        this.api = api;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        Intent intent = new Intent(ACTION_SIGN_IN);
        String accountName = StandInSettings.get("gms.account");
        if (accountName == null) {
            return intent;
        }
        GoogleSignInOptions options = client.getApiOptions(api);
        String name = StandInSettings.get("gms.account.name");
        int space = name == null ? -1 : name.indexOf(' ');
        intent.putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName);
        intent.putExtra(EXTRA_ID, StandInSettings.get("gms.account.id"));
        // The id token comes from gms.token even though the options never ask for one, whereas the
        // library fills it only after requestIdToken.
        intent.putExtra(EXTRA_ID_TOKEN, StandInSettings.get("gms.token"));
        intent.putExtra(EXTRA_EMAIL, options != null && options.requestEmail ? accountName : null);
        // The library reads given and family names from the profile; this stub splits
        // gms.account.name at its first space, so "Ann Lee Smith" gives "Ann" and "Lee Smith", and
        // a name with no space leaves no family name.
        intent.putExtra(EXTRA_GIVEN_NAME, space < 0 ? name : name.substring(0, space));
        intent.putExtra(EXTRA_FAMILY_NAME, space < 0 ? null : name.substring(space + 1));
        intent.putExtra(EXTRA_PHOTO_URL, StandInSettings.get("gms.account.photo"));
        return intent;
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) == null) {
            return new GoogleSignInResult(null, new Status(12501, "Sign-in cancelled"));
        }
        String photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_ID_TOKEN), data.getStringExtra(EXTRA_EMAIL),
                data.getStringExtra(EXTRA_GIVEN_NAME), data.getStringExtra(EXTRA_FAMILY_NAME),
                photoUrl == null ? null : Uri.parse(photoUrl));
        return new GoogleSignInResult(account, new Status(0));
    }
}
