package com.evbevia.beepme.ui.activities.rideRequestPreview;

import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.landingPage.LandingPageBActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;

/**
 * Shows a ride request in full (message, pickup, drop-off, payment) in RideRequestPreviewFragment:
 * to answer a pending request, to see the details of one, or to send a declined one again.
 * Every way in answers request code 7024; RESULT_OK means the request changed.
 */
public class RideRequestPreviewActivity extends BaseActivity {

    private static final String logTag = RideRequestPreviewActivity.class.getSimpleName();

    static final String RIDE_REQUEST_KEY = "ride-request-preview-request";
    static final String MODE_KEY = "ride-request-preview-mode";
    static final String SOURCE_KEY = "ride-request-preview-source";

    static final int MODE_RESPOND = 0;
    static final int MODE_DETAILS = 1;
    static final int MODE_RENEW = 2;

    /**
     * Answer a pending request: approve or decline it, or suggest a change.
     */
    public static void start(BaseFragment fragment, RideRequest rideRequest, String source) {
        launch(fragment, rideRequest, MODE_RESPOND, source);
    }

    /**
     * details true shows the request as it is; false offers to change it and send it again.
     */
    public static void startForResult(BaseFragment fragment, RideRequest rideRequest, boolean details, String source) {
        launch(fragment, rideRequest, details ? MODE_DETAILS : MODE_RENEW, source);
    }

    private static void launch(BaseFragment fragment, RideRequest rideRequest, int mode, String source) {
        Intent intent = new Intent(fragment.getContext(), RideRequestPreviewActivity.class);
        intent.putExtra(RIDE_REQUEST_KEY, rideRequest);
        intent.putExtra(MODE_KEY, mode);
        intent.putExtra(SOURCE_KEY, source);
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("ride request preview - opened", String.valueOf(mode), source));
        fragment.startActivityForResult(intent, 7024);
    }

    @Override
    protected String getLogTag() {
        return logTag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ride_request_preview);

        RideRequest request = (RideRequest) getIntent().getSerializableExtra(RIDE_REQUEST_KEY);
        if (request == null) {
            finish();
        } else if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, RideRequestPreviewFragment.newInstance(request,
                            getIntent().getIntExtra(MODE_KEY, MODE_DETAILS), getIntent().getStringExtra(SOURCE_KEY)),
                            RideRequestPreviewFragment.logTag)
                    .commit();
        }
    }

    void finishWithResult(boolean changed) {
        setResult(changed ? RESULT_OK : RESULT_CANCELED);
        if (isTaskRoot()) {
            LandingPageBActivity.launch(this);
        }
        finish();
    }
}
