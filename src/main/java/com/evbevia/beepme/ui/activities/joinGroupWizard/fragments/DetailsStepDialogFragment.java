/*
 * Shows the ride-details step of the group-joining wizard as a non-cancelable dialog whose widgets
 * edit a PostBuilder taken from the hosting JoinGroupWizardActivity. getCustomView inflates and
 * binds the layout, fetches the builder and sizes the scroll area, then runs the setup methods.
 * Each setup reads the builder to fill its widgets and installs listeners that write the user's
 * choices back into it. Continue validates with isTimeAndDateValid and reports
 * onDetailsStepCompleted(false); Cancel reports onDetailsStepCompleted(true). The privacy popup is
 * rebuilt on every open and forgotten on dismiss through the privacyMenu field.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewRideChangeAudienceEvent;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.dialogs.AbstractGenericDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.NumberPickerDialogFragment;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.ScrollViewWithMaxHeight;
import com.evbevia.beepme.ui.views.TimeAndDateLayout;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.AudienceItem;
import com.evbevia.beepme.util.SharedPrefUtil;

import icepick.State;

import java.text.MessageFormat;
import java.util.Set;

import org.joda.time.DateTime;

import timber.log.Timber;

public class DetailsStepDialogFragment extends AbstractGenericDialogFragment {

    public static final String simpleName = DetailsStepDialogFragment.class.getSimpleName();

    /**
     * The popup on screen, or null when none is. createPrivacyMenu sets it and its dismiss
     * listener clears it, which lets the dropdown click tell whether a menu is already open.
     */
    private BeepMePopupMenu privacyMenu;

    /**
     * Saved and restored by the companion Icepick class, though getCustomView reassigns it from
     * the activity every time the view is built.
     */
    @State
    public PostBuilder mPostBuilder;

    @BindView(R.id.dialog_details_step_cancel_button)
    TextView mCancelButton;
    @BindView(R.id.dialog_details_step_scroll_view)
    ScrollViewWithMaxHeight mScrollView;
    @BindView(R.id.dialog_details_step_privacy_button)
    TextView mPrivacyDropDown;
    @BindView(R.id.dialog_details_step_origin_destination_layout)
    OriginDestinationLayout mOriginDestinationLayout;
    @BindView(R.id.dialog_details_step_time_and_date_layout)
    TimeAndDateLayout mTimeAndDateLayout;
    @BindView(R.id.dialog_details_step_driver_pickers_container)
    RelativeLayout mDriverPickersContainer;
    @BindView(R.id.dialog_details_step_price_picker)
    TextView mPricePicker;
    @BindView(R.id.dialog_details_step_seats_picker)
    TextView mSeatsPicker;
    @BindView(R.id.dialog_details_step_continue_button)
    TextView mContinueButton;
    @BindView(R.id.dialog_details_step_footer_progressBar)
    ProgressBar mProgressBar;

    /**
     * The steps run in a fixed order. ButterKnife.bind must come before any view field is used,
     * and mPostBuilder must be set before the setup calls, since each of them reads it. The host
     * activity must be a JoinGroupWizardActivity, or the cast throws ClassCastException.
     */
    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_details_step, null);
        // With cancel disabled, back presses and outside taps do not close the dialog. It closes
        // only through the buttons or the change-group path.
        setCancelable(false);
        ButterKnife.bind(this, view);

        JoinGroupWizardActivity activity = JoinGroupWizardActivity.class.cast(getActivity());
        mPostBuilder = activity.getPostBuilder();

        // Price and seat pickers apply only to driver posts, so for others the container is
        // removed from layout (GONE), not just hidden.
        mDriverPickersContainer.setVisibility(mPostBuilder.isDriver() ? View.VISIBLE : View.GONE);

        // The limit is the stored screen height minus the header and footer dimensions and two
        // margins of 25 dp and 80 dp, each rounded up to whole pixels. Example: screen-height
        // 1920, header 112 px, footer 96 px and density 2 give 1920 - 112 - 96 - 50 - 160 = 1502.
        // If the preference was never stored, the default 0 makes the result negative.
        int scrollViewMaxHeight = (int) (SharedPrefUtil.getInt(getContext(), "EvbeVia.SharedPref", "screen-height", 0) - getResources().getDimensionPixelSize(R.dimen.post_ride_header_height) - getResources().getDimensionPixelSize(R.dimen.post_ride_footer_height) - Math.ceil(25 * getContext().getResources().getDisplayMetrics().density) - Math.ceil(80 * getContext().getResources().getDisplayMetrics().density));
        mScrollView.setMaxHeight(scrollViewMaxHeight);

        setupPrivacyDropDown();
        setupButtons();
        setupOriginDestination();
        setupTimeAndDate();
        setupPickers();

        return view;
    }

    /**
     * A new post starts as PUBLIC, written into the builder through changePrivacyPolicy. In edit
     * mode the builder's existing policy is only displayed, not rewritten.
     */
    private void setupPrivacyDropDown() {
        if (mPostBuilder.isEditMode()) {
            showPrivacyText(mPostBuilder.getPrivacyPolicy());
        } else {
            changePrivacyPolicy(Post.PrivacyPolicy.PUBLIC);
        }
        mPrivacyDropDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not open a second popup while one is showing; privacyMenu is null before
                // the first open and after each dismiss.
                if (privacyMenu == null || !privacyMenu.isShowing()) {
                    showPrivacyMenu(view);
                }
            }
        });
    }

    /**
     * Labels depend on the app user's gender and, for Continue, on whether the builder is a driver
     * post (offer a ride versus find a ride).
     */
    private void setupButtons() {
        int positiveButtonId;
        int negativeButtonId;
        if (EvbeVia.appUser().isMale()) {
            positiveButtonId = mPostBuilder.isDriver() ? R.string.main_offer_a_ride_male : R.string.main_find_a_ride_male;
            negativeButtonId = R.string.main_cancel_male;
        } else {
            positiveButtonId = mPostBuilder.isDriver() ? R.string.main_offer_a_ride_female : R.string.main_find_a_ride_female;
            negativeButtonId = R.string.main_cancel_female;
        }
        mContinueButton.setText(getString(positiveButtonId));
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress is shown before validation and hidden again only when validation fails.
                // On success the spinner stays up and the buttons stay invisible while the
                // activity handles the step.
                showProgress();
                if (isTimeAndDateValid()) {
                    completeStep();
                } else {
                    hideProgress();
                }
            }
        });
        mCancelButton.setText(getString(negativeButtonId));
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JoinGroupWizardActivity.class.cast(getActivity()).onDetailsStepCompleted(true);
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, shaking only that field. The order is:
     * missing leaving time, a round trip missing its returning time, a recurring post missing
     * leaving days, then a recurring round trip missing returning days. Example: a recurring round
     * trip with both times and leaving days but no returning days passes the first three checks
     * and shakes the returning time.
     */
    private boolean isTimeAndDateValid() {
        boolean isValid;
        if (!mPostBuilder.hasLeavingTime()) {
            mTimeAndDateLayout.shakeLeavingTime();
            isValid = false;
        } else if (mPostBuilder.hasReturningRide() && !mPostBuilder.hasReturningTime()) {
            mTimeAndDateLayout.shakeReturningTime();
            isValid = false;
        } else if (mPostBuilder.isRecurring() && !mPostBuilder.hasLeavingDays()) {
            isValid = false;
            mTimeAndDateLayout.shakeLeavingTime();
        } else if (mPostBuilder.isRecurring() && mPostBuilder.hasReturningRide() && !mPostBuilder.hasReturningDays()) {
            isValid = false;
            mTimeAndDateLayout.shakeReturningTime();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Reports success to the host activity without validating anything itself; the Continue
     * listener calls it only after isTimeAndDateValid passes.
     */
    public void completeStep() {
        Timber.i("onDetailsStepCompleted");
        JoinGroupWizardActivity activity = JoinGroupWizardActivity.class.cast(getActivity());
        activity.onDetailsStepCompleted(false);
    }

    /**
     * Each picker opens a NumberPickerDialogFragment seeded with the builder's current value.
     * Submit writes through updateFee or updateSeats, and cancel changes nothing. Fee runs from 0
     * to 100,000 and seats from 0 to 100.
     */
    private void setupPickers() {
        mPricePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberPickerDialogFragment.newInstance(0, 100_000, mPostBuilder.getFee(), new NumberPickerDialogFragment.OnClickListeners() {
                    @Override
                    public void onSubmit(int selectedValue) {
                        updateFee(selectedValue);
                    }

                    @Override
                    public void onCancel() {
                        //no-op
                    }
                })
                        .setTitleAndColor(getString(R.string.post_a_ride_price_picker_title), R.color.beepme_primary_text_color_dark)
                        .showDialog(getActivity().getSupportFragmentManager());
            }
        });
        updateFee(mPostBuilder.getFee());

        mSeatsPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberPickerDialogFragment.newInstance(0, 100, mPostBuilder.getEmptySeatsNumber(), new NumberPickerDialogFragment.OnClickListeners() {
                    @Override
                    public void onSubmit(int selectedValue) {
                        updateSeats(selectedValue);
                    }

                    @Override
                    public void onCancel() {
                        //no-op
                    }
                })
                        .setTitleAndColor(getString(R.string.post_a_ride_seats_picker_title), R.color.beepme_primary_text_color_dark)
                        .showDialog(getActivity().getSupportFragmentManager());
            }
        });
        // Seats start at 3 for a new post. In edit mode, like the fee, they keep the builder's value.
        updateSeats(mPostBuilder.isEditMode() ? mPostBuilder.getEmptySeatsNumber() : 3);
    }

    /**
     * Writes the builder before the label. A fee of 0 shows the free text; any other value is
     * formatted by AppLocale.getCurrencyString and placed into the price string.
     */
    private void updateFee(int selectedValue) {
        mPostBuilder.setFee(selectedValue);
        String feeText = (selectedValue == 0) ? getContext().getString(R.string.general_free) : getString(R.string.post_a_ride_price_text, AppLocale.getCurrencyString(selectedValue));
        mPricePicker.setText(feeText);
    }

    private void updateSeats(int selectedValue) {
        mPostBuilder.setEmptySeatsNumber(selectedValue);
        // The seats resource serves as a java.text.MessageFormat pattern, so its placeholder
        // receives the count.
        String selectedSeatsCount = MessageFormat.format((String) getContext().getText(R.string.bm_seats_count), selectedValue);
        mSeatsPicker.setText(selectedSeatsCount);
    }


    /**
     * Binds the time widget to the builder and copies each selection back into it. Selecting a
     * returning time also marks the trip as a round trip, as onReturningAdded does, while
     * onReturningRemoved makes it one-way.
     */
    private void setupTimeAndDate() {
        mTimeAndDateLayout.bind(mPostBuilder, new TimeAndDateLayout.TimeAndDateCallbacks() {
            @Override
            public void onLeavingTimeSelected(DateTime dateTime, GeneralTimeEnum generalTime, String frequencyName, String rideFrequencyId, Set<Integer> daysOfWeek) {
                mPostBuilder.setLeavingTime(dateTime);
                mPostBuilder.setLeavingTimeType(generalTime, frequencyName, rideFrequencyId);
                mPostBuilder.setLeavingDays(daysOfWeek);
            }

            @Override
            public void onReturningTimeSelected(DateTime dateTime, GeneralTimeEnum generalTime, String frequencyName, String rideFrequencyId, Set<Integer> daysOfWeek) {
                mPostBuilder.setReturningTime(dateTime);
                mPostBuilder.setReturningTimeType(generalTime, frequencyName, rideFrequencyId);
                mPostBuilder.setReturningDays(daysOfWeek);
                mPostBuilder.setAsRoundTrip();
            }

            @Override
            public void onRideFrequencySelected(RideFrequencyTypeEnum rideFrequencyType) {
                mPostBuilder.setRideFrequencyType(rideFrequencyType);
            }

            @Override
            public void onReturningRemoved() {
                mPostBuilder.setAsOneWayTrip();
            }

            @Override
            public void onReturningAdded() {
                mPostBuilder.setAsRoundTrip();
            }
        });
    }

    /**
     * For each end, an exact location's long form is preferred over the plain location. If the
     * builder has neither, that side of the layout is left as it was.
     */
    private void setupOriginDestination() {
        if (mPostBuilder.hasExactOriginLocation()) {
            mOriginDestinationLayout.setOrigin(mPostBuilder.getExactOriginLocation().getLongLocation());
        } else if (mPostBuilder.hasOriginLocation()) {
            mOriginDestinationLayout.setOrigin((mPostBuilder.getOriginLocation()));
        }

        if (mPostBuilder.hasExactDestnationLocation()) {
            mOriginDestinationLayout.setDestination(mPostBuilder.getExactDestinationLocation().getLongLocation());
        } else if (mPostBuilder.hasDestinationLocation()) {
            mOriginDestinationLayout.setDestination(mPostBuilder.getDestinationLocation());
        }

        mOriginDestinationLayout.setOnSwapClickListener(new OriginDestinationLayout.OnSwapClickListener() {
            @Override
            public void onSwap(Location origin, Location destination) {
                // After the builder swaps its ends, the layout is redrawn from the builder with
                // the same exact-then-plain preference as the first fill.
                mPostBuilder.swipeOriginDestination();

                if (mPostBuilder.hasExactOriginLocation()) {
                    mOriginDestinationLayout.setOrigin(mPostBuilder.getExactOriginLocation().getLongLocation());
                } else if (mPostBuilder.hasOriginLocation()) {
                    mOriginDestinationLayout.setOrigin((mPostBuilder.getOriginLocation()));
                }

                if (mPostBuilder.hasExactDestnationLocation()) {
                    mOriginDestinationLayout.setDestination(mPostBuilder.getExactDestinationLocation().getLongLocation());
                } else if (mPostBuilder.hasDestinationLocation()) {
                    mOriginDestinationLayout.setDestination(mPostBuilder.getDestinationLocation());
                }

            }
        });

        // Origin and destination are not edited here; tapping either one offers to change group
        // instead.
        mOriginDestinationLayout.setOnTextClickListener(new OriginDestinationLayout.OnTextClickListener() {
            @Override
            public void onOriginClick() {
                showChangeGroupDialog();
            }

            @Override
            public void onDestinationClick() {
                showChangeGroupDialog();
            }
        });
    }

    /**
     * On yes, restarts the wizard through startWithNewUserFlow with false and then dismisses this
     * dialog. On no, only the confirmation closes.
     */
    private void showChangeGroupDialog() {
        GenericYesNoDialogFragment.newInstance(Integer.valueOf(R.string.change_group_dialog_title),
                Integer.valueOf(R.string.change_group_dialog_body),
                Integer.valueOf(R.string.change_group_dialog_positive_button),
                Integer.valueOf(R.string.change_group_dialog_negative_button),
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        materialDialog.dismiss();
                        JoinGroupWizardActivity.startWithNewUserFlow((BaseActivity) getActivity(), false);
                        dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog materialDialog) {
                        materialDialog.dismiss();
                    }
                })
                .showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * The buttons go INVISIBLE rather than GONE, so they keep their space and the footer does not
     * shift while the bar shows. hideProgress reverses all three changes.
     */
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mContinueButton.setVisibility(View.INVISIBLE);
        mCancelButton.setVisibility(View.INVISIBLE);
    }

    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the builder's policy and the dropdown text in step. It is used for the new-post
     * default and for every menu choice.
     */
    public void changePrivacyPolicy(Post.PrivacyPolicy privacyPolicy) {
        mPostBuilder.setPrivacyPolicy(privacyPolicy);
        showPrivacyText(privacyPolicy);
    }

    public void showPrivacyMenu(View view) {
        createPrivacyMenu();
        privacyMenu.showAtView(mPrivacyDropDown, view);
    }

    /**
     * Builds three entries: PUBLIC, PARTNERS and PRIVATE. Each one logs a
     * NewRideChangeAudienceEvent with the policy's enum name to Mixpanel, applies the policy, then
     * dismisses the menu. Only the private entry's subtext depends on the user's gender.
     */
    private void createPrivacyMenu() {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();

        items.add(new AudienceItem(R.string.submit_ride_privacy_public, R.string.submit_ride_privacy_public_subtext, R.drawable.ic_audience_public_small,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PUBLIC.name()));
                        changePrivacyPolicy(Post.PrivacyPolicy.PUBLIC);
                        privacyMenu.dismiss();
                    }
                }));
        items.add(new AudienceItem(R.string.submit_ride_privacy_beepme, R.string.submit_ride_privacy_beepme_subtext, R.drawable.ic_audience_partners_small,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PARTNERS.name()));

                        changePrivacyPolicy(Post.PrivacyPolicy.PARTNERS);
                        privacyMenu.dismiss();
                    }
                }));
        items.add(new AudienceItem(R.string.submit_ride_privacy_private,
                EvbeVia.appUser().isMale() ? R.string.submit_ride_privacy_private_subtext_male : R.string.submit_ride_privacy_private_subtext_female,
                R.drawable.ic_audience_private_small, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PRIVATE.name()));

                changePrivacyPolicy(Post.PrivacyPolicy.PRIVATE);
                privacyMenu.dismiss();
            }
        }));

        privacyMenu = new BeepMePopupMenu(getContext(), items, false, getContext().getResources().getDimensionPixelSize(R.dimen.popup_audience_menu));
        // Clearing the field on dismiss lets the dropdown's next click build and show a fresh
        // menu.
        privacyMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                privacyMenu = null;
            }
        });
    }

    /**
     * PARTNERS and PRIVATE have their own labels; PUBLIC and any other value fall to the default,
     * publicly label.
     */
    private void showPrivacyText(Post.PrivacyPolicy privacyPolicy) {
        int titleId;
        switch (privacyPolicy) {
            case PARTNERS:
                titleId = R.string.submit_ride_post_partners;
                break;
            case PRIVATE:
                titleId = R.string.submit_ride_post_privately;
                break;
            default:
                titleId = R.string.submit_ride_post_publicly;
                break;
        }
        mPrivacyDropDown.setText(titleId);
    }
}
