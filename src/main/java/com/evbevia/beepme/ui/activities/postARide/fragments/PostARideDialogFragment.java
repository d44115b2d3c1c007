/*
 * Shows a single dialog that collects a ride post: role-dependent labels, origin and destination,
 * leaving and returning times, price, seats and audience. One of the two factory methods must
 * create the shared postBuilder before the view is built, because getCustomView and every setup
 * step read it at once; each picker callback then writes straight into it. Continue first checks
 * that the time and date fields are filled, then saves the post locally and either publishes it
 * and reports it to the OnPostCreatedListener, or, when no listener is set, opens the route screen
 * for the saved post.
 */
package com.evbevia.beepme.ui.activities.postARide.fragments;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewPostOpenDialogEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.NewRideChangeAudienceEvent;
import com.evbevia.beepme.data.entities.RideFrequencyTypeEnum;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.NewPostUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.postARide.views.PostARideTimeAndDateLayout;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.adapters.dateTimePicker.GeneralTimeEnum;
import com.evbevia.beepme.ui.dialogs.AbstractGenericDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.NumberPickerDialogFragment;
import com.evbevia.beepme.ui.views.OriginDestinationLayout;
import com.evbevia.beepme.ui.views.ScrollViewWithMaxHeight;
import com.evbevia.beepme.ui.views.popup.BeepMePopupMenu;
import com.evbevia.beepme.ui.views.popup.MenuAdapter;
import com.evbevia.beepme.ui.views.popup.items.AudienceItem;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SyncUtil;

import java.text.MessageFormat;
import java.util.Set;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * postBuilder is read and written directly by PostARideDialogFragment$$Icepick under the key
 * mPostBuilder, so renaming it or making it private breaks that state saving.
 */
public class PostARideDialogFragment extends AbstractGenericDialogFragment {
    /*
     * Statics
     */
    public static final String LOG_TAG = PostARideDialogFragment.class.getSimpleName();

    /*
    * Fragment Interface
    * */
    public interface OnPostCreatedListener {
        /**
         * Called only after the post has been saved locally and then published successfully, just
         * before the dialog dismisses itself; a failed publish never reaches it.
         */
        void onPostCreated(Post post);
    }

    /**
     * Optional; when left null, saveAndContinue skips publishing and opens the route screen for
     * the saved post instead.
     */
    private OnPostCreatedListener onPostCreatedListener;

    /*
     * Members
     */
    public PostBuilder postBuilder;

    /**
     * Holds the audience popup only while it is open: createPrivacyMenu assigns it and its dismiss
     * listener sets it back to null, which the privacy button's click guard relies on.
     */
    private BeepMePopupMenu privacyPopupMenu;

    @BindView(R.id.pa_r_button_continue)
    TextView mContinueButton;

    @BindView(R.id.pa_r_button_cancel)
    TextView mCancelButton;

    @BindView(R.id.pa_r_privacy_button)
    TextView mPrivacyButton;

    /**
     * Shown only when the builder is for a driver; for passengers it is set to GONE so it takes no
     * space.
     */
    @BindView(R.id.pa_r_driver_pickers_container)
    RelativeLayout mDriverPickersContainer;

    /**
     * Shown in place of the continue and cancel buttons while a save is running.
     */
    @BindView(R.id.pa_r_progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.scroll_view)
    ScrollViewWithMaxHeight mScrollView;

    @BindView(R.id.origin_destination_layout)
    OriginDestinationLayout mOriginDestinationLayout;

    @BindView(R.id.pa_r_time_and_date_picker)
    PostARideTimeAndDateLayout mTimeAndDateLayout;

    @BindView(R.id.pa_r_price_picker)
    TextView mPricePicker;

    @BindView(R.id.pa_r_seats_picker)
    TextView mSeatsPicker;

