/*
 * Hosts BecomeATesterFragment in R.id.container and always ends with RESULT_OK. Callers start it
 * for a result with request code 1352. Every exit goes through finishWithResult: the back button,
 * and also the fragment's buttons, which call onBackPressed. When this activity is the task root,
 * the landing page is launched before finishing so the user stays in the app.
 */
package com.evbevia.beepme.ui.activities.becomeATester;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;

import timber.log.Timber;

public class BecomeATesterActivity extends BaseActivity {

    private static final String TAG = BecomeATesterActivity.class.getSimpleName();

    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, BecomeATesterActivity.class);
        activity.startActivityForResult(intent, 1352);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_a_tester);
        showFragment();
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /*
        private methods
     */

    private void finishWithResult() {
        setResult(Activity.RESULT_OK, new Intent());    // all went ok
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        finish();
    }

    private void showFragment() {
        getSupportFragmentManager()
                .beginTransaction()                        // start a transaction
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, BecomeATesterFragment.newInstance(), BecomeATesterFragment.TAG)    // show fragment
                .addToBackStack(null)                      // add to the backstack
                .commit();                       // commit transaction

        Timber.i("open fragment");
    }
}
