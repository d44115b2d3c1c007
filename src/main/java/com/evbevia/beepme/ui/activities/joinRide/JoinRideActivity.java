/*
 * Runs a wizard that either creates a request to join another user's ride post or edits an
 * existing ride request. It steps through pickup, drop-off and payment fragments, each swapped
 * into one container. Callers start it through one of the static starters with request code 7533
 * and read the outcome from the result Intent. Every step fragment reads and writes the same
 * JoinRideBuilder held here, then calls the matching on…StepDone method, which either advances or,
 * in edit mode, ends the wizard. A new request first passes a karma check and may charge karma
 * after a successful join.
 */
package com.evbevia.beepme.ui.activities.joinRide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.JoinRideBuilder;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.toolbars.JoinRideToolbar;
import com.evbevia.beepme.util.FragmentsUtil;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.evbevia.beepme.util.SupportUtil;

import org.joda.time.DateTime;

import timber.log.Timber;

public class JoinRideActivity extends BaseActivity {

	
    /**
     * Starts a new join request for postToJoin, with postAsked passed alongside into
     * JoinRideBuilder.newInstance; the result reaches the calling activity under 7533.
     */
    public static void startWithPost(final BaseActivity activity, final Post postToJoin, final Post postAsked) {
        final Intent i = new Intent(activity, JoinRideActivity.class);
        i.putExtra("post-to-join", postToJoin);
        i.putExtra("requested-post", postAsked);
        activity.startActivityForResult(i, 7533);
    }

    /**
     * Same extras as startWithPost, but the fragment starts the activity itself, so the result
     * comes back to the fragment.
     */
    public static void startWithPostFromFragment(final BaseFragment fragment, final Post postToJoin, final Post postAsked) {
        final Intent i = new Intent(fragment.getContext(), JoinRideActivity.class);
        i.putExtra("post-to-join", postToJoin);
        i.putExtra("requested-post", postAsked);
        fragment.startActivityForResult(i, 7533);
    }

    /**
     * Starts edit mode: fragmentToStart 1, 2 or 3 opens pickup, drop-off or payment, and any other
     * non-negative value finishes at once.
     */
    public static void startEditRideRequest(final BaseFragment fragment, final RideRequest requestToEdit, final int fragmentToStart) {
        final Intent i = new Intent(fragment.getContext(), JoinRideActivity.class);
        i.putExtra("ride-request-to-edit-key", requestToEdit);
        i.putExtra("fragment-to-open-key", fragmentToStart);
        fragment.startActivityForResult(i, 7533);
    }

    private static final String TAG = JoinRideActivity.class.getSimpleName();
    /**
     * Set only on the edit path in onCreate; it makes each step's done callback close the wizard
     * instead of moving to the next step.
     */
    private boolean editMode = false;
    /**
     * True only when checkKarma passed on a positive karma balance, not on unexpired infinite
     * karma and not through the purchase dialog; finishWizard then runs the coin update before
     * returning.
     */
    private boolean usesKarma = false;

