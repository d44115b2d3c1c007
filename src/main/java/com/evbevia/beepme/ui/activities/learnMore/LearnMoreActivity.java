/*
 * Explains one of three restricted states and offers two actions for it. The caller passes a type
 * through start: 1 for unverified, 2 for a locked post, 3 for buying karma, matching the tracked
 * source names. onCreate records an analytics event and shows a LearnMoreFragment filled with
 * image and string ids, choosing the male or female strings from the app user. The fragment's
 * buttons call back into onFirstButtonClicked and onSecondButtonClicked, which branch on the same
 * stored type. Back presses and unknown types both end in closeActivity.
 */
package com.evbevia.beepme.ui.activities.learnMore;

import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.ReadMoreEvent;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.learnMore.fragements.LearnMoreFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.util.SupportUtil;

import timber.log.Timber;

public class LearnMoreActivity extends BaseActivity {
    private static final String TAG = LearnMoreActivity.class.getSimpleName();

    /**
     * Set once in onCreate from the intent; the button handlers read it later to pick their
     * action.
     */
    private int fragmentType;

    public static void start(BaseActivity activity, int fragmentType) {
        Intent starter = new Intent(activity, LearnMoreActivity.class);
        starter.putExtra("learn-more-fragment-type-to-open", fragmentType);
        // 3229 is the request code the calling activity receives back in onActivityResult.
        activity.startActivityForResult(starter , 3229);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_more);
        // A missing extra reads as 0, which matches no case, so the activity closes at once
        // through the default branch.
        fragmentType = getIntent().getExtras().getInt("learn-more-fragment-type-to-open");

        switch (fragmentType){
            case 3:
                EvbeVia.mixPanel.track(new ReadMoreEvent().source("buy karma"));
                openBuyKarmaFragment();
                break;
            case 2:
                EvbeVia.mixPanel.track(new ReadMoreEvent().source("locked post"));
                openLockedPostFragment();
                break;
            case 1:
                EvbeVia.mixPanel.track(new ReadMoreEvent().source("unverified"));
                openUnverifiedFragment();
                break;
            default:
                closeActivity();
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }


    private void openBuyKarmaFragment() {
        // isMale is queried once for each gendered argument; for this screen only the title stays
        // the same for both genders.
        openLearnMoreFragment(R.drawable.ic_learn_more_buy_karma,
                R.string.activity_learn_more_buy_karma_title,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_buy_karma_body_male : R.string.activity_learn_more_buy_karma_body_female,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_buy_credit_button_1_male : R.string.activity_learn_more_buy_credit_button_1_female,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_buy_credit_button_2_male : R.string.activity_learn_more_buy_credit_button_2_female);
    }

    private void openUnverifiedFragment() {
        openLearnMoreFragment(R.drawable.become_a_tester,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_unverified_title_male : R.string.activity_learn_more_unverified_title_female,
                R.string.activity_learn_more_unverified_body,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_unverified_button_1_male : R.string.activity_learn_more_unverified_button_1_female,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_unverified_button_2_male : R.string.activity_learn_more_unverified_button_2_female);
    }

    private void openLockedPostFragment() {
        openLearnMoreFragment(R.drawable.become_a_tester,
                R.string.activity_learn_more_locked_post_title,
                R.string.activity_learn_more_locked_post_body,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_score_button_1_male : R.string.activity_learn_more_score_button_1_female,
                EvbeVia.appUser().isMale() ? R.string.activity_learn_more_score_button_2_male : R.string.activity_learn_more_score_button_2_female);
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * Reports RESULT_OK with an empty intent, whichever screen was shown.
     */
    private void closeActivity() {
        setResult(RESULT_OK, new Intent());

        // When this activity is the root of its task, finishing it would close the task, so the
        // landing page is opened first.
        if (isTaskRoot())
            LandingPageBActivity.launch(this);

        finish();
    }

    /**
     * Replaces whatever the container holds and records the change on the back stack.
     * onBackPressed is overridden without calling super, so the back key never pops this entry and
     * closes the activity instead.
     */
    private void openLearnMoreFragment(int imageResId, int titleResId, int subTitleResId, int firstButtonId, int secondButtonId) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                        R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, LearnMoreFragment.newInstance(
                        imageResId,
                        titleResId,
                        subTitleResId,
                        firstButtonId,
                        secondButtonId),
                        LearnMoreFragment.TAG)
                .addToBackStack(null)
                .commit();
        Timber.i("open fragment");
    }


    /**
     * Opens the rate-us dialog with a source label for the type. Types outside 1 to 3 do nothing
     * here, but onCreate has already closed on those.
     */
    public void onFirstButtonClicked(){
        switch (fragmentType){
            case 1:
                RateUsDialogFragment.newInstance("LEARN_MORE_UNVERIFIED")
                        .show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
                break;
            case 2:
                RateUsDialogFragment.newInstance("LEARN_MORE_LOCKED_POST")
                        .show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
                break;
            case 3:
                RateUsDialogFragment.newInstance("LEARN_MORE_BUY_KARMA")
                        .show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
                break;
        }
    }

    /**
     * Starts a support contact tagged with the screen type, building a Retrofit instance with
     * createRetrofit on each click.
     */
    public void onSecondButtonClicked(){
        switch (fragmentType){
            case 1:
                SupportUtil.contactSupport(this, createRetrofit(), "LEARN_MORE_UNVERIFIED-contact us");
                break;
            case 2:
                SupportUtil.contactSupport(this, createRetrofit(), "LEARN_MORE_LOCKED_POST-contact us");
                break;
            case 3:
                SupportUtil.contactSupport(this, createRetrofit(), "LEARN_MORE_BUY_KARMA-contact us");
                break;
        }
    }
}