    /**
     * Starts a new, not yet saved ride post with the given role and route, and records an
     * analytics event naming the role; the edit factory records none.
     */
    public static PostARideDialogFragment newInstanceForRide(Context context, UserMasterRoute usreMasterRouteOnScreen, boolean isDriver) {
        PostARideDialogFragment fragment = new PostARideDialogFragment();

        fragment.postBuilder = PostBuilder.newPostARideInstance(context, "New ride", isDriver, usreMasterRouteOnScreen);

        if (isDriver) {
            Timber.i("Open offer ride wizard");
            EvbeVia.mixPanel.track(new NewPostOpenDialogEvent().driver());
        }
        else {
            Timber.i("Open find ride wizard");
            EvbeVia.mixPanel.track(new NewPostOpenDialogEvent().passenger());
        }

        return fragment;
    }

    /**
     * Looks the post up again by its id through Post.getById and builds the edit-mode builder from
     * that result rather than from the passed object's fields.
     */
    public static PostARideDialogFragment newInstanceForEdit(Context context, Post editPost) {
        PostARideDialogFragment fragment = new PostARideDialogFragment();
        fragment.postBuilder = PostBuilder.newPostARideEditInstance(context, "New ride", Post.getById(editPost.getId()));
        return fragment;
    }

    /**
     * Returns this so it can be chained onto a factory call before the dialog is shown.
     */
    public PostARideDialogFragment setOnPostCreatedListener(OnPostCreatedListener onPostCreatedListener) {
        this.onPostCreatedListener = onPostCreatedListener;
        return this;
    }

