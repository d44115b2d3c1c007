/*
 * Hosts one of two pop-over fragments, chosen by an integer extra that the static start methods
 * put in the launching intent. onCreate reads that extra and swaps the matching fragment into the
 * container, and any other value closes the screen at once. Back presses and the fragments'
 * dismiss buttons go through onBackPressed, which sets RESULT_OK before finishing. Every close
 * ends in finish, which first opens the landing page when this activity is alone in its task, so
 * closing it still leaves a screen to return to.
 */
package com.evbevia.beepme.ui.activities.popover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evbevia.beepme.R;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.activities.popover.fragments.AddFriendsPopOverFragment;
import com.evbevia.beepme.ui.activities.popover.fragments.BecomeAnAngelPopOverFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import timber.log.Timber;

public class PopOverActivity extends BaseActivity {

    public static final String className = PopOverActivity.class.getSimpleName();
    /**
     * Intent extra key read in onCreate; its int value must be one of the two fragment constants
     * below, or the screen closes immediately.
     */
    public static final String PREF_FRAGMENT_TYPE_TO_OPEN = "fragment-type-to-open";
    public static final int ADD_FRIENDS_FRAGMENT = 1;
    public static final int BECOME_AN_ANGEL_FRAGMENT = 2;

    @Override
    protected String getLogTag() {
        return className;
    }

    /**
     * Starts this screen for a result from an activity, which later receives request code 3294 in
     * its onActivityResult, with RESULT_OK when the screen is closed through back.
     */
    public static void start(BaseActivity baseActivity, int fragmentType) {
        Intent intent = new Intent(baseActivity, PopOverActivity.class);
        intent.putExtra(PREF_FRAGMENT_TYPE_TO_OPEN, fragmentType);
        baseActivity.startActivityForResult(intent, 3294);
    }

    /**
     * Same as the activity variant, but the result is delivered to the given fragment, and the
     * fragment's context builds the intent.
     */
    public static void start(Fragment fragment, int fragmentType) {
        Intent intent = new Intent(fragment.getContext(), PopOverActivity.class);
        intent.putExtra(PREF_FRAGMENT_TYPE_TO_OPEN, fragmentType);
        fragment.startActivityForResult(intent, 3294);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popover);

        // Both start methods always put this extra, so the bundle is present for screens opened
        // through them; a missing key would read as 0.
        int fragmentToOpen = getIntent().getExtras().getInt(PREF_FRAGMENT_TYPE_TO_OPEN);
        switch (fragmentToOpen) {
            case ADD_FRIENDS_FRAGMENT:
                Timber.i("open add friends fragment");
                showFragment(AddFriendsPopOverFragment.newInstance(className), AddFriendsPopOverFragment.TAG);
                break;
            case BECOME_AN_ANGEL_FRAGMENT:
                Timber.i("open become an angel fragment");
                showFragment(BecomeAnAngelPopOverFragment.newInstance(className), BecomeAnAngelPopOverFragment.TAG);
                break;
            // Example: a type of 0 or 3 lands here, so the activity closes without showing any
            // fragment.
            default:
                finish();
        }
    }

    /**
     * Replaces whatever is in the container and records the swap on the back stack; the first
     * animation pair plays on entry and the reverse pair when the entry is popped.
     */
    private void showFragment(BaseFragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    /**
     * Back never pops the fragment back stack here; it always ends the whole activity.
     */
    @Override
    public void onBackPressed() {
        // close the activity cleanly and inform preceding activities.
        closeWithResult();
    }

    /**
     * Every close path ends here, including the default branch in onCreate and the angel
     * fragment's success path.
     */
    @Override
    public void finish() {
        // when nothing lies below in the task, open the landing page
        if (isTaskRoot()) LandingPageBActivity.launch(this);
        super.finish();
    }

    private void closeWithResult() {
        // create intent with successful result that the caller will receive
        Intent resultIntent = new Intent();
        // The empty intent carries no data, so callers see only RESULT_OK; paths that call finish
        // directly leave the result at the default RESULT_CANCELED.
        this.setResult(Activity.RESULT_OK, resultIntent);
        this.finish();
    }
}
