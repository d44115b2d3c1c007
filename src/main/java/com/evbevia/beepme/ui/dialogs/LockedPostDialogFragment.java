/*
 * Shows a dialog that offers several ways to unlock a locked post: paying one of two coin prices
 * read from ActionDetail entries, asking friends through an invite dialog, or returning from a
 * share flow that reports back through onActivityResult. The post, an analytics source and an
 * optional callback come in through newInstance and are kept only in fields. onCreateDialog builds
 * the window and binds the views, and then setupViews fills in the prices and wires every button.
 * Coin and pro unlocks go through unlockPost and UnlockPostUseCase, while the ask-friends path
 * calls post.unlock() directly.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CoinsTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.UnlockPostUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.learnMore.LearnMoreActivity;
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;
import com.evbevia.beepme.ui.views.views.SpannableTextView;

import java.text.MessageFormat;

import timber.log.Timber;

public class LockedPostDialogFragment extends BaseDialogFragment {
    /**
     * Passed to UnlockPostUseCase.create and to the child dialogs opened here, and appended to
     * source in analytics labels.
     */
    public static final String TAG = LockedPostDialogFragment.class.getSimpleName();

    @BindView(R.id.blocked_post_title)
    TextView blockingTitle;

    @BindView(R.id.blocked_post_body)
    SpannableTextView blockingBody;

    @BindView(R.id.locked_post_progressBar)
    ProgressBar blockingProgressBar;

    @BindView(R.id.blocked_post_close_button)
    ImageView closeButton;

    @BindView(R.id.unlock_post_for_coins_first_button)
    LinearLayout unlockPostsForCoinsFirstButton;

    @BindView(R.id.unlock_post_for_coins_first_button_text)
    TextView unlockPostsForCoinsFirstButtonText;

    @BindView(R.id.unlock_post_for_coins_first_button_num_coins)
    TextView unlockPostsForCoinsFirstButtonPrice;

    @BindView(R.id.unlock_post_for_coins_second_button)
    LinearLayout unlockPostsForCoinsSecondButton;

    @BindView(R.id.unlock_post_for_coins_second_button_text)
    TextView unlockPostsForCoinsSecondButtonText;

    @BindView(R.id.unlock_post_for_coins_second_button_num_coins)
    TextView unlockPostsForCoinsSecondButtonPrice;

    @BindView(R.id.unlock_post_ask_friends_third_button)
    RelativeLayout unlockPostsAskFriendsThirdButton;

    @BindView(R.id.unlock_post_ask_friends_text)
    TextView unlockPostsAskFriendsThirdButtonText;

    @BindView(R.id.dialog_become_a_pro_text)
    TextView becomeAProText;

    @BindView(R.id.become_a_pro_button)
    TextView becomeAProButton;

    @BindView(R.id.help_the_community_button)
    TextView helpTheCommunityButton;


    /**
     * Stored directly rather than in an arguments Bundle. Because post.unlock() runs on this same
     * object, the caller's instance reflects the unlock.
     */
    private Post post;
    /**
     * May be null; every use checks it before calling onPostUnlocked.
     */
    private LockedPostDialogCallbacks callbacks;
    private boolean canDismiss = true;
    /**
     * Set by onActivityResult when enough shares are reported, and consumed by onResume.
     */
    private boolean unlockPending = false;
    /**
     * Sent with every tracked event, and combined with TAG as the source for the bonus coins
     * dialog.
     */
    private String source;
    /**
     * Prices and share thresholds for the two coin buttons. setupViews fills them in; until it
     * runs they stay 0.
     */
    private int firstButtonCoins;
    private int firstButtonShares;
    private int secondButtonCoins;
    private int secondButtonShares;

    public static LockedPostDialogFragment newInstance(Post post, String source,LockedPostDialogCallbacks callbacks) {
        LockedPostDialogFragment dialog = new LockedPostDialogFragment();
        dialog.post = post;
        dialog.source = source;
        dialog.callbacks = callbacks;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Cancellation is enabled on both the Dialog and the fragment, so a back press or a touch
        // outside closes the dialog.
        Dialog dialo = new Dialog(getActivity());
        dialo.setCanceledOnTouchOutside(true);
        dialo.setCancelable(true);
        setCancelable(true);
        // Must come before setContentView below, because Android rejects feature requests once
        // content has been added to the window.
        dialo.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialo.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_locked_post, null);

        dialo.setContentView(view);

        // With a transparent window background, only the inflated layout's own background is
        // visible, without the default dialog frame.
        dialo.getWindow().setBackgroundDrawable(new

                ColorDrawable(Color.TRANSPARENT));

        dialo.show();

        // Binding needs the inflated view, and setupViews uses every bound field, so bind has to
        // run first.
        ButterKnife.bind(this, view);
        setupViews();

        return dialo;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // The open event is tracked only after super.show has committed the fragment transaction.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("unlock post dialog - open",null,source));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog d = this.getDialog();
        if (d != null) {
            // Applied in onStart, once the dialog window exists: the dialog spans the screen
            // width, its height follows the content, and the background is set transparent again.
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            d.getWindow().setBackgroundDrawable(new

                    ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult runs before the fragment resumes, so it only sets the flag. The unlock,
        // which is free of coins, starts here, and the flag is cleared so that a later resume does
        // not repeat it.
        if (unlockPending) {
            unlockPost(0);
            unlockPending = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("onActivityResult: requestCode=%d, resultCode=%d, data=%s", requestCode, resultCode, data);
        // result of the share flow: unlock once enough shares were made
        if (requestCode == 9154 && resultCode == Activity.RESULT_OK) {

            // A missing extra reads as 0 shares.
            Timber.d("share counter %d", data.getIntExtra("post-got-boosted-key",0));
            // Only the first button's threshold is checked. With the fallback of 1, a count of 0
            // leaves the post locked, while a count of 1 or more marks the unlock as pending.
            if (data.getIntExtra("post-got-boosted-key",0) >= firstButtonShares) {
                Timber.d("unlocking post");
                unlockPending = true;
            }
        }
    }

    protected void setupViews() {

        // When a lookup yields ActionDetail.NULL, the fallbacks are 1 share and 4 coins for the
        // first button, and 1 share and 7 coins for the second. Otherwise both values are narrowed
        // to int by the casts.
        ActionDetail unlockPost1 = ActionDetail.getByKey("unlock_post_1");
        if(ActionDetail.NULL.equals(unlockPost1)){
            firstButtonShares = 1;
            firstButtonCoins = 4;
        }
        else{
            firstButtonShares = (int) unlockPost1.getShares();
            firstButtonCoins = (int) unlockPost1.getCoins();
        }

        ActionDetail unlockPost2 = ActionDetail.getByKey("unlock_post_2");
        if(ActionDetail.NULL.equals(unlockPost2)){
            secondButtonShares = 1;
            secondButtonCoins = 7;
        }
        else{
            secondButtonShares = (int) unlockPost2.getShares();
            secondButtonCoins = (int) unlockPost2.getCoins();
        }


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("unlock post dialog - dismiss",null,source));
                closeDialog();
            }
        });

        blockingTitle.setText(R.string.blocked_post_dialog_title);

        // A TextView does not pass taps to clickable spans in its text unless a link movement
        // method is set, and the read-more section below needs those taps.
        blockingBody.setMovementMethod(LinkMovementMethod.getInstance());

        // Two sections are built here: the body text chosen by the user's gender, and then a
        // read-more link. refreshText is called only after both exist.
        blockingBody.getSection()
                .setTextRes(EvbeVia.appUser().isMale() ? R.string.blocked_post_dialog_body_male : R.string.blocked_post_dialog_body_female)
                .setBackgroundColorRes(R.color.spread_the_word_body_color)
                .build();

        blockingBody.getSection()
                .setTextRes(EvbeVia.appUser().isMale() ? R.string.general_read_more_male: R.string.general_read_more_female)
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the host activity to be a BaseActivity.
                        LearnMoreActivity.start((BaseActivity) getActivity(), 2);
                    }
                }).build();

        blockingBody.refreshText();

        setupUnlockButtons();

        becomeAProText.setText(EvbeVia.appUser().isMale() ? R.string.free_forever_item_free_keys_text_male: R.string.free_forever_item_free_keys_text_female);
        becomeAProButton.setText(EvbeVia.appUser().isMale() ? R.string.free_forever_item_become_a_pro_button_text_male: R.string.free_forever_item_become_a_pro_button_text_female);
        becomeAProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BecomeAProDialogFragment.newInstance(TAG).showDialog(getActivity().getSupportFragmentManager());
            }
        });

        helpTheCommunityButton.setText(EvbeVia.appUser().isMale() ? R.string.free_forever_item_help_the_community_button_text_male: R.string.free_forever_item_help_the_community_button_text_female);
        helpTheCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeForeverDialogFragment.newInstance(TAG, BecomeAProItem.Type.NO_LOCKED_POSTS)
                        .show(getActivity().getSupportFragmentManager(), FreeForeverDialogFragment.simpleName);
            }
        });
    }

    /**
     * Builds the click handler shared by both coin buttons, with coins captured as that button's
     * price. A pro user unlocks for 0 coins. Otherwise the balance decides: with a price of 4, a
     * balance of 4 or more calls unlockPost(4), while a balance of 3 opens the bonus coins dialog.
     * That dialog's callback does nothing, so the user has to tap the button again after getting
     * coins.
     */
    private View.OnClickListener createUnlockClickListener(final int coins){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(EvbeVia.appUser().getUser().isPro()){
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("unlock post dialog - button clicked","pro",source));
                    unlockPost(0);
                }
                else{
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("unlock post dialog - button clicked",coins + "coins",source));
                    if(EvbeVia.appUser().getUser().getBeepCoins() >= coins){
                        unlockPost(coins);
                    }
                    else{
                        GetBonusCoinsDialogFragment.newInstance(source + "."+ TAG, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                            @Override
                            public void onAmountChanged() {}
                        })
                                .show(getActivity().getSupportFragmentManager(),GetBonusCoinsDialogFragment.TAG);
                    }
                }

            }
        };
    }

    private void setupUnlockButtons() {
        unlockPostsForCoinsFirstButton.setVisibility(View.VISIBLE);

        // Both buttons share one pattern, filled with 1 and 2 through MessageFormat. Any
        // apostrophes in it must therefore be doubled. The cast also requires the resource to be
        // unstyled, because getText returns a styled CharSequence for styled strings.
        String firstButtonText = MessageFormat.format((String) getContext().getText(R.string.blocked_post_dialog_unlock_for_coins_buttons_text), 1);
        unlockPostsForCoinsFirstButtonText.setText(firstButtonText);
        // Only the first button switches to a free label for pro users. The second button always
        // shows its price, but the shared handler still charges a pro user 0 coins.
        if (EvbeVia.appUser().getUser().isPro()) {

            unlockPostsForCoinsFirstButtonPrice.setText(R.string.general_free);
        } else {
            unlockPostsForCoinsFirstButtonPrice.setText(String.valueOf(firstButtonCoins));
        }
        unlockPostsForCoinsFirstButton.setOnClickListener(createUnlockClickListener(firstButtonCoins));

        unlockPostsForCoinsSecondButton.setVisibility(View.VISIBLE);

        String secondButtonText = MessageFormat.format((String) getContext().getText(R.string.blocked_post_dialog_unlock_for_coins_buttons_text), 2);
        unlockPostsForCoinsSecondButtonText.setText(secondButtonText);
        unlockPostsForCoinsSecondButtonPrice.setText(String.valueOf(secondButtonCoins));
        unlockPostsForCoinsSecondButton.setOnClickListener(createUnlockClickListener(secondButtonCoins));



        unlockPostsAskFriendsThirdButton.setVisibility(View.VISIBLE);
        unlockPostsAskFriendsThirdButtonText.setText(EvbeVia.appUser().isMale() ? R.string.blocked_post_dialog_ask_friends_button_text_male: R.string.blocked_post_dialog_ask_friends_button_text_female);

        unlockPostsAskFriendsThirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view2) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("unlock post dialog - button clicked","ask friends",source));
                InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.UNLOCK_POST_ASK, TAG,new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean succeeded, int numOfFreeKeysToDeduct) {
                        // Unlocks without calling UnlockPostUseCase. If the invite does not
                        // succeed, this dialog stays open.
                        if(succeeded){
                            post.unlock();
                            if (callbacks != null) callbacks.onPostUnlocked(post);
                            dismiss();
                        }
                    }

                    @Override
                    public void onDismissed() {
                    }
                }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
            }
        });
    }

    /**
     * Sends the unlock request for post with the given number of coins. That number is 0 for pro
     * users and for share-based unlocks. The progress bar stays visible until either callback
     * dismisses the dialog. The cast throws ClassCastException if the host activity is not a
     * BaseActivity.
     */
    private void unlockPost(final int coins) {
        Timber.d("Unlock post %s", post.getId());
        blockingProgressBar.setVisibility(View.VISIBLE);
        canDismiss = false;
        UnlockPostUseCase.create(TAG).unlockPost(((BaseActivity) BaseActivity.class.cast(getActivity())).createRetrofit(), post.getId(), coins, new UnlockPostUseCase.Callback() {
                    @Override
                    public void onSuccess() {
                        Timber.d("onSuccess");
                        // Only paid unlocks are reported as coin transactions.
                        if(coins > 0){
                            EvbeVia.mixPanel.track(new CoinsTransactionEvent(true, source + "#" + TAG).bonusType("coins").numOfCoins(coins).type("unlock post").bonusTransaction());

                        }
                        // Runs before the callback, so onPostUnlocked receives a post that is
                        // already unlocked.
                        post.unlock();
                        if (callbacks != null) callbacks.onPostUnlocked(post);
                        closeDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "Error: couldn't unlock post %s", post.getId());
                        // The user may have closed the dialog while the request ran: getString
                        // throws once the fragment is detached, so no toast is shown then.
                        if (isAdded()) {
                            Toast.makeText(getContext(), getString(R.string.network_error_message), Toast.LENGTH_LONG).show();
                        }
                        // A failure also closes the dialog; the post stays locked and callbacks is
                        // not notified.
                        closeDialog();
                    }
        }

        );
    }

    private void closeDialog() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * onPostUnlocked receives the same Post that was passed to newInstance, after its unlock() has
     * run, on both the request path and the ask-friends path.
     */
    public interface LockedPostDialogCallbacks {
        void onPostUnlocked(Post p);
    }
}
