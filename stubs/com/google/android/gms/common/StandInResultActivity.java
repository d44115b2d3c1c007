// Part of the stand-in for Google Play services (not served here): the screen that the account picker,
// Google sign-in and app invite intents reach. It shows nothing and answers at once: RESULT_OK with the
// account the intent carries (AccountPicker, GoogleSignInApi), else RESULT_CANCELED (no account set, or
// an app invite, which cannot be sent from here).
package com.google.android.gms.common;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInResultActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        if (request.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) != null) {
            setResult(RESULT_OK, new Intent().putExtras(request));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
