/*
 * Lets the user set the pickup time, pickup location and pickup notes in the JoinRideBuilder
 * shared by the hosting JoinRideActivity. onViewCreated gets the builder and binds the views, then
 * setupViews fills the notes, footer and time picker from the builder and ends by placing a map
 * fragment in the map container. Every listener writes its value back into the builder. The footer
 * button checks the notes, which are required only in edit mode, logs a Mixpanel event that
 * records whether the map was used, and calls onPickupStepDone.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.pickers.TimePickerLayout;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Set;

import org.joda.time.DateTime;

import timber.log.Timber;

public class JoinRidePickupStepFragment extends BaseFragment {

    public static final String TAG = JoinRidePickupStepFragment.class.getSimpleName();

    /**
     * Owned by the hosting activity and fetched in onViewCreated; the setters in the listeners
     * below change the shared ride state.
     */
    private JoinRideBuilder rideBuilder;
    /**
     * Replaced by a new map fragment on each setupMap call.
     */
    private PlacePickerMapFragment mapFragment;

    @BindView(R.id.notes_view)
    JoinRideNotesView mNotesView;

    @BindView(R.id.time_picker)
    TimePickerLayout mTimePicker;

    @BindView(R.id.pickup_footer)
    JoinRideFooterView mFooter;

    @BindView(R.id.pickup_scrollView)
    ScrollView mScrollView;

    /**
     * Set to true when the map reports a selection or a touch, and never set back; it is read only
     * for the analytics event.
     */
    private boolean exactLocationSet = false;

    public static Fragment newInstance() {
        return new JoinRidePickupStepFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_join_ride_pickup_step, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throws ClassCastException under any other activity; must run before setupViews, which
        // uses the builder throughout.
        rideBuilder = JoinRideActivity.class.cast(getActivity()).getJoinRideBuilder();

        ButterKnife.bind(this, view);

        setupViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void setupViews() {
        JoinRideActivity.class.cast(getActivity()).setTitleRes(R.string.join_ride_toolbar_pickup);

        // In edit mode the user's gender picks one of two edit hints; otherwise every user gets
        // the single pickup hint.
        mNotesView.setHint(rideBuilder.isEditMode() ?
                EvbeVia.appUser().isMale() ? R.string.join_ride_notes_hint_edit_pickup_male : R.string.join_ride_notes_hint_edit_pickup_female :
                R.string.join_ride_notes_hint_pickup);

        // Brings back notes already in the builder when the step is shown again.
        if (rideBuilder.hasPickupNotes()) mNotesView.setText(rideBuilder.getPickupNotes());
        mNotesView.setCallbacks(new JoinRideNotesView.Callback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onNotesChanged(String notes) {
                rideBuilder.setPickupNotes(notes);
            }
        });


        // Edit mode gets the shared edit-mode label and otherwise the pickup label; in both cases
        // gender picks the wording.
        int res;
        if (rideBuilder.isEditMode())
            res = EvbeVia.appUser().isMale() ? R.string.join_ride_button_edit_mode_male : R.string.join_ride_button_edit_mode_female;
        else
            res = EvbeVia.appUser().isMale() ? R.string.join_ride_button_pickup_male : R.string.join_ride_button_pickup_female;
        mFooter.setButtonsText(res);

        mFooter.setOnButtonsClickListener(new JoinRideFooterView.OnButtonsClickListener() {
            @Override
            public void onButtonClick() {
                // Unlike the payment step, a passed check goes straight to
                // onPickupStepDone without showing the footer's loading state.
                if (validateNotes()) {
                    // The event records whether notes exist, the role from whether the current
                    // user is the ride's driver, and whether the map was touched or used to pick a
                    // spot.
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("set pick up", null, null)
                            .addKeyValue("notes", String.valueOf(rideBuilder.hasPickupNotes()))
                            .addKeyValue("role", rideBuilder.getRideRequest().getDriver().isMe()? "driver" : "rider")
                            .addKeyValue("exact location", String.valueOf(exactLocationSet)));
                    JoinRideActivity.class.cast(getActivity()).onPickupStepDone();
                }
            }
        });

        mTimePicker.setTitle(getString(R.string.join_ride_pickup_time_picker_title));
        mTimePicker.setFixedDate(true);
        // Starts the picker at the builder's pickup time; showTimePicker below passes the same
        // EXACT_TIME arguments.
        mTimePicker.setValue(rideBuilder.getPickupTime(), GeneralTimeEnum.EXACT_TIME, "invalid-general-hours", "invalid-general-hours", null);

        mTimePicker.setOnTimeSelectedListener(new TimePickerLayout.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(DateTime dateTime, GeneralTimeEnum generalTimeValue, String generalHoursStart, String generalHoursEnd, Set<Integer> commuteDaysOfWeek) {
                // Only the DateTime is kept; the general-hours and commute-day arguments are
                // ignored.
                rideBuilder.setPickupTime(dateTime);
            }

            @Override
            public void onCancelled() {

            }
        });

        mTimePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker at the builder's current time. The cast throws if the context
                // is not a FragmentActivity.
                mTimePicker.showTimePicker(rideBuilder.getPickupTime(), GeneralTimeEnum.EXACT_TIME, "invalid-general-hours", "invalid-general-hours", null, ((FragmentActivity) getContext()).getSupportFragmentManager());
            }
        });

        setupMap();
    }

    /**
     * Only edit mode requires notes; a failure shakes the notes view and blocks the step.
     */
    private boolean validateNotes() {
        if (rideBuilder.isEditMode() && !rideBuilder.hasPickupNotes()) {
            shake(mNotesView);
            return false;
        }

        return true;
    }

    /**
     * Plays a 700 ms shake animation on the given view.
     */
    public void shake(View view) {
        YoYo.with(Techniques.Shake)
                .duration(700L)
                .playOn(view);
    }

    private void setupMap() {
        Timber.i("open map");

        // The map opens at the builder's current pickup location.
        mapFragment = PlacePickerMapFragment.newInstance(rideBuilder.getPickupLocation(), true);
        // The transaction goes through the activity's fragment manager, and replace removes any
        // map fragment already in the container. commit runs the transaction later, not at once.
        getActivity().getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.down_from_top, R.anim.slide_out_up, android.R.anim.fade_in, R.anim.slide_out_up)
                .replace(R.id.map_container, mapFragment, PlacePickerMapFragment.logTag)
                .commit();


        mapFragment.setCallback(new PlacePickerMapFragment.PlacePickerCallback() {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onLocationSelected(ExactLocation location) {
                // A picked location is stored in the builder and also counts as using the map for
                // the analytics event.
                exactLocationSet = true;
                rideBuilder.setPickupLocation(location);
            }

            @Override
            public void onMapTouched() {
                // A bare touch also counts as using the map, even when no location is picked.
                exactLocationSet = true;
                // keep the scroll view from taking over the map's touch gestures
                mScrollView.requestDisallowInterceptTouchEvent(true);

            }
        });
    }

}
