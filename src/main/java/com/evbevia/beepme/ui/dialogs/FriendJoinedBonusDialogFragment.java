/*
 * Shows a full-width dialog telling the user that a friend joined and offering a coin bonus to
 * both. The friend comes from the otherUser field if it is already set, as after a state restore;
 * otherwise it is loaded over the network by otherUserId while a loader dialog is shown. Once the
 * friend is known, populateViews fills the texts, prize labels and both profile images, and wires
 * the close and claim buttons. An optional dismiss listener is told whether the user closed or
 * claimed; when it is present, back presses and outside touches do not close the dialog. Load
 * results that arrive while paused wait in pendingLoadResult until onResume.
 */
package com.evbevia.beepme.ui.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.GetUserUseCase;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;
import com.bumptech.glide.Glide;

public class FriendJoinedBonusDialogFragment extends AbstractGenericDialogFragment {
    public static final String TAG = FriendJoinedBonusDialogFragment.class.getSimpleName();

    @BindView(R.id.friend_joined_close_button)
    ImageView closeButton;

    @BindView(R.id.friend_joined_dialog_title)
    TextView title;

    @BindView(R.id.friend_join_body_textView)
    TextView body;

    @BindView(R.id.imageView_my_profile_pic)
    CircularImageView myUserImage;

    @BindView(R.id.imageView_other_profile_pic)
    CircularImageView otherUserImage;

    @BindView(R.id.friend_join_claim_bonus_button)
    TextView claimBonusButton;

    @BindView(R.id.other_profile_coins_text)
    TextViewOutline otherUserCoinPrize;

    @BindView(R.id.my_profile_coins_text)
    TextViewOutline myUserCoinPrize;

    @Override
    protected boolean isCanceledOnTouchOutside() {
        // With a listener, outside touches must not close the dialog, since that path calls
        // neither onDismissed nor onClaimed.
        return dismissListener == null;
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return dismissListener == null;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * Set by newInstance and saved by the Icepick state class; used to fetch the friend when
     * otherUser is not yet available.
     */
    String otherUserId;

    /**
     * Filled by a successful load or by a state restore; User.NULL counts as absent.
     */
    User otherUser;

    String source;

    /**
     * When non-null it also makes the dialog non-cancelable, through isDialogCancelable,
     * isCanceledOnTouchOutside and the setCancelable call in getCustomView.
     */
    private OnDialogDismissListener dismissListener;

    /**
     * The outcome of the user load when it arrived while the fragment was not resumed; onResume
     * runs it.
     */
    private Runnable pendingLoadResult;

    public static FriendJoinedBonusDialogFragment newInstance(String otherUserId, String source, OnDialogDismissListener dismissListener) {
        FriendJoinedBonusDialogFragment fragment = new FriendJoinedBonusDialogFragment();
        fragment.otherUserId = otherUserId;
        fragment.source = source;
        fragment.dismissListener = dismissListener;
        
        // Tracked when the fragment is created, before it is shown, with the caller's source
        // string.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("friend joined bonus dialog - opened", null, source));
        
        return fragment;
    }

    @Override
    protected View getCustomView() {
        // Applied to the fragment itself as well as reported through isDialogCancelable, so back
        // presses follow the same listener rule.
        setCancelable(dismissListener == null);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_friend_joined_bonus, null);
        ButterKnife.bind(this, view);

        // A restored or already loaded user skips the network load; User.NULL is treated like null
        // and triggers a new fetch.
        if (otherUser != null && !otherUser.equals(User.NULL)) {
            populateViews();
        } else {
            loadOtherUser();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before running, so a runnable that stores a fresh pending result while running
        // is not wiped out afterwards, and each stored result runs once.
        if (pendingLoadResult != null) {
            Runnable loadResult = pendingLoadResult;
            pendingLoadResult = null;
            loadResult.run();
        }
    }

    private void populateViews() {
        int coinPrizeFirstRun;
        ActionDetail coinActionFirstRun = ActionDetail.getByKey("bonus_add_a_friend");
        // Default bonus when the action detail is not available
        if (coinActionFirstRun.equals(ActionDetail.NULL)) {
            coinPrizeFirstRun = 15;
        } else {
            coinPrizeFirstRun = (int) coinActionFirstRun.getCoins();
        }

        // Both labels show the same prize: with no detail for the key they read "+15", and a
        // detail worth 20 coins gives "+20".
        otherUserCoinPrize.setText("+" + coinPrizeFirstRun);
        myUserCoinPrize.setText("+" + coinPrizeFirstRun);

        title.setText(EvbeVia.appUser().isMale() ? R.string.friend_joined_bonus_dialog_title_male : R.string.friend_joined_bonus_dialog_title_female);
        // Picks one of four texts by the genders of the app user and the friend; for example, a
        // female user with a male friend gets text_female_male. Each text is formatted with the
        // friend's first name and the coin prize.
        body.setText(
                getString(EvbeVia.appUser().isMale() ? (otherUser.isMale() ? R.string.friend_joined_bonus_dialog_text_male_male : R.string.friend_joined_bonus_dialog_text_male_female) :
                        (otherUser.isMale() ? R.string.friend_joined_bonus_dialog_text_female_male : R.string.friend_joined_bonus_dialog_text_female_female), otherUser.getFirstName(), coinPrizeFirstRun)
        );

        claimBonusButton.setText(EvbeVia.appUser().isMale() ? R.string.friend_joined_bonus_dialog_button_male : R.string.friend_joined_bonus_dialog_button_female);

        // Glide.with rejects a null context or a destroyed activity with these exceptions; the
        // image is then left as the layout shows it.
        try {
            Glide.with(getContext()).load(EvbeVia.appUser().getUser().getProfileImageUrl()).placeholder(R.drawable.ic_profile_male_placeholder).error(R.drawable.ic_profile_male_placeholder).dontAnimate().into(myUserImage);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }

        try {
            Glide.with(getContext()).load(otherUser.getProfileImageUrl()).placeholder(R.drawable.ic_profile_male_placeholder).error(R.drawable.ic_profile_male_placeholder).dontAnimate().into(otherUserImage);
        } catch (IllegalArgumentException | IllegalStateException ignored) {
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener hears onDismissed before the dialog closes; without a listener the
                // close is silent and records no event.
                if (dismissListener != null) {
                    dismissListener.onDismissed();
                }
                dismiss();
            }
        });

        claimBonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("friend joined bonus dialog - clicked", null, source));
                // Claiming reports onClaimed, not onDismissed, so a listener gets exactly one of
                // the two calls per button press.
                if (dismissListener != null) {
                    dismissListener.onClaimed();
                }
                dismiss();
            }
        });
    }

    private void loadOtherUser() {
        // Shown on the activity's fragment manager as a separate dialog, and dismissed in
        // whichever callback branch runs while resumed.
        final LoaderDialogFragment loaderDialog = LoaderDialogFragment.newInstance();
        loaderDialog.showDialog(getActivity().getSupportFragmentManager());

        // The callback may arrive after the fragment has paused. Each branch checks isResumed
        // before touching the views or dialogs, and otherwise leaves itself for onResume.
        GetUserUseCase.create(TAG).fetchUser(getBaseActivity().createRetrofit(), otherUserId, new GetUserUseCase.Callback() {
            @Override
            public void onSuccess(final User user) {
                // Stored even while paused, so the user is already in the field if state is saved
                // before the pending result runs.
                otherUser = user;

                if (isResumed()) {
                    loaderDialog.dismiss();
                    populateViews();
                } else {
                    // Only the latest result is kept, and a later one replaces it; replaying
                    // onSuccess with the same user then takes the resumed branch.
                    pendingLoadResult = new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(user);
                        }
                    };
                }
            }

            @Override
            public void onFailure() {
                // On failure the user sees a toast, and the dialog closes and reports onDismissed.
                // When not resumed, this happens once the fragment resumes.
                if (isResumed()) {
                    loaderDialog.dismiss();
                    // Uses the shared network error text for any failure the use case reports.
                    Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                    if (dismissListener != null) {
                        dismissListener.onDismissed();
                    }
                    dismiss();
                } else {
                    pendingLoadResult = new Runnable() {
                        @Override
                        public void run() {
                            onFailure();
                        }
                    };
                }
            }
        });
    }

    public interface OnDialogDismissListener {
        void onDismissed();

        void onClaimed();
    }
}
