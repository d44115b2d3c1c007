/*
 * Hosts DeclineRideRequestFragment for one RideRequest, passed as a serializable extra, and
 * reports back to the launching fragment whether a decline was sent. launch tracks an analytics
 * event and starts the activity for a result. onCreate finishes at once when the extra is missing.
 * finishWithResult sets RESULT_OK in both cases and puts a boolean under the same key that carried
 * the request, so the caller must read that extra to tell a sent decline from a cancel.
 */
package com.evbevia.beepme.ui.activities.declineRideRequest;

import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import timber.log.Timber;

public class DeclineRideRequestActivity extends BaseActivity {

    private static final String logTag = DeclineRideRequestActivity.class.getSimpleName();
    public static final String DECLINE_RIDE_REQUEST_KEY = "reject-ride-request-key";

    public static void launch(BaseFragment fragment, RideRequest request){
        Intent intent = new Intent(fragment.getContext(), DeclineRideRequestActivity.class);
        intent.putExtra(DECLINE_RIDE_REQUEST_KEY, request);
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("decline request screen - opened", null, null));
        // Starting through the fragment routes the result to that fragment's onActivityResult.
        fragment.startActivityForResult(intent,2882);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decline_ride_request);
        RideRequest request = (RideRequest) getIntent().getSerializableExtra(DECLINE_RIDE_REQUEST_KEY);
        if(request == null){
            finish();
        } else {
            showFragment(request);
        }
    }

    @Override
    public void onBackPressed() {
        // Back counts as not sent and finishes directly, rather than popping the fragment that
        // showFragment added to the back stack.
        finishWithResult(false);
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    protected void finishWithResult(boolean isRequestSent) {
        Intent data = new Intent();
        data.putExtra(DECLINE_RIDE_REQUEST_KEY, isRequestSent);
        // RESULT_OK is set even when nothing was sent; the boolean extra carries the outcome.
        setResult(RESULT_OK, data);
        // When this activity is the task root, there is no screen beneath it, so the landing page
        // is launched before finishing.
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        finish();
    }

    /**
     * The fragment is tagged with its logTag and added to the back stack; because onBackPressed is
     * overridden, back never pops it.
     */
    private void showFragment(RideRequest request) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right)
                .replace(R.id.container, DeclineRideRequestFragment.newInstance(request), DeclineRideRequestFragment.logTag)
                .addToBackStack(null)
                .commit();
        Timber.i("open fragment");
    }
}
