/*
 * Hosts one RouteNotificationFragment for a single user master route, whose id arrives as the
 * extra set by start. onCreate loads the route by that id and places the fragment in the
 * container. Pressing back finishes the activity with RESULT_OK and an empty result Intent instead
 * of popping the fragment.
 */
package com.evbevia.beepme.ui.activities.routeNotifications;

import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepme.fragments.RouteNotificationFragment;

import timber.log.Timber;

public class RouteNotificationActivity extends BaseActivity{

    public static final String TAG = RouteNotificationActivity.class.getSimpleName();

    /**
     * The caller matches the result by request code 704. The result is always RESULT_OK, because
     * back is the only exit path handled here.
     */
    public static void start(BaseActivity activity, String userMasterRouteId) {
        Intent intent = new Intent(activity, RouteNotificationActivity.class);
        intent.putExtra("user-master-route-id", userMasterRouteId);
        activity.startActivityForResult(intent, 704);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_notification);

        Bundle extras = getIntent().getExtras();
        // Relies on the extra put by start. The looked-up route is handed to the fragment as it
        // is, whatever getById returns.
        UserMasterRoute userMasterRoute = UserMasterRoute.getById(extras.getString("user-master-route-id"));
        RouteNotificationFragment fragment = RouteNotificationFragment.newInstance(userMasterRoute);
        showRouteNotificationFragment(fragment);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    private void showRouteNotificationFragment(RouteNotificationFragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,R.anim.exit_to_left,R.anim.enter_from_left,R.anim.exit_to_right)
                .replace(R.id.container, fragment, RouteNotificationFragment.TAG)
                .addToBackStack((String) null)
                .commit();
        Timber.i("openRouteNotificationFragment");
    }

    private void finishWithResult() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }
}
