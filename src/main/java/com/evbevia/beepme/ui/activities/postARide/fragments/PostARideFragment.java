/*
 * Runs the details step of posting a ride: origin and destination, leaving and returning times,
 * recurrence, and for drivers a seats picker. onViewCreated binds the views, takes the PostBuilder
 * from the hosting PostARideActivity, and then wires the footer, origin-destination and
 * time-and-date callbacks. Those callbacks write each choice into the builder as soon as the user
 * makes it. Continue copies the seat count, checks the builder and, if it is complete, reports the
 * step done to the activity. From onStart to onStop the fragment also listens on the app event bus
 * for privacy-policy changes.
 */
package com.evbevia.beepme.ui.activities.postARide.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.views.DetailsStepToolbar;
import com.evbevia.beepme.ui.activities.joinGroupWizard.views.JoinGroupWizardFooterView;
import com.evbevia.beepme.ui.activities.postARide.PostARideActivity;
import com.evbevia.beepme.ui.activities.postARide.views.PostARideTimeAndDateLayout;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.busEvents.OnPrivacyPolicyChangedEvent;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.pickers.SeatsPicker;

import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

public class PostARideFragment extends BaseFragment {

  public static final String TAG = PostARideFragment.class.getSimpleName();

  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Widgets
  /////////////////////////////////////////////////////////////////////////////////////////////////

  @BindView(R.id.post_a_ride_step_toolbar)
  DetailsStepToolbar mToolbar;

  @BindView(R.id.post_a_ride_origin_destination_layout)
  OriginDestinationLayout mOriginDestinationLayout;

  @BindView(R.id.post_a_ride_time_and_date_layout)
  PostARideTimeAndDateLayout mTimeAndDateLayout;

  /**
   * Shown only when the builder is for a driver; GONE otherwise, so it takes no layout space.
   */
  @BindView(R.id.post_a_ride_driver_pickers_container)
  LinearLayout mDriverPickersContainer;

  @BindView(R.id.post_a_ride_seats_picker)
  SeatsPicker mSeatsPicker;

  @BindView(R.id.post_a_ride_footer_view)
  JoinGroupWizardFooterView mFooterView;


  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Member Variables
  /////////////////////////////////////////////////////////////////////////////////////////////////

  private PostBuilder postBuilder;


  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Static Factory Methods
  /////////////////////////////////////////////////////////////////////////////////////////////////

  public static Fragment newInstance() {
    // Takes no arguments; all state comes from the activity's builder once the view exists.
    return new PostARideFragment();
  }


  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Lifecycle Methods
  /////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_post_a_ride, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Must come before any use of the m-fields, which stay null until bound.
    ButterKnife.bind(this, view);
    // The cast throws ClassCastException if the host is not a PostARideActivity. Every later read
    // and write in this fragment goes through the builder held here.
    postBuilder = PostARideActivity.class.cast(getActivity()).getPostBuilder();
    mDriverPickersContainer.setVisibility(postBuilder.isDriver() ? View.VISIBLE : View.GONE);

    // Only an edited post carries a stored privacy policy and seat count; for a new post the
    // toolbar and seats picker are left as they are.
    if(postBuilder.isEditMode()) {
      mToolbar.setPrivacyPolicy(postBuilder.getPrivacyPolicy());
      mSeatsPicker.setValue(postBuilder.getEmptySeatsNumber());
    }

    // These setups read postBuilder, so they must run after it is fetched and after the edit-mode
    // values are applied.
    setupFooterView();
    setupOriginDestination();
    setupTimeAndDate();
    setupPlaceholder();

