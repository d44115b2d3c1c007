/*
 * Shows a full-screen dialog where the user tops up karma by spending coins for +1 or +2 karma or
 * for an hour of unlimited karma, by asking friends, or by opening the pro and community dialogs.
 * onCreateDialog binds the views and calls setupViews, which fills the texts, picks the purchase
 * buttons from the current karma, and then lets updateKarmaTimer decide what the timer area shows.
 * The unlimited-karma expiry is a date string under "infinite_karma" in secure preferences, read
 * and written by updateKarmaTimer and purchaseInfiniteKarma. A KarmaCountDownTimer either counts
 * down that expiry and re-runs updateKarmaTimer, or counts down the server's pending-credit time
 * and then asks the server to grant credit. Purchase and grant results end in dismissWithResult,
 * which reports to Callbacks before dismissing.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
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
import com.evbevia.beepme.app.analytics.mixpanel.events.KarmaTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.GetPendingCreditUseCase;
import com.evbevia.beepme.model.useCases.GrantCreditUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.learnMore.LearnMoreActivity;
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.SecurePreferencesUtil;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * getBaseActivity, used when granting credit, comes from BaseDialogFragment.
 */
public class BuyKarmaDialogFragment extends BaseDialogFragment {

    public static final String TAG = BuyKarmaDialogFragment.class.getSimpleName();

    @BindView(R.id.buy_karma_progressBar) ProgressBar buyKarmaProgressBar;

    @BindView(R.id.buy_karma_close_button) ImageView dialogCloseButton;

    @BindView(R.id.buy_karma_title) TextView buyKarmaTitle;
    @BindView(R.id.karma_textView) TextView userKarmaNumber;
    @BindView(R.id.buy_karma_timer_textView) TextView karmaTimer;
    @BindView(R.id.score_blocking_timer_header) TextView karmaTimerHeader;
    @BindView(R.id.timer_progressBar) ProgressBar karmaProgressBar;
    @BindView(R.id.buy_karma_body_textView) SpannableTextView buyKarmaBody;

    @BindView(R.id.buy_karma_for_coins_first_button) LinearLayout karmaForCoinsFirstButton;
    @BindView(R.id.buy_karma_for_coins_price_first_button) TextView karmaForCoinsPriceFirstButton;
    @BindView(R.id.buy_karma_number_coins_first_button) TextView karmaNumberCoinsFirstButton;

    @BindView(R.id.buy_karma_for_coins_second_button) LinearLayout buyKarmaForCoinsSecondButton;
    @BindView(R.id.buy_karma_number_second_button) TextView karmaNumberSecondButton;
    @BindView(R.id.buy_karma_for_coins_price_second_button) TextView karmaForCoinsPriceSecondButton;
    @BindView(R.id.buy_karma_inf_icon_second_button) ImageView karmaInfIconSecondButton;

    @BindView(R.id.buy_karma_ask_friends_third_button) RelativeLayout buyKarmaAskFriendsThirdButton;
    @BindView(R.id.buy_karma_inf_price_third_button) TextView karmaInfPriceThirdButton;
    @BindView(R.id.buy_karma_inf_third_button) LinearLayout buyKarmaInfThirdButton;
    @BindView(R.id.buy_karma_ask_friends_text) TextView buyKarmaAskFriendsTextThirdButton;

    @BindView(R.id.dialog_become_a_pro_text) TextView becomeAProText;
    @BindView(R.id.become_a_pro_button) TextView becomeAProButton;
    @BindView(R.id.help_the_community_button) TextView helpTheCommunityButton;

    /**
     * Caller label given to newInstance; it is sent with the open event and prefixed to the
     * coins-transaction and bonus-coins tags.
     */
    private String source;
    /**
     * May be null; every use checks it before calling.
     */
    private Callbacks callbacks;

    /**
     * Holds the running timer so updateKarmaTimer and onDestroyView can cancel it.
     */
    private KarmaCountDownTimer countDownTimer;
    private SecurePreferencesUtil securePrefs;
    /**
     * Applied to the dialog and the fragment in onCreateDialog.
     */
    private boolean cancelable;

