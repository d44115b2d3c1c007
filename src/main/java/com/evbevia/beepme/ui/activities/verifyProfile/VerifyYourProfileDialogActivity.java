/*
 * Hosts VerifyYourProfileDialogFragment in an activity that only shows that dialog and reports
 * back. start passes a calling-context string as an extra and starts the activity for a result.
 * onCreate reads the string, and showVerifyDialog tags each Mixpanel event with it: showing,
 * inviting and closing. Closing or pressing Back runs finishWithResult, which returns RESULT_OK
 * and, when this activity is the task root, launches LandingPageBActivity before finishing.
 */
package com.evbevia.beepme.ui.activities.verifyProfile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.VerifyMyProfilePopupEvent;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.VerifyYourProfileDialogFragment;

import timber.log.Timber;

public class VerifyYourProfileDialogActivity extends BaseActivity {
    private static final String TAG = VerifyYourProfileDialogActivity.class.getSimpleName();

    String callingContext;

    /**
     * Request code 1347 identifies this activity's result in the caller's onActivityResult.
     */
    public static void start(BaseActivity callerActivity, String callingContext) {
        Intent intent = new Intent(callerActivity, VerifyYourProfileDialogActivity.class);
        intent.putExtra("calling_context_key", callingContext);
        callerActivity.startActivityForResult(intent, 1347);
    }

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);

        setContentView(R.layout.activity_verify_your_profile_dialog);
        // The background is painted black only when this activity is the root of its task.
        if (isTaskRoot()) getWindow().getDecorView().setBackgroundColor(Color.BLACK);

        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);

        // Must be read before showVerifyDialog, because each analytics event sent
        // from there includes callingContext.
        callingContext = getIntent().getStringExtra("calling_context_key");

        showVerifyDialog();
    }

    @Override
    public void onBackPressed() {
        // finishWithResult sets the result and calls finish before super.onBackPressed, so super
        // then runs on an activity that is already finishing.
        finishWithResult();

        super.onBackPressed();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private void finishWithResult() {
        Intent result = new Intent();
        setResult(RESULT_OK, result);
        // When nothing is beneath this activity, the landing page is launched before finish, so
        // the task keeps a screen.
        if (isTaskRoot()) LandingPageBActivity.launch(this);

        finish();
        // Applies the fade pair in reverse after finish, mirroring the fade in onCreate.
        overridePendingTransition(R.anim.activity_fade_out, R.anim.activity_fade_in);
    }

    /**
     * Sends the "Showed" analytics event and opens the verify dialog with its click handlers.
     */
    private void showVerifyDialog() {
        Timber.i("open verify your profile dialog");
        VerifyYourProfileDialogFragment dialog = (VerifyYourProfileDialogFragment) getSupportFragmentManager()
                .findFragmentByTag(VerifyYourProfileDialogFragment.TAG);
        // A fragment found by tag survived a configuration change. In that case the Showed event
        // and a new fragment are skipped, but the listener is still set, so that it refers to this
        // new activity instance.
        boolean restored = dialog != null;
        if (!restored) {
            EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Showed")
                    .abTest(EvbeVia.appUser().getUser().getAbTestType())
                    .source("verify dialog")
                    .context(callingContext));

            dialog = VerifyYourProfileDialogFragment.newInstance();
        }
        dialog.setClickListener(new VerifyYourProfileDialogFragment.VerifyYourProfileDialogFragmentClickListener() {
            @Override
            public void onInvitePeopleClicked() {

                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Open dialog")
                        .abTest(EvbeVia.appUser().getUser().getAbTestType())
                        .source("verify dialog")
                        .context(callingContext));

                // Both callbacks are empty, so the outcome of the invite dialog does not affect
                // this activity.
                InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.VERIFY_ME,
                        callingContext, new InviteFriendsDialogFragment.Callback() {
                            @Override
                            public void onSelectionConfirmed(boolean invited, int invitedCount) {
                            }

                            @Override
                            public void onDismissed() {
                            }
                        }).showDialog(getSupportFragmentManager());
            }

            @Override
            public void onCloseClicked() {
                Timber.i("closing verify your profile dialog");
                EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Screen dismissed")
                        .abTest(EvbeVia.appUser().getUser().getAbTestType())
                        .source("verify dialog")
                        .context(callingContext));

                // Goes through onBackPressed so that closing shares the result and finish path
                // with the Back key.
                onBackPressed();
            }
        });
        // Only a newly created dialog is shown; a restored one is already held by the fragment
        // manager.
        if (!restored) dialog.show(getSupportFragmentManager(), VerifyYourProfileDialogFragment.TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; nothing here reacts to it.
        Timber.d("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
    }
}
