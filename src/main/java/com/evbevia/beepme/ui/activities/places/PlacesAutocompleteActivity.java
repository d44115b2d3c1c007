/*
 * Hosts the place search screen and returns the chosen place to a calling fragment through the
 * activity result. Callers start it with the launch methods, which pack the origin flag, initial
 * text and hint into Intent extras. onCreate reads them back and shows one
 * PlacesAutocompleteFragment with slide animations that follow the layout direction. The fragment
 * gets its Retrofit client from this activity, so it must run inside it.
 */
package com.evbevia.beepme.ui.activities.places;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.network.GoogleMapsRetrofitClientBuilder;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.fragments.BaseFragment;

import retrofit2.Retrofit;

import timber.log.Timber;

public class PlacesAutocompleteActivity extends BaseActivity {
    private static final String TAG = PlacesAutocompleteActivity.class.getSimpleName();

    /**
     * Passes null initial text and hint, so the fragment shows the default hint for the origin
     * flag.
     */
    public static void launchForResult(BaseFragment fragment, int requestCodeSelectLocation, boolean isOrigin) {
        Timber.i("Start places autocomplete activity");
        fragment.startActivityForResult(buildIntent(fragment.getContext(), isOrigin, null, null), requestCodeSelectLocation);
    }

    public static void launchForResultWithValues(BaseFragment fragment, int requestCodeSelectLocation, boolean isOrigin, String initialText, String placesHint) {
        Timber.i("Start places autocomplete activity");
        fragment.startActivityForResult(buildIntent(fragment.getContext(), isOrigin, initialText, placesHint), requestCodeSelectLocation);
    }

    /**
     * These extra keys must match the ones read in onCreate; if the origin extra is missing, it
     * falls back to true there.
     */
    private static Intent buildIntent(Context context, boolean isOrigin, String initialText, String placesHint) {
        Intent i = new Intent(context, PlacesAutocompleteActivity.class);
        i.putExtra("is-origin-key", isOrigin);
        i.putExtra("initial-value-key", initialText);
        i.putExtra("places-hint-key", placesHint);
        return i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_places_autocomplete);
        // Adds the fragment only on first creation; after recreation the fragment manager restores
        // the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            showFragment(PlacesAutocompleteFragment.newInstance(getIntent().getBooleanExtra("is-origin-key", true), getIntent().getStringExtra("initial-value-key"), getIntent().getStringExtra("places-hint-key")));
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    /**
     * Called by the fragment in onViewCreated to build the client its presenter uses for the
     * backend place lookup.
     */
    public Retrofit createGoogleMapsRetrofit() {
        return GoogleMapsRetrofitClientBuilder.get().build();
    }

    private void showFragment(PlacesAutocompleteFragment f) {
        // In a left-to-right layout the fragment enters from the right and leaves to the left, and
        // popping reverses this; a right-to-left locale swaps every direction.
        boolean rtlLayout = AppLocale.isRTL();
        int enter = rtlLayout ? R.anim.enter_from_left : R.anim.enter_from_right;
        int exit = rtlLayout ? R.anim.exit_to_right : R.anim.exit_to_left;
        int popEnter = !rtlLayout ? R.anim.enter_from_left : R.anim.enter_from_right;
        int popExit = !rtlLayout ? R.anim.exit_to_right : R.anim.exit_to_left;
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .replace(R.id.container, f, PlacesAutocompleteFragment.TAG)
                .addToBackStack((String) null)
                .commit();
        Timber.i("openAutoCompleteFragment");
    }

    /**
     * Finishes at once instead of popping the back stack, so one back press closes the screen
     * rather than first removing the fragment and leaving an empty container; no result is set
     * here, so the caller gets Android's default canceled result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
