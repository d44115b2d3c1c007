/*
 * Runs the drop-off step of the join-ride wizard. It shows a notes field and an embedded
 * place-picker map, and writes both into the JoinRideBuilder owned by the host JoinRideActivity.
 * The footer button checks the notes, logs a Mixpanel event, and hands control back through
 * onDropOffStepDone, where the host decides whether to advance or finish. The builder is fetched
 * and the views are bound in onViewCreated before setupViews runs, which needs both.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.JoinRideBuilder;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideFooterView;
import com.evbevia.beepme.ui.activities.joinRide.views.JoinRideNotesView;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import timber.log.Timber;

public class JoinRideDropOffStepFragment extends BaseFragment {

    public static final String TAG = JoinRideDropOffStepFragment.class.getSimpleName();
    private PlacePickerMapFragment mapFragment;
    /**
     * Set on the first map touch or pick and never reset; it only feeds the analytics event.
     */
    private boolean exactLocationSet = false;
    @BindView(R.id.drop_off_footer)
    JoinRideFooterView mFooter;
    @BindView(R.id.drop_off_notes_view)
    JoinRideNotesView mNotesView;
    @BindView(R.id.drop_off_scrollView)
    ScrollView mScrollView;
    /**
     * The same instance as the host's joinRideBuilder, so changes made here are seen by later
     * steps and by the final request.
     */
    private JoinRideBuilder rideBuilder;

    public static Fragment newInstance() {
        return new JoinRideDropOffStepFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_ride_drop_off_step, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the host is any other activity.
        rideBuilder = JoinRideActivity.class.cast(getActivity()).getJoinRideBuilder();
        ButterKnife.bind(this, view);
        setupViews();
    }

    private void setupViews() {
        JoinRideActivity.class.cast(getActivity()).setTitleRes(R.string.join_ride_toolbar_drop_off);

        // Notes
        mNotesView.setHint(rideBuilder.isEditMode() ?
                EvbeVia.appUser().isMale() ? R.string.join_ride_notes_hint_edit_drop_off_male : R.string.join_ride_notes_hint_edit_drop_off_female :
                R.string.join_ride_notes_hint_drop_off);
        // Prefills notes the builder already holds, for example when editing or when returning to
        // this step.
        if (rideBuilder.hasDropOffNotes()) {
            mNotesView.setText(rideBuilder.getDropOffNotes());
        }


        // Every change is written straight to the builder, so nothing needs saving when the step
        // is left.
        mNotesView.setCallbacks(new JoinRideNotesView.Callback() {
            @Override
            public void onNotesChanged(final String notes) {
                rideBuilder.setDropOffNotes(notes);
            }
        });

        // Footer
        mFooter.setButtonsText(rideBuilder.isEditMode() ?
        		EvbeVia.appUser().isMale() ? R.string.join_ride_button_edit_mode_male : R.string.join_ride_button_edit_mode_female :
        		EvbeVia.appUser().isMale() ? R.string.join_ride_button_drop_off_male : R.string.join_ride_button_drop_off_female);
        mFooter.setOnButtonsClickListener(new JoinRideFooterView.OnButtonsClickListener() {
            @Override
            public void onButtonClick() {
                // Only a passing check tracks the event and moves on; a failed one just shakes the
                // notes field and stays.
                if (validateNotes()) {
                    // The event records whether notes exist, whether the current user is the
                    // driver, and whether the map was touched or used.
                    EvbeVia.mixPanel.track(
                            TypeSourceEvent.newInstance("set drop-off", null, null)
                                    .addKeyValue("notes", String.valueOf(rideBuilder.hasDropOffNotes()))
                                    .addKeyValue("role", (rideBuilder.getRideRequest().getDriver().isMe() ? "driver" : "rider"))
                                    .addKeyValue("exact location", String.valueOf(exactLocationSet)));

                    JoinRideActivity.class.cast(getActivity()).onDropOffStepDone();
                }
            }

        });

        openMapPicker();
    }

    private boolean validateNotes() {
        boolean isValidate = true;
        // Notes are required only in edit mode; a new request may leave them empty.
        if (rideBuilder.isEditMode() && !rideBuilder.hasDropOffNotes()) {
            shakeView(mNotesView);
            isValidate = false;
        }
        return isValidate;
    }

    public void shakeView(final View v) {
        YoYo.with(Techniques.Shake)
                .duration(700L)
                .playOn(v);
    }

    private void openMapPicker() {
        Timber.i("open map");
        // The map opens on the builder's current drop-off location.
        mapFragment = PlacePickerMapFragment.newInstance(rideBuilder.getDropOffLocation(), false);

        // Uses the activity's fragment manager to place the map in R.id.map_container, replacing
        // any map already there.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.down_from_top, R.anim.slide_out_up, android.R.anim.fade_in, R.anim.slide_out_up)
                .replace(R.id.map_container, mapFragment, PlacePickerMapFragment.logTag)
                .commit();

        mapFragment.setCallback(new PlacePickerMapFragment.PlacePickerCallback() {
            @Override
            public void onMapTouched() {
                exactLocationSet = true;
                // Stops the scroll view from taking over the touch, so the map can be panned.
                mScrollView.requestDisallowInterceptTouchEvent(true);
            }

            @Override
            public void onLocationSelected(final ExactLocation exactLocation) {
                exactLocationSet = true;
                // Only a selected location changes the builder; a touch alone just sets the flag.
                rideBuilder.setDropOffLocation(exactLocation);
            }
        });
    }
}
