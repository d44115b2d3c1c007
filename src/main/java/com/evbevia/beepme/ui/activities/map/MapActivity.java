/*
 * Hosts a MapFragment for either a route from origin to destination or a single parent location.
 * The intent factories put Location objects under the extra keys origin and destination. onCreate
 * reads them back and, only on a first launch, shows the fragment with a sliding transition.
 */
package com.evbevia.beepme.ui.activities.map;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.model.entities.ParentLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepme.fragments.MapFragment;

import timber.log.Timber;

public class MapActivity extends BaseActivity {

    private static final String TAG = MapActivity.class.getSimpleName();

    /**
     * A method for creating a route intent from origin to destination
     *
     * @param context     The context
     * @param origin      origin location
     * @param destination destination location
     * @return intent
     */
    public static Intent createIntent(Context context, Location origin, Location destination) {
        Intent intent = new Intent(context, MapActivity.class);

        // onCreate reads both extras back under these exact keys, and either one may be null.
        intent.putExtra("origin", origin);
        intent.putExtra("destination", destination);
        return intent;
    }

    public static Intent createParentIntent(Context context, ParentLocation parentLocation) {
        Intent intent = new Intent(context, MapActivity.class);

        // Only origin is set, so onCreate passes a null destination to the fragment.
        intent.putExtra("origin", parentLocation.toLocation());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        Bundle intentBundle = getIntent().getExtras();
        Location origin = null;
        Location destination = null;

        // Needs an extras Bundle, which both factories supply; a key that is absent leaves that
        // location null.
        if (intentBundle.getSerializable("origin") != null) {
            origin = (Location) intentBundle.getSerializable("origin");
        }
        if (intentBundle.getSerializable("destination") != null) {
            destination = (Location) intentBundle.getSerializable("destination");
        }


        // On recreation the fragment manager restores the existing MapFragment, so adding one here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showMapFragment(MapFragment.newInstance(origin, destination));
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private void showMapFragment(MapFragment mapFragment) {
        final MapFragment fragment = mapFragment;
        // replace swaps out any fragment in the container, and the back-stack entry lets the
        // reverse animations run when it is popped.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right,
                        R.anim.exit_to_left,
                        R.anim.enter_from_left,
                        R.anim.exit_to_right)
                .replace(R.id.container, fragment, MapFragment.TAG)
                .addToBackStack((String) null)
                .commit();
        Timber.i("openMapFragment");
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity at once rather than letting the default behaviour pop the
        // MapFragment entry off the back stack.
        finish();
    }
}