    mToolbar.setOnBackButoonClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The toolbar's back arrow acts exactly like the system back key of the host activity.
        getActivity().onBackPressed();
      }
    });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Paired with BUS.unregister in onStop; keeping both in onStart/onStop keeps them balanced across every
    // restart.
    EvbeVia.BUS.register(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    // Stops event delivery while the fragment is not visible; onStart registers it again.
    EvbeVia.BUS.unregister(this);
  }


  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Private Methods
  /////////////////////////////////////////////////////////////////////////////////////////////////

  private void setupFooterView() {
    int footerTitle;
    // The title depends on the user's gender and role. For example, a female driver gets
    // main_offer_a_ride_female, and a male passenger gets main_find_a_ride_male.
    if (EvbeVia.appUser().isMale())
      footerTitle = postBuilder.isDriver() ? R.string.main_offer_a_ride_male : R.string.main_find_a_ride_male;
    else
      footerTitle = postBuilder.isDriver() ? R.string.main_offer_a_ride_female : R.string.main_find_a_ride_female;
    mFooterView.setButtonTexts(getString(footerTitle), null);

    mFooterView.setOnButtonsClickListener(new JoinGroupWizardFooterView.OnButtonsClickListener() {
      @Override
      public void onContinueClicked() {
        // The seat count is copied only here, on continue, and it is copied even for passengers,
        // whose picker is hidden.
        postBuilder.setEmptySeatsNumber(mSeatsPicker.getValue());
        // Progress is hidden again only on failure; on success it stays visible after the
        // details step is completed.
        mFooterView.showProgress();
        // On failure, isReadyToContinue has already shaken the picker that needs input.
        if (isReadyToContinue()) {
          PostARideActivity.class.cast(getActivity()).onDetailsStepCompleted();

        } else {
          mFooterView.hideProgress();
        }
      }

      @Override
      public void onSkipClicked() {
      }
    });
  }

  private boolean isReadyToContinue() {
    // Checks run in order and stop at the first failure, so one tap shakes at most one picker. For
    // example, a recurring round trip with a leaving time but no returning time shakes the
    // returning picker before any recurring days are checked.
    if (!postBuilder.hasLeavingTime()) {
      mTimeAndDateLayout.shakeLeavingPicker();
    } else if (postBuilder.hasReturningRide() && !postBuilder.hasReturningTime()) {
      mTimeAndDateLayout.shakeReturningPicker();
    } else if (postBuilder.isRecurring() && !postBuilder.hasLeavingDays()) {
      mTimeAndDateLayout.shakeLeavingPicker();
    } else if (postBuilder.isRecurring() && postBuilder.hasReturningRide() && !postBuilder.hasReturningDays()) {
      mTimeAndDateLayout.shakeReturningPicker();
    } else if (postBuilder.isDriver() && !postBuilder.hasFee()) {
      // A driver without a fee cannot continue

    } else return true;

    // Reached by every failing branch; true is returned only when all checks pass.
    return false;
  }

  private void setupPlaceholder() {

  }

  private void setupTimeAndDate() {
    // The layout gets the builder for its initial state. Each callback then writes the user's
    // choice back into the same builder.
    mTimeAndDateLayout.bind(postBuilder, new PostARideTimeAndDateLayout.TimeAndDateCallbacks() {
      @Override
      public void onLeavingTimeSelected(DateTime dateTime, GeneralTimeEnum generalTimeEnum, String generalDate, String recurringDaysMsg, Set<Integer> checkedDays) {
        postBuilder.setLeavingTime(dateTime);
        postBuilder.setLeavingTimeType(generalTimeEnum, generalDate, recurringDaysMsg);
        postBuilder.setLeavingDays(checkedDays);
      }


      @Override
      public void onReturningTimeSelected(DateTime dateTime, GeneralTimeEnum generalTimeEnum, String generalDate, String recurringDaysMsg, Set<Integer> checkedDays) {
        postBuilder.setReturningTime(dateTime);
        postBuilder.setReturningTimeType(generalTimeEnum, generalDate, recurringDaysMsg);
        postBuilder.setReturningDays(checkedDays);
        // Picking a returning time also makes the post a round trip, even if onReturningEnabled
        // never fired.
        postBuilder.setAsRoundTrip();
      }


      @Override
      public void onRecurringChanged(boolean isRecurring) {
        // true maps to USUALLY and false to ONE_TIME.
        postBuilder.setRideFrequencyType(isRecurring ? RideFrequencyTypeEnum.USUALLY : RideFrequencyTypeEnum.ONE_TIME);
      }


      @Override
      public void onReturningDisabled() {
        postBuilder.setAsOneWayTrip();
      }


      @Override
      public void onReturningEnabled() {
        postBuilder.setAsRoundTrip();
      }

    });
  }

  private void setupOriginDestination() {
    // An exact location takes precedence over the general one. If neither is set, that side of the
    // layout is left unchanged.
    if (postBuilder.hasExactOriginLocation()) {
      mOriginDestinationLayout.setOrigin(postBuilder.getExactOriginLocation().getLongLocation());
    } else if (postBuilder.hasOriginLocation()) {
      mOriginDestinationLayout.setOrigin(postBuilder.getOriginLocation());
    }
    if (postBuilder.hasExactDestnationLocation()) {
      mOriginDestinationLayout.setDestination(postBuilder.getExactDestinationLocation().getLongLocation());
    } else if (postBuilder.hasDestinationLocation()) {
      mOriginDestinationLayout.setDestination(postBuilder.getDestinationLocation());
    }

    mOriginDestinationLayout.setOnSwapClickListener(new OriginDestinationLayout.OnSwapClickListener() {
      @Override
      public void onSwap(Location origin, Location destination) {
        // After the builder swaps its two ends, the view is redrawn from the builder using the
        // same exact-first rule as above.
        postBuilder.swipeOriginDestination();

        if (postBuilder.hasExactOriginLocation()) {
          mOriginDestinationLayout.setOrigin(postBuilder.getExactOriginLocation().getLongLocation());
        } else if (postBuilder.hasOriginLocation()) {
          mOriginDestinationLayout.setOrigin(postBuilder.getOriginLocation());
        }
        if (postBuilder.hasExactDestnationLocation()) {
          mOriginDestinationLayout.setDestination(postBuilder.getExactDestinationLocation().getLongLocation());
        } else if (postBuilder.hasDestinationLocation()) {
          mOriginDestinationLayout.setDestination(postBuilder.getDestinationLocation());
        }
      }
    });

    mOriginDestinationLayout.setOnTextClickListener(new OriginDestinationLayout.OnTextClickListener() {
      @Override
      public void onOriginClick() {
        // Origin and destination cannot be edited in this step; tapping either one only offers to
        // leave for the join-group flow.
        showChangeGroupDialog();
      }


      @Override
      public void onDestinationClick() {
        showChangeGroupDialog();
      }
    });
  }

  private void showChangeGroupDialog() {
    GenericYesNoDialogFragment.newInstance(R.string.change_group_dialog_title, R.string.change_group_dialog_body, R.string.change_group_dialog_positive_button,
      R.string.change_group_dialog_negative_button, new GenericYesNoDialogFragment.OnButtonClicked() {
        @Override
        public void onPositive(MaterialDialog dialog) {
          dialog.dismiss();
          // The post wizard is finished before the join-group wizard is started, with the same
          // activity used for both calls.
          PostARideActivity.class.cast(getActivity()).finishWizard(false);
          JoinGroupWizardActivity.startWithNewUserFlow((BaseActivity) getActivity(), false);
        }


        @Override
        public void onNegative(MaterialDialog dialog) {
          // Declining only closes the dialog, and the post stays as it was.
          dialog.dismiss();
        }
      }).showDialog(getActivity().getSupportFragmentManager());
  }


  /////////////////////////////////////////////////////////////////////////////////////////////////
  // Bus Listeners
  /////////////////////////////////////////////////////////////////////////////////////////////////

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPrivacyPolicyChangedEvent(OnPrivacyPolicyChangedEvent event) {
    // MAIN thread mode delivers this on the UI thread. It arrives only while the fragment is
    // registered between onStart and onStop.
    postBuilder.setPrivacyPolicy(event.getPrivacyPolicy());
  }

}