    /**
     * onConfirmed follows a successful purchase, a credit grant or a confirmed friend selection;
     * onDismissed follows the close button or a failed request.
     */
    public interface Callbacks {
        void onConfirmed();
        void onDismissed();
    }

    /**
     * Values are stored in fields, not in an arguments bundle.
     */
    public static BuyKarmaDialogFragment newInstance(boolean cancelable, String source, Callbacks callbacks) {

        BuyKarmaDialogFragment fragment = new BuyKarmaDialogFragment();
        fragment.source = source;
        fragment.callbacks = callbacks;
        fragment.cancelable = cancelable;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle b) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        setCancelable(cancelable);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View layout = inflater.inflate(R.layout.dialog_buy_karma, null);
        dialog.setContentView(layout);
        // Overrides the earlier call: touching outside never cancels, even when cancelable is
        // true; back-press cancelling still follows the flag.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();

        // Binding must come before setupViews, which reads the bound views.
        ButterKnife.bind(this, layout);
        setupViews();
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Tracked only after super.show has queued the fragment.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(
                "buy karma dialog - opened"
                , null
                , source
        ));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if(dialog != null){
            // Forces full width and content height each time the fragment starts.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    protected void setupViews(){

        // Created here because updateKarmaTimer, called below, and purchaseInfiniteKarma both read
        // it.
        securePrefs = new SecurePreferencesUtil(getContext(), "EvbeVia.SecureSharedPref", true);

        setupKarmaButtons();

        buyKarmaTitle.setText( EvbeVia.appUser().isMale() ? R.string.buy_karma_dialog_title_male : R.string.buy_karma_dialog_title_female );

        // Shows karma clamped to 0..5, for example 7 shows "5" and -1 shows "0"; updateKarmaTimer
        // below replaces this text in both of its branches.
        userKarmaNumber.setText(EvbeVia.appUser().getUser().getKarma() > -1 ? String.valueOf( EvbeVia.appUser().getUser().getKarma() > 5 ? 5 : EvbeVia.appUser().getUser().getKarma() ) : "0");

        // The link movement method lets the second section's click listener receive taps.
        buyKarmaBody.setMovementMethod(LinkMovementMethod.getInstance());
        buyKarmaBody.getSection().setTextRes((EvbeVia.appUser().isMale()) ? R.string.buy_karma_dialog_text_male : R.string.buy_karma_dialog_text_female).setBackgroundColorRes(R.color.spread_the_word_body_color).build();
        buyKarmaBody.getSection().setTextRes((EvbeVia.appUser().isMale()) ? R.string.general_read_more_male : R.string.general_read_more_female).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LearnMoreActivity.start(((BaseActivity) getActivity()), 3);
            }
        }).build();
        // Renders the text only after both sections have been added.
        buyKarmaBody.refreshText();

        // Sets the karma number and timer area, replacing the value shown above.
        updateKarmaTimer();

        dialogCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts as not confirmed.
                dismissWithResult(false);
            }
        });


        becomeAProText.setText((EvbeVia.appUser().isMale() ) ? R.string.free_forever_item_karma_text_male : R.string.free_forever_item_karma_text_female );
        becomeAProButton.setText((EvbeVia.appUser().isMale() ) ? R.string.free_forever_item_become_a_pro_button_text_male : R.string.free_forever_item_become_a_pro_button_text_female);

        becomeAProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog's TAG is passed as the pro dialog's source.
                BecomeAProDialogFragment.newInstance(BuyKarmaDialogFragment.TAG).showDialog(getActivity().getSupportFragmentManager());
            }
        });

        helpTheCommunityButton.setText((EvbeVia.appUser().isMale() ) ? R.string.free_forever_item_help_the_community_button_text_male : R.string.free_forever_item_help_the_community_button_text_female );

        helpTheCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeForeverDialogFragment.newInstance(BuyKarmaDialogFragment.TAG , BecomeAProItem.Type.KARMA).show(getActivity().getSupportFragmentManager(), FreeForeverDialogFragment.simpleName);
            }
        });

    }

    /**
     * Configures the three purchase slots; the first two depend on the current karma.
     */
    private void setupKarmaButtons() {

        // The third slot always shows ask-friends, never the unlimited option.
        buyKarmaInfThirdButton.setVisibility(View.GONE);
        buyKarmaAskFriendsThirdButton.setVisibility(View.VISIBLE);

        buyKarmaAskFriendsTextThirdButton.setText( (EvbeVia.appUser().isMale() ) ? R.string.buy_karma_dialog_ask_friends_male : R.string.buy_karma_dialog_ask_friends_female );
        buyKarmaAskFriendsThirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(
                        "buy karma dialog - button clicked"
                        , "ask friends"
                        , null
                ));

                InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.KARMA_ASK, BuyKarmaDialogFragment.TAG, new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean friendsWereSelected, int friendsCount) {
                        // With no friends selected nothing happens and this dialog stays open.
                        if (friendsWereSelected) {
                            if (callbacks != null) {
                                callbacks.onConfirmed();
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onDismissed() {

                    }
                }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);

            }
        });


        // Karma is truncated to int; 0 through 4 offer +1 and +2, and anything else, 5 or more or
        // a negative value, offers one hour of unlimited karma in the second slot.
        switch ((int) EvbeVia.appUser().getUser().getKarma()) {
            case 0:case 1:case 2:case 3:case 4:

                karmaForCoinsFirstButton.setVisibility(View.VISIBLE);
                karmaNumberCoinsFirstButton.setText("+1");

                ActionDetail actionFirst = ActionDetail.getByKey("buy_karma_1");
                // Falls back to 5 coins when no "buy_karma_1" detail is found.
                int coinsFirst = ActionDetail.NULL.equals(actionFirst) ? 5 : (int) actionFirst.getCoins();

                karmaForCoinsPriceFirstButton.setText(String.valueOf(coinsFirst));
                karmaForCoinsFirstButton.setOnClickListener(createPurchaseClickListener(coinsFirst, 1, 0, "1 karma"));

                karmaNumberSecondButton.setVisibility(View.VISIBLE);
                karmaInfIconSecondButton.setVisibility(View.GONE);
                karmaNumberSecondButton.setText("+2");

                ActionDetail actionSecond = ActionDetail.getByKey("buy_karma_2");
                // Falls back to 10 coins when no "buy_karma_2" detail is found.
                int coinsSecond = ActionDetail.NULL.equals(actionSecond) ? 10 : (int) actionSecond.getCoins();

                karmaForCoinsPriceSecondButton.setText(String.valueOf(coinsSecond));
                buyKarmaForCoinsSecondButton.setOnClickListener(createPurchaseClickListener(coinsSecond, 2, 0, "2 karma"));
                break;
            default:

                karmaForCoinsFirstButton.setVisibility(View.GONE);
                karmaNumberSecondButton.setVisibility(View.GONE);
                karmaInfIconSecondButton.setVisibility(View.VISIBLE);

                ActionDetail actionInf = ActionDetail.getByKey("buy_karma_1_hrs");
                // Falls back to 7 coins when no "buy_karma_1_hrs" detail is found.
                int coinsInf = ActionDetail.NULL.equals(actionInf) ? 7 : (int) actionInf.getCoins();

                karmaForCoinsPriceSecondButton.setText(String.valueOf(coinsInf));
                // Amount 0 and hours 1 make the click listener take the unlimited-karma path.
                buyKarmaForCoinsSecondButton.setOnClickListener(createPurchaseClickListener(coinsInf, 0, 1, "1hr inf"));
                break;
        }
    }

    /**
     * Shows either the unlimited countdown with an infinity sign, "full", or the pending-credit
     * countdown fetched from the server.
     */
    private void updateKarmaTimer(){
        String infKarmaString = securePrefs.getString("infinite_karma");
        // Unlimited karma applies only while the stored expiry is still in the future.
        if (infKarmaString != null && new DateTime(infKarmaString).isAfter(DateTime.now()) ) {
            karmaTimer.setVisibility(View.VISIBLE);
            karmaProgressBar.setVisibility(View.INVISIBLE);
            karmaTimerHeader.setText(R.string.buy_karma_dialog_infinity_time_header);
            userKarmaNumber.setText("\u221E");
            // Prevents two timers from updating the same text.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Runs for the remaining milliseconds, for example 1,800,000 when 30 minutes are left,
            // and does not grant credit when it ends.
            countDownTimer = new KarmaCountDownTimer(new DateTime(infKarmaString).getMillis() - DateTime.now().getMillis(), 1000, false);
            countDownTimer.start();
        }
        else {
            User appUser = EvbeVia.appUser().getUser();
            // Here the raw karma is shown, not clamped.
            userKarmaNumber.setText(String.valueOf(appUser.getKarma()));
            if ( appUser.isKarmaFull() ){
                karmaTimer.setVisibility(View.VISIBLE);
                karmaProgressBar.setVisibility(View.INVISIBLE);
                karmaTimer.setText(R.string.general_full);
            }
            else {
                // get pending credit and start new timer
                requestPendingCredit();
            }
        }
    }

    /**
     * Builds a listener that charges coins for either amount karma or hours of unlimited karma;
     * exactly one of amount and hours is expected to be positive.
     */
    private View.OnClickListener createPurchaseClickListener(final int coins, final int amount, final int hours, final String type) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(
                        "buy karma dialog - button clicked"
                        , "" + coins + " coins - " + (amount > 0 ? amount + " karma" : (hours > 0 ? hours + " inf karma" : ""))
                        , null
                ));

                // Requires strictly more coins than the price: with 5 coins and a price of 5, the
                // bonus-coins dialog opens instead.
                if (EvbeVia.appUser().getUser().getBeepCoins() > coins) {

                    if (amount > 0) {
                        purchaseKarma(amount, coins, type, false);
                    }
                    else if (hours > 0) {
                        // The expiry is written first, then the coins are charged with no second
                        // karma event, then the timer area switches to the unlimited countdown
                        // before the server answers.
                        purchaseInfiniteKarma(hours, coins, type);

                        purchaseKarma(0, coins, type, true);

                        updateKarmaTimer();
                    }
                }
                else {
                    // The amount-changed callback is empty, so this dialog keeps its current
                    // buttons.
                    GetBonusCoinsDialogFragment.newInstance(source + "." + BuyKarmaDialogFragment.TAG, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                        @Override
                        public void onAmountChanged() {
                        }
                    }).show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
                }
            }
        };
    }

    /**
     * prevKarma is the type label from the clicked button, such as "1hr inf".
     */
    private void purchaseInfiniteKarma(int hours, int coins, String prevKarma) {

        EvbeVia.mixPanel.track((new KarmaTransactionEvent(false, "buy karma dialog").type(prevKarma).karmaPrice(coins)));

        String infKarmaString = securePrefs.getString("infinite_karma");
        // An active expiry is extended: 30 minutes left plus 1 hour leaves 90 minutes.
        if (infKarmaString != null && new DateTime(infKarmaString).isAfter(DateTime.now()) ) {
            securePrefs.putString("infinite_karma", new DateTime(infKarmaString).plusHours(hours).toString());
        }
        else {
            // An expired or missing value starts from now.
            securePrefs.putString("infinite_karma", DateTime.now().plusHours(hours).toString());
        }
    }

    /**
     * hidden suppresses the karma event when the charge belongs to an unlimited-karma purchase
     * that was already tracked.
     */
    private void purchaseKarma(int amount, int coins, String prevKarma, boolean hidden) {

        if (!hidden) {
            EvbeVia.mixPanel.track((new KarmaTransactionEvent(false, "buy karma dialog").type(prevKarma).karmaPrice(coins)));
        }

        // The progress bar stays visible until the request's callback dismisses the dialog.
        buyKarmaProgressBar.setVisibility(View.VISIBLE);

        if (coins>0) {
            EvbeVia.mixPanel.track((new CoinsTransactionEvent(true, source + "#" + TAG).bonusType("coins").numOfCoins(coins).type("buy karma").bonusTransaction()));
        }

        // Sends the coin cost and the karma amount; both outcomes dismiss the dialog.
        CoinsNCreditUseCase.newInstance(((BaseActivity) BaseActivity.class.cast(getActivity())).createRetrofit(), TAG)
                .updateCoinsAndCredit(coins, 0, 0, amount, "buy karma", new CoinsNCreditUseCase.Callback() {
            @Override
            public void onSuccess() {
                dismissWithResult(true);
            }

            @Override
            public void onFailure() {
                // The error toast shows before the dialog reports not confirmed.
                Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                dismissWithResult(false);
            }
        });


    }

    @Override
    public void onDestroyView() {
        // Stops the timer so onFinish never runs against views that are gone.
        super.onDestroyView();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Callbacks are notified before dismiss; with null callbacks it only dismisses.
     */
    private void dismissWithResult(boolean isConfirmed){
        if (callbacks != null) {
            if (isConfirmed) {
                callbacks.onConfirmed();
            }
            else {
                callbacks.onDismissed();
            }
        }
        dismiss();
    }

    //REGION Timer

    private void requestPendingCredit() {
        // Asks the server how long until the next credit; on success the timer area leaves the
        // progress state.
        GetPendingCreditUseCase.create(TAG).fetchPendingCredit(((BaseActivity) BaseActivity.class.cast(getActivity())).createRetrofit(), new GetPendingCreditUseCase.Callback() {
            @Override
            public void onPendingCreditLoaded(String creditKey, final long timeLeft, long creditToStack) {
                Timber.d("onGetPendingCreditSuccess - %d", timeLeft);
                karmaTimer.setVisibility(View.VISIBLE);
                karmaProgressBar.setVisibility(View.INVISIBLE);
                // A time left of -1 means karma is full.
                if (timeLeft == -1) {
                    karmaTimer.setText(R.string.general_full);
                }
                else {
                    // seconds to milliseconds, padded by half a percent
                    countDownTimer = new KarmaCountDownTimer(1005 * timeLeft, 1000, true);
                    // For example, timeLeft 60 gives a 60,300 ms countdown that grants credit when
                    // it ends.
                    countDownTimer.start();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Failure only logs; the timer views keep their current state.
                Timber.e(t, "onGetPendingCreditFailure - %s", t.getLocalizedMessage());
            }
        });
    }

    private void receiveGrantedCredit() {
        // A timer that ends while the dialog is not resumed grants nothing and leaves it open.
        if (!isResumed()) {
            return;
        }
        GrantCreditUseCase.create(TAG).grantCredit2(getBaseActivity().createRetrofit(), new GrantCreditUseCase.Callback() {
            @Override
            public void onCreditGranted(Long credit) {
                Timber.d("onPendingTimeOver, credit received=%d", credit);

                User user = EvbeVia.appUser().getUser();
                // The returned credit replaces the stored karma; it is not added to it.
                user.setKarma(credit);
                user.save();


                dismissWithResult(true);
            }

            @Override
            public void onGrantCreditFailure(Throwable throwable) {
                Timber.e(throwable, "onReceiveCreditFailure - %s", throwable.getLocalizedMessage());
                // The error toast shows before the dialog reports not confirmed.
                Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                dismissWithResult(false);
            }
        });
    }

    /**
     * Rechecks the unlimited expiry; once it has passed, updateKarmaTimer falls through to "full"
     * or a pending-credit request.
     */
    private void refreshTimer() {
        updateKarmaTimer();
    }

    /**
     * An inner, non-static class, so its callbacks reach the fragment's views and methods.
     */
    public class KarmaCountDownTimer extends CountDownTimer {

        /**
         * True for pending-credit countdowns, false for unlimited-karma expiry countdowns.
         */
        private boolean grantsCredit;

        public KarmaCountDownTimer(long millisInFuture, long countDownInterval, boolean grantsCredit) {
            super(millisInFuture, countDownInterval);
            this.grantsCredit = grantsCredit;
        }

        @Override
        public void onFinish() {
            // Shows the progress bar while the follow-up request or refresh runs.
            karmaTimer.setVisibility(View.INVISIBLE);
            karmaProgressBar.setVisibility(View.VISIBLE);

            if (grantsCredit) {
                receiveGrantedCredit();
            }
            else {
                refreshTimer();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Hours are dropped: 3,725,000 ms is 3,725 s, giving seconds 5 and minutes 62 % 60 =
            // 2, shown as "02:05".
            int seconds = (int) (millisUntilFinished / 1000) % 60 ;
            int minutes = (int) ((millisUntilFinished / (1000*60)) % 60);
            karmaTimer.setText(String.format("%02d:%02d", minutes, seconds));
        }
    }

    //ENDREGION
}