    @Override
    protected View getCustomView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_post_a_ride, null);
        setCancelable(true);
        // Binding has to happen before the visibility call and the setup calls below, since each
        // of them touches the bound views.
        ButterKnife.bind(this, view);

        mDriverPickersContainer.setVisibility(postBuilder.isDriver() ? View.VISIBLE : View.GONE);

        // Keep the dialog within the screen height
        int screenHeight = SharedPrefUtil.getInt(getContext(), "EvbeVia.SharedPref", "screen-height", 0);
        int headerSize = getResources().getDimensionPixelSize(R.dimen.post_ride_header_height);
        int footerSize = getResources().getDimensionPixelSize(R.dimen.post_ride_footer_height);
        // Each fixed margin is a dp value turned into pixels and rounded up, so 25 at density 1.5
        // gives 38; with density 2.0, a stored height of 1920 and header and footer of 120 and 140
        // pixels, maxHeight is 1920 - 120 - 140 - 50 - 160 = 1450.
        int dialogEdgesSize = (int)Math.ceil(25 * getContext().getResources().getDisplayMetrics().density);
        int bottomAppBar = (int)Math.ceil(80 * getContext().getResources().getDisplayMetrics().density);
        int maxHeight = screenHeight - headerSize - footerSize - dialogEdgesSize - bottomAppBar;
        mScrollView.setMaxHeight(maxHeight);

        // Privacy setup runs first; for a new post it also writes PUBLIC into the builder, so the
        // builder has an audience even if the menu is never opened.
        setupPrivacyButton();
        setupContinueAndCancelButtons();

        setupOriginDestination();
        setupTimeAndDatePicker();
        setupPriceAndSeatsPickers();

        return view;
    }

    private void setupPrivacyButton() {
        // In edit mode the stored policy is only shown on the button, not written to the builder
        // again.
        if (postBuilder.isEditMode()) {
            updatePrivacyButtonText(postBuilder.getPrivacyPolicy());
        }
        else {
            setPrivacyPolicy(Post.PrivacyPolicy.PUBLIC);
        }

        // Setup privacy click listener
        mPrivacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the menu only when none is showing, so repeated taps don't stack popups.
                if ((privacyPopupMenu == null) || (!privacyPopupMenu.isShowing())) {
                    showPrivacyMenu(v);
                }
            }
        });
    }

    private void setupContinueAndCancelButtons() {
        // Continue
        int continueStringId;
        int cancelStringId;

        // Labels depend on the user's gender and on the role: four possible continue strings and
        // two cancel strings.
        if (EvbeVia.appUser().isMale()) {
            continueStringId = postBuilder.isDriver() ? R.string.main_offer_a_ride_male : R.string.main_find_a_ride_male;
            cancelStringId = R.string.main_cancel_male;
        }
        else {
            continueStringId = postBuilder.isDriver() ? R.string.main_offer_a_ride_female : R.string.main_find_a_ride_female;
            cancelStringId = R.string.main_cancel_female;
        }

        mContinueButton.setText(getString(continueStringId));
        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress bar goes up before validation; if a field is missing it comes
                // straight down again, otherwise it stays up until the save callback dismisses the
                // dialog, which every branch in saveAndContinue does.
                showProgress();
                if (isTimeAndDateComplete()) {
                    saveAndContinue();
                }
                else {
                    hideProgress();
                }
            }
        });

        // Cancel
        mCancelButton.setText(getString(cancelStringId));
        // Cancel only closes the dialog; nothing the user picked is saved.
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Checks run in a fixed order and only the first failing one shakes its picker, so one click
     * flags at most one field. For a recurring round trip with a leaving time, a returning time
     * and leaving days but no returning days, the first three checks pass and the fourth shakes
     * the returning picker.
     */
    private boolean isTimeAndDateComplete() {
        if (!postBuilder.hasLeavingTime()) {
            mTimeAndDateLayout.shakeLeavingPicker();
        } else if (postBuilder.hasReturningRide() && !postBuilder.hasReturningTime()) {
            mTimeAndDateLayout.shakeReturningPicker();
        } else if (postBuilder.isRecurring() && !postBuilder.hasLeavingDays()) {
            mTimeAndDateLayout.shakeLeavingPicker();
        } else if (postBuilder.isRecurring() && postBuilder.hasReturningRide() && !postBuilder.hasReturningDays()) {
            mTimeAndDateLayout.shakeReturningPicker();
        } else {
            return true;
        }

        return false;
    }

    public void saveAndContinue() {
        Timber.i("onDetailsStepCompleted");
        // The application context is taken up front so the failure toast doesn't need the fragment
        // to still be attached when the publish callback arrives.
        final Context appContext = getContext().getApplicationContext();
        postBuilder.saveLocally(getContext(), new PostBuilder.DbSaveActionCallback() {
            @Override
            public void onSaveToDBFinished(Post post) {
                // With a listener, the saved post is published through a Retrofit instance from
                // the host activity, which therefore has to be a BaseActivity or the cast throws
                // ClassCastException.
                if (onPostCreatedListener != null) {
                    NewPostUseCase
                            .create(BaseActivity.class.cast(getActivity()).createRetrofit(), LOG_TAG)
                            .publishPost(post, new NewPostUseCase.Callback() {
                        @Override
                        public void onSuccess(Post post) {
                            onPostCreatedListener.onPostCreated(post);
                            dismiss();
                        }

                        @Override
                        public void onFailure() {
                            // On failure the post stays saved locally but the listener is not
                            // called; the dialog still closes.
                            Toast.makeText(appContext, R.string.network_error_message, Toast.LENGTH_LONG).show();
                            dismiss();
                        }
                    });
                } else {
                    // Without a listener, the route screen is started for a result from the host
                    // activity with request code 89, so the result goes to the activity, not to
                    // this fragment.
                    Intent intent = RouteActivity.createNewPostIntent(getContext(), post.getId(), false);
                    getActivity().startActivityForResult(intent, 89);
                    // Only an edited post triggers a sync of the user posts content provider here.
                    if (postBuilder.isEditMode()) {
                        SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserPostsContentProvider", false);
                    }
                    dismiss();
                }
            }
        });
    }

    private void setupPriceAndSeatsPickers() {
        mPricePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker allows 0 to 100000 and starts at the builder's current fee;
                // cancelling leaves the fee as it was.
                NumberPickerDialogFragment
                        .newInstance(0, 100000, postBuilder.getFee(), new NumberPickerDialogFragment.OnClickListeners() {
                            @Override
                            public void onSubmit(int num) {
                                setPrice(num);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .setTitleAndColor(getString(R.string.post_a_ride_price_picker_title), R.color.beepme_primary_text_color_dark)
                        .showDialog(getActivity().getSupportFragmentManager());
            }
        });

        // Shows the stored fee at once; setPrice also writes the same value back into the builder.
        setPrice(postBuilder.getFee());

        mSeatsPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seats range from 0 to 100, starting at the builder's current count.
                NumberPickerDialogFragment
                        .newInstance(0, 100, postBuilder.getEmptySeatsNumber(), new NumberPickerDialogFragment.OnClickListeners() {
                            @Override
                            public void onSubmit(int num) {
                                setSeats(num);
                            }

                            @Override
                            public void onCancel() {
                            }
                        })
                        .setTitleAndColor(getString(R.string.post_a_ride_seats_picker_title), R.color.beepme_primary_text_color_dark)
                        .showDialog(getActivity().getSupportFragmentManager());
            }
        });

        // An edit shows the stored seats; a new post starts at 3.
        setSeats(postBuilder.isEditMode() ? postBuilder.getEmptySeatsNumber() : 3);
    }

    /**
     * Writes the fee into the builder before updating the label; a fee of 0 shows the free label
     * instead of a currency amount.
     */
    private void setPrice(int price) {
        postBuilder.setFee(price);
        String priceText = (price == 0)
                ? getContext().getString(R.string.general_free)
                : getString(R.string.post_a_ride_price_text, AppLocale.getCurrencyString(price));
        mPricePicker.setText(priceText);
    }

    private void setSeats(int seats) {
        postBuilder.setEmptySeatsNumber(seats);
        // MessageFormat fills the resource pattern's first argument with the seat count.
        String seatsText = MessageFormat.format((String) getContext().getText(R.string.bm_seats_count), seats);
        mSeatsPicker.setText(seatsText);
    }

    private void setupTimeAndDatePicker() {
        // Each callback copies the picker's selection straight into the builder; nothing is
        // checked here, that waits for isTimeAndDateComplete when Continue is pressed.
        mTimeAndDateLayout.bind(postBuilder, new PostARideTimeAndDateLayout.TimeAndDateCallbacks() {
            @Override
            public void onLeavingTimeSelected(DateTime leavingTime, GeneralTimeEnum leavingTimeType, String leavingWeekday, String leavingTimeOfDay, Set<Integer> days) {
                postBuilder.setLeavingTime(leavingTime);
                postBuilder.setLeavingTimeType(leavingTimeType, leavingWeekday, leavingTimeOfDay);
                postBuilder.setLeavingDays(days);
            }

            @Override
            public void onReturningTimeSelected(DateTime returningTime, GeneralTimeEnum returningTimeType, String returningWeekday, String returningTimeOfDay, Set<Integer> days) {
                postBuilder.setReturningTime(returningTime);
                postBuilder.setReturningTimeType(returningTimeType, returningWeekday, returningTimeOfDay);
                postBuilder.setReturningDays(days);
                // Picking a returning time also sets the trip to round trip, without waiting for
                // onReturningEnabled.
                postBuilder.setAsRoundTrip();
            }

            @Override
            public void onRecurringChanged(boolean isRecurring) {
                // Recurring maps to USUALLY and anything else to ONE_TIME; this is the frequency
                // the builder holds when Continue is pressed.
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
        // An exact location wins over the general one; if the builder has neither, that side of
        // the layout is left untouched.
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
            public void onSwap(Location currentOrigin, Location currentDestination) {
                // The builder is swapped first and both sides are then re-read from it, so the
                // display follows the builder; the Location arguments passed by the layout are not
                // used.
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
                // Tapping either end does not edit it here; both open the same prompt to change
                // group instead.
                showChangeGroupDialog();
            }

            @Override
            public void onDestinationClick() {
                showChangeGroupDialog();
            }
        });
    }

    private void showChangeGroupDialog() {
        GenericYesNoDialogFragment
                .newInstance(
                        ((Integer) R.string.change_group_dialog_title),
                        ((Integer) R.string.change_group_dialog_body),
                        ((Integer) R.string.change_group_dialog_positive_button),
                        ((Integer) R.string.change_group_dialog_negative_button),
                        new GenericYesNoDialogFragment.OnButtonClicked() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Accepting closes the prompt, starts the join-group wizard on the
                                // host activity and closes this dialog as well, leaving the draft
                                // unsaved.
                                dialog.dismiss();
                                JoinGroupWizardActivity.startWithNewUserFlow((BaseActivity) getActivity(), false);
                                dismiss();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                            }
                        }
                )
                .showDialog(getActivity().getSupportFragmentManager());
    }


    /**
     * Buttons become INVISIBLE rather than GONE, so they keep their space and the footer doesn't
     * shift while the bar shows.
     */
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
        mContinueButton.setVisibility(View.INVISIBLE);
        mCancelButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Called when validation fails, putting the buttons back and removing the bar from the layout.
     */
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
        mContinueButton.setVisibility(View.VISIBLE);
        mCancelButton.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the builder's policy and the button label in step; the menu items and the new-post
     * default all go through here.
     */
    public void setPrivacyPolicy(Post.PrivacyPolicy privacyPolicy) {
        postBuilder.setPrivacyPolicy(privacyPolicy);
        updatePrivacyButtonText(privacyPolicy);
    }

    public void showPrivacyMenu(View anchor) {
        // A fresh menu is built on every open, since the dismiss listener clears the previous one.
        createPrivacyMenu();
        privacyPopupMenu.showAtView(mPrivacyButton, anchor);
    }

    private void createPrivacyMenu() {
        MenuAdapter.MenuItemList items = new MenuAdapter.MenuItemList();

        // Each item records the chosen audience in analytics, applies it through setPrivacyPolicy
        // and closes the menu.
        items.add(new AudienceItem(R.string.submit_ride_privacy_public, R.string.submit_ride_privacy_public_subtext,
                R.drawable.ic_audience_public_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PUBLIC.name()));
                setPrivacyPolicy(Post.PrivacyPolicy.PUBLIC);
                privacyPopupMenu.dismiss();
            }
        }));


        items.add(new AudienceItem(R.string.submit_ride_privacy_beepme, R.string.submit_ride_privacy_beepme_subtext,
                R.drawable.ic_audience_partners_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PARTNERS.name()));
                setPrivacyPolicy(Post.PrivacyPolicy.PARTNERS);
                privacyPopupMenu.dismiss();
            }
        }));

        // Only the private item's subtext depends on the user's gender.
        items.add(new AudienceItem(R.string.submit_ride_privacy_private, (EvbeVia.appUser().isMale())?R.string.submit_ride_privacy_private_subtext_male: R.string.submit_ride_privacy_private_subtext_female,
                R.drawable.ic_audience_private_small, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(new NewRideChangeAudienceEvent().type(Post.PrivacyPolicy.PRIVATE.name()));
                setPrivacyPolicy(Post.PrivacyPolicy.PRIVATE);
                privacyPopupMenu.dismiss();
            }
        }));

        privacyPopupMenu = new BeepMePopupMenu(
                getContext(),
                items,
                false,
                getContext().getResources().getDimensionPixelSize(R.dimen.popup_audience_menu)
        );

        privacyPopupMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing the field lets the next tap on the privacy button open a new menu.
                privacyPopupMenu = null;
            }
        });
    }

    private void updatePrivacyButtonText(Post.PrivacyPolicy privacyPolicy) {
        int privacyStringId;
        // Any policy other than PARTNERS or PRIVATE, PUBLIC included, falls to the default public
        // label.
        switch (privacyPolicy) {
            case PARTNERS:
                privacyStringId = R.string.submit_ride_post_partners;
                break;
            case PRIVATE:
                privacyStringId = R.string.submit_ride_post_privately;
                break;
            default:
                privacyStringId = R.string.submit_ride_post_publicly;
                break;
        }
        mPrivacyButton.setText(privacyStringId);
    }

}