    @BindView(R.id.join_ride_toolbar)
    JoinRideToolbar mToolbar;

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_ride);

        ButterKnife.bind(this);
        // The toolbar's back button reuses onBackPressed so it behaves like the system back key,
        // and the partner button does nothing.
        mToolbar.setOnToolbarButtonsClickListener(new JoinRideToolbar.OnToolbarButtonsClickListener() {
            @Override
            public void onMessageClicked() {
                MessengerActivity.openFromUser(JoinRideActivity.this, joinRideBuilder.getRideRequest().getOtherUser(), TAG);
            }

            @Override
            public void onBackClicked() {
                onBackPressed();
            }

            @Override
            public void onPartnerClicked() {
            }

            @Override
            public void onRateUsClicked() {
                RateUsDialogFragment
                        .newInstance(TAG)
                        .show(getSupportFragmentManager(), RateUsDialogFragment.TAG);
            }

            @Override
            public void onDevClicked() {
                SupportUtil.contactSupport(JoinRideActivity.this, createRetrofit(), TAG);
            }
        });

        final Post postAsked = (Post) getIntent().getSerializableExtra("requested-post");
        final Post postToJoin = (Post) getIntent().getSerializableExtra("post-to-join");

        // A post to join marks a new request; without one the intent is read as an edit of an
        // existing request.
        if (postToJoin != null) {
            // New Ride Request
            if (!checkKarma()) {
            	// Without usable karma the builder is not created yet; the purchase dialog creates
            	// it only when the user confirms.
            	showBuyKarmaDialog(postToJoin, postAsked);
            } else {
            	joinRideBuilder = JoinRideBuilder.newInstance(postToJoin, postAsked);
            	startPickupStep();
            }
        } else {
            // Edit Ride Request
            final RideRequest request = (RideRequest) getIntent().getSerializableExtra("ride-request-to-edit-key");
            // -1 stands for an absent step extra; with it, or with a null request, neither the
            // builder nor any step is set up.
            final int startStep = getIntent().getIntExtra("fragment-to-open-key", -1);
            if (request != null && startStep > -1) {
            	// true builds the builder for editing, and each case calls the builder's matching
            	// onEdit method before showing its step.
            	joinRideBuilder = JoinRideBuilder.newInstance(request, true);
                editMode = true;
            	switch (startStep) {
                case 1:
                	joinRideBuilder.onEditPickup();
                    startPickupStep();
                    break;
                case 2:
                	joinRideBuilder.onEditDropOff();
                    startDropOffStep();
                    break;
                case 3:
                	joinRideBuilder.onEditPayment();
                    startPaymentStep();
                    break;
                default:
                    finish();
                    break;
            	}
            }
        }
    }
    
    
    // True when the user has unexpired infinite karma or a positive karma balance.
    private boolean checkKarma() {
        // Example: an expiry string that Joda's DateTime parses to a time after now returns true
        // and leaves usesKarma false; otherwise a karma of 3 sets usesKarma and returns true,
        // while 0 or below returns false.
        boolean showBuyKarmaDialog = false;
        final SecurePreferencesUtil secure = new SecurePreferencesUtil(this, "EvbeVia.SecureSharedPref", true);
        final String expiry = secure.getString("infinite_karma");
        if (expiry != null && new DateTime(expiry).isAfter(DateTime.now())) {
            Timber.d("User Has infinite Karma", new Object[0]);
        } else {
            long userKarma = EvbeVia.appUser().getUser().getKarma();
            if (userKarma > 0) {
                usesKarma = true;
            } else {
                showBuyKarmaDialog = true;
            }
        }
        return !showBuyKarmaDialog;
    }
    
    
    
    private void showBuyKarmaDialog(final Post postToJoin, final Post postAsked) {
        // Confirm continues the same way as a user with karma would, except that usesKarma stays
        // false; dismiss returns RESULT_CANCELED to the caller.
        BuyKarmaDialogFragment.newInstance(false, TAG, new BuyKarmaDialogFragment.Callbacks() {
            @Override
            public void onConfirmed() {
            	joinRideBuilder = JoinRideBuilder.newInstance(postToJoin, postAsked);
            	startPickupStep();
            }

            @Override
            public void onDismissed() {
                setResult(Activity.RESULT_CANCELED, new Intent());
                finish();
            }
        }).show(getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);
    }

    @Override
    public void onBackPressed() {
    	hideKeyboardFromWindow();
    	// With more than one back stack entry, back pops the top one; with one or none, the whole
    	// wizard ends as RESULT_CANCELED.
    	if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        }
    }

    /**
     * Shared by all step fragments through getJoinRideBuilder. Icepick keeps it across
     * recreation under "mJoinRideBuilder".
     */
    JoinRideBuilder joinRideBuilder;
    
    @BindView(R.id.join_ride_progress_bar)
    ProgressBar mProgressBar;

    /**
     * Step fragments call this to show their own title in the toolbar.
     */
    void setTitleRes(final int titleRes) {
    	mToolbar.setToolbarTitle(titleRes);
    }

    // Pickup step done: finish when editing, else go on to drop-off.
    void onPickupStepDone() {
        if (editMode) {
            finishWizard(null);
        } else {
            startDropOffStep();
        }
    }
    
    private void startPickupStep() {
        Timber.i("startPickupStep");
        showFragment(JoinRidePickupStepFragment.newInstance(), JoinRidePickupStepFragment.TAG);
    }
    
    private void startDropOffStep() {
        Timber.i("startDropOffStep");
        showFragment(JoinRideDropOffStepFragment.newInstance(), JoinRideDropOffStepFragment.TAG);
    }
    
    private void startPaymentStep() {
        Timber.i("startPaymentStep");
        showFragment(JoinRidePaymentStepFragment.newInstance(), JoinRideDropOffStepFragment.TAG);
    }

    
    private void hideKeyboardFromWindow(){
    	
    	// The toolbar's window token is the activity window's, so this closes the keyboard for
    	// whichever field has focus.
    	InputMethodManager imm = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(mToolbar.getWindowToken(), 0);
    	
    }
    

    // Drop-off step done: finish when editing, else go on to payment.
    void onDropOffStepDone() {
        if (editMode) {
            finishWizard(null);
        } else {
            startPaymentStep();
        }
    }
    
    // Payment step done: finish when editing, else send the join request.
    void onPaymentStepDone() {
        if (editMode) {
            finishWizard(null);
        } else {
            // Sends the request through Retrofit; on success the returned post is saved locally
            // before finishWizard builds the result from it.
            joinRideBuilder.joinRide(TAG, createRetrofit(), new RideRequestUseCase.Callback() {
                @Override
                public void onSuccess(final Post post) {
                    Timber.d("onSuccess: join ride");
                    post.savePost();
                    finishWizard(post);
                }
                
                @Override
                public void onError(final Throwable e) {
                    Timber.e(e, "onFailure - %s", e.getMessage());
                    // On failure a retry dialog appears; retry runs onPaymentStepDone again, which
                    // sends the whole request again from the same builder.
                    GenericYesNoDialogFragment.newInstance(
                    		R.string.network_error_no_network_available_title, 
                    		R.string.network_error_no_network_available_body,
                    		R.string.general_retry, 
                    		R.string.general_cancel,
                    		new GenericYesNoDialogFragment.OnButtonClicked() {
								@Override
								public void onPositive(MaterialDialog dialog) {
									onPaymentStepDone();
								}
								
								@Override
								public void onNegative(MaterialDialog dialog) {
									// Cancel finishes without calling setResult, so the caller
									// receives the default RESULT_CANCELED with no data.
									hideKeyboardFromWindow();
									finish();
								}
							}).show(getSupportFragmentManager(), GenericYesNoDialogFragment.class.getSimpleName());
                }
            });
        }
    }

    private void showFragment(final Fragment fragment, final String tag) {
        // Each step replaces the one shown before it in R.id.content_fragment.
        FragmentsUtil.replaceFragment(getSupportFragmentManager(), fragment, tag, R.id.content_fragment);
    }

    JoinRideBuilder getJoinRideBuilder() {
        return joinRideBuilder;
    }

    /**
     * Branch order matters: edit mode always returns RESULT_OK with the edited request, even when
     * post is null; a new request with no post cancels; a post with usesKarma waits for the coin
     * update; any other post returns at once.
     */
    private void finishWizard(final Post post) {
        Timber.d("finish wizard", new Object[0]);
        hideKeyboardFromWindow();
        Intent data = new Intent();
        if (editMode) {
            // The changed flag is true only when the builder is itself in edit mode and also
            // reports a change.
            data.putExtra("ride-request-changed-key", joinRideBuilder.isEditMode() && joinRideBuilder.isChanged());
            data.putExtra("saved-ride-request-key", joinRideBuilder.getRideRequest());
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (post == null) {
            setResult(Activity.RESULT_CANCELED, new Intent());
            finish();
        } else if (usesKarma) {
            // The result is returned from both onSuccess and onFailure, so a failed coin update
            // never blocks or cancels the join result.
            CoinsNCreditUseCase.newInstance(createRetrofit(), TAG)
                    .updateCoinsAndCredit(
                            0,
                            0,
                            1,
                            0,
                            "join ride",
                            new CoinsNCreditUseCase.Callback() {
                                @Override
                                public void onSuccess() {
                                    returnPostResult(post);
                                }

                                @Override
                                public void onFailure() {
                                    returnPostResult(post);
                                }
                            });
        } else {
            returnPostResult(post);
        }
    }

    /**
     * Returns, under RESULT_OK, the new-request flag, the saved post, and the ride request inside
     * that post that matches the joined post's id.
     */
    private void returnPostResult(final Post post) {
        final Intent data = new Intent();
        data.putExtra("new-ride-request-created-key", joinRideBuilder.isNewRequest());
        data.putExtra("saved-post-ride-request-key", post);
        data.putExtra("saved-ride-request-key", post.getRideRequestByWithPost(joinRideBuilder.getPostToJoinId()));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
