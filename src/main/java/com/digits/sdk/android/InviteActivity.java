/*
 * Applies the theme from the "THEME_RESOURCE_ID" extra, or the default style when it is absent. It
 * then hands startup and back handling to InviteActivityDelegateImpl.
 */
package com.digits.sdk.android;

import android.app.Activity;
import android.os.Bundle;

public class InviteActivity extends Activity {

    InviteActivityDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(getIntent().getIntExtra("THEME_RESOURCE_ID", R.style.Digits_default));
        delegate = new InviteActivityDelegateImpl(this, getIntent().getExtras());
        delegate.start();
    }

    @Override
    public void onBackPressed() {
        // The delegate runs before the default back behaviour finishes the activity.
        delegate.handleBackPressed();
        super.onBackPressed();
    }

}
