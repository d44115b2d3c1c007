/*
 * Shows a full-width, untitled dialog that lists the user's free-coin bonuses and guides the user
 * through whichever bonus task they tap. The list comes from saved state or is fetched from the
 * server. Taps arrive as OnUserBonusSelectedEvent on the event bus. Each tap sets
 * selectedUserBonus, shows the progress bar and starts a share, sign-in, activity or video ad.
 * Share, video-ad and Google Play or Facebook activity returns report the task through
 * updateUserBonus, while the sign-ins call addBonusToUser directly. addBonusToUser then credits
 * coins, karma and points locally, saves the user, refreshes the list and coin count, and notifies
 * the OnBeepCoinsAmountChanged listener. The visible progress bar also serves as a busy flag that
 * blocks further taps, so failure and cancel paths hide it.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.CoinsTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.GetBoostedPostToShareUseCase;
import com.evbevia.beepme.model.useCases.UserBonusesUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.adapters.getBonusCoinsDialog.GetBonusCoinsAdapter;
import com.evbevia.beepme.ui.busEvents.OnBuyCoinsClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.ShareUtil;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GetBonusCoinsDialogFragment extends BaseDialogFragment implements IUnityAdsListener {

    /**
     * Used as the fragment tag and as the caller name passed to the use cases and to several child
     * dialogs.
     */
    public static final String TAG = GetBonusCoinsDialogFragment.class.getSimpleName();

    /**
     * Matched in onActivityResult: the Google Play and Facebook codes report the selected bonus,
     * while the angel and boost codes only hide the progress bar.
     */
    private static final int REQUEST_CODE_GOOGLE_PLUS = 2425;
    private static final int REQUEST_CODE_FACEBOOK_FACEBOOK = 8231;
    private static final int REQUEST_CODE_BECOME_AN_ANGEL = 3294;
    private static final int REQUEST_CODE_ANGEL_ACTIVITY = 5239;
    private static final int REQUEST_CODE_BOOST_REQUEST_ACTIVITY = 9154;

    /**
     * Passed as the game identifier to UnityAds.initialize in initVideoAds.
     */
    private static final String UNITY_ADS_MONETIZATION_PLACEMENT_ID = "YOUR_UNITY_GAME_ID";

    /**
     * Once tag that carries a completed video-ad reward across a pause, so the next onResume
     * reports it.
     */
    private static final String ONCE_TAG_GET_BONUS_VIDEO_REWARD = "get-bonus-watch-video";

    @BindView(R.id.title)                       TextView title;
    @BindView(R.id.progress_bar)                ProgressBar progressBar;
    @BindView(R.id.list_view)                   ListView listView;
    @BindView(R.id.top_beep_coins)              TextView topCoins;
    @BindView(R.id.x_button)                    ImageView xButton;
    @BindView(R.id.buy_coins_button)            RelativeLayout buyCoinsButton;
    @BindView(R.id.buy_coins_button_title)      TextView buyCoinsButtonTitle;
    @BindView(R.id.buy_coins_button_subtitle)   TextView buyCoinsButtonSubtitle;
    @BindView(R.id.exchange_textView)           TextView exchangeTextView;

    /**
     * Package-private so the Icepick injector in the same package can write it. Null means no list
     * has been loaded, and setUpViews then calls loadUserBonuses.
     */
    ArrayList<UserBonus> userBonuses;
    String source;
    /**
     * The bonus whose task is in progress. It is set on tap and cleared at the start of
     * updateUserBonus, so a second report for the same task finds null and only hides the progress
     * bar.
     */
    UserBonus selectedUserBonus;
    /**
     * Set when the bonus fetch fails while the dialog is not resumed. onResume then dismisses
     * instead of restarting adapter updates.
     */
    boolean dismissOnResume = false;

    private GetBonusCoinsAdapter adapter;
    /**
     * Not part of the saved state and assigned only in newInstance, so it can be null. Every call
     * site checks for null.
     */
    private OnBeepCoinsAmountChanged amountChangedListener;

    /**
     * True while a tapped video ad waits for UnityAds to become ready. onUnityAdsReady shows the
     * ad and clears the flag; onUnityAdsError only clears it.
     */
    private boolean waitingForAd = false;
    private LoaderDialogFragment loaderDialog;

    /**
     * Tracks the dialog opening, then stores source and the listener directly on the fields rather
     * than in fragment arguments.
     */
    public static GetBonusCoinsDialogFragment newInstance(String source, OnBeepCoinsAmountChanged amountChangedListener){
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins dialog opened", null, source));

        GetBonusCoinsDialogFragment dialog = new GetBonusCoinsDialogFragment();
        dialog.source = source;
        dialog.amountChangedListener = amountChangedListener;

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tap and buy events are delivered only between onStart and onStop.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Cancelling is switched off here and switched back on by setUpViews, which runs at the
        // end of this method.
        setCancelable(false);
        // requestFeature must be called before setContentView on the next lines, or the window
        // rejects it.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_bonus_coins, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Leaves a 20dp strip across the screen width. For example, a 1080 px wide screen at
        // density 3 gives 1080 - 20 * 3 = 1020 px.
        int leftMarginInPx = 20;
        int width = Math.round(getActivity().getResources().getDisplayMetrics().widthPixels);
        int widthInDp = (int) (width - (float) leftMarginInPx * getResources().getDisplayMetrics().density);
        dialog.getWindow().setLayout(widthInDp, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The dialog is shown before its views are bound, so setUpViews works against a window
        // that is already visible.
        dialog.show();

        // Binding must happen before setUpViews and initVideoAds, because setUpViews touches the
        // bound views directly.
        ButterKnife.bind(this, view);
        initVideoAds();
        setUpViews();

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The views are bound only inside onCreateDialog, hence the null check.
        if (topCoins != null) {
            topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
        }

        // Reports a video-ad reward that finished while the dialog was not resumed (see
        // onUnityAdsFinish). markDone comes first so the reward is reported once, even if this
        // method runs again.
        if(Once.needToDo(ONCE_TAG_GET_BONUS_VIDEO_REWARD)){
            Timber.d("onResume - add bonus to user");
            Once.markDone(ONCE_TAG_GET_BONUS_VIDEO_REWARD);
            updateUserBonus(selectedUserBonus, null);
        }

        // A bonus fetch that failed in the background closes the dialog here, and adapter updates
        // are not started.
        if(dismissOnResume) {
            dismiss();
        }
        else if (adapter != null) {
            // Adapter updates run only while resumed; onPause stops them.
            adapter.startUpdates();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.stopUpdates();
        }
    }

    protected void setUpViews() {
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Turns cancelling back on after onCreateDialog switched it off.
        setCancelable(true);

        // Wraps the restored bonuses in a new UserBonus.List, or starts with an empty one that
        // loadUserBonuses fills later.
        adapter = GetBonusCoinsAdapter.create(inflater.getContext(), inflater,
                userBonuses != null ? new UserBonus.List(userBonuses) : new UserBonus.List());

        listView.setAdapter(adapter);
        listView.setItemsCanFocus(false);

        topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));

        xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        updateTopCoins();

        if(EvbeVia.appUser().isMale()){
            title.setText(R.string.get_bonus_coins_dialog_title_male);
            buyCoinsButtonSubtitle.setText(R.string.get_more_coins_dialog_exchange_coins_tip_subtitle_male);
        }
        else {
            title.setText(R.string.get_bonus_coins_dialog_title_female);
            buyCoinsButtonSubtitle.setText(R.string.get_more_coins_dialog_exchange_coins_tip_subtitle_female);
        }

        // Users in A/B group "b" get the exchange title and the exchange text. Everyone else sees
        // "coming soon" with the exchange text kept invisible. The click handler checks the group
        // again when the button is pressed.
        if ("b".equals(EvbeVia.appUser().getUser().getAbTestType())) {
            buyCoinsButtonTitle.setText(EvbeVia.appUser().isMale() ?
                    R.string.get_more_coins_dialog_exchange_coins_tip_title_male : R.string.get_more_coins_dialog_exchange_coins_tip_title_female);
            exchangeTextView.setVisibility(View.VISIBLE);
        }
        else {
            buyCoinsButtonTitle.setText(R.string.general_coming_soon);
            exchangeTextView.setVisibility(View.INVISIBLE);
        }

        buyCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("b".equals(EvbeVia.appUser().getUser().getAbTestType())) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - buy coins", null, source));
                    ExchangeCoinsForMoneyDialogFragment.newInstance("Get more coins dialog", false).show(getActivity().getSupportFragmentManager(), ExchangeCoinsForMoneyDialogFragment.TAG);
                }
                else {
                    AppUtil.showUnsupportedFeatureDialog(getBaseActivity());
                }
            }
        });

        // Fetches only when nothing was restored, so a recreated dialog reuses its saved list.
        if (userBonuses == null) {
            loadUserBonuses();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        // The checks are separate ifs, but the request codes are distinct, so at most one branch
        // runs. The Google Play and Facebook branches report the bonus regardless of resultCode.
        if(requestCode == REQUEST_CODE_GOOGLE_PLUS) {
            Timber.i(" return from google play");
            updateUserBonus(selectedUserBonus, null);
        }

        if(requestCode == REQUEST_CODE_FACEBOOK_FACEBOOK) {
            Timber.i(" return from facebook");
            updateUserBonus(selectedUserBonus, null);
        }

        if (requestCode == REQUEST_CODE_BECOME_AN_ANGEL) {
            Timber.i(" return from become an angel");
            progressBar.setVisibility(View.GONE);
        }

        if (requestCode == REQUEST_CODE_ANGEL_ACTIVITY) {
            Timber.i(" return from angel activity");
            progressBar.setVisibility(View.GONE);
        }

        if (requestCode == REQUEST_CODE_BOOST_REQUEST_ACTIVITY) {
            Timber.i(" return from boost carousel activity");
            progressBar.setVisibility(View.GONE);
            // The extras are read only on RESULT_OK. A missing extra yields 0.
            if (resultCode == Activity.RESULT_OK) {
                Timber.d("share counter %d", data.getIntExtra("post-got-boosted-key", 0));
                if (data.getIntExtra("post-got-boosted-key", 0) > 0) {
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBonusSelectedEvent(OnUserBonusSelectedEvent event){
        // A visible progress bar means a task is already running, so the tap is dropped before it
        // is tracked.
        if (progressBar.getVisibility() == View.VISIBLE){
            Timber.d("click while loading");
            return;
        }

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - button clicked", event.getBonus().getMixPanelName(), source));

        // Taps on completed bonuses are still tracked, but they start nothing and leave the
        // progress bar hidden.
        if (event.getBonus().isCompleted()) {
            Timber.d("bonus %s completed by user", event.getBonus().getName());
            return;
        }

        // Stored before the task starts, because the success callbacks and onResume read the field
        // rather than the event.
        selectedUserBonus = event.getBonus();

        progressBar.setVisibility(View.VISIBLE);
        // Branches on the bonus name sent by the server. Branches that start another screen leave
        // the progress bar visible; onActivityResult hides it for the angel and boost request
        // codes. Unknown names hide the bar and show the unsupported-feature dialog.
        switch (event.getBonus().getName()){
            case "bonus_add_a_friend":
                inviteFriends();
                break;
            case "bonus_share_beepme":
                shareBeepMe();
                break;
            case "bonus_connect_with_google":
                signInWithGoogle();
                break;
            case "bonus_connect_with_facebook":
                signInWithFacebook();
                break;
            case "bonus_share_video":
                shareVideo();
                break;
            case "bonus_share_blog_post":
                shareBlogPost();
                break;
            case "bonus_be_an_angel":
                PopOverActivity.start(this, PopOverActivity.BECOME_AN_ANGEL_FRAGMENT);
                break;
            case "bonus_watch_video":
                showVideoAd();
                break;
            case "bonus_angel_task":
                AngelActivity.startFromFragment(this, source);
                break;
            case "bonus_share_a_boosted_post":
                loadBoostedPostToShare();
                break;
            case "bonus_share_a_boosted_post_bonus_upon_join":
                BoostRequestCarouselActivity.startForCommunityBoosters(this, "get more coins dialog");
                break;
            case "bonus_rate_beepme_5_stars":
                ShareUtil.rateApp(this);
                break;
            case "bonus_like_beepme_on_facebook":
                ShareUtil.likeOnFacebook(this);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                showUnsupportedFeatureDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCoinsClickedEvent(OnBuyCoinsClickedEvent event) {
        // A non-empty SKU opens the in-app purchase for that item; otherwise the generic buy-coins
        // dialog opens. Only success refreshes the coin count, and cancel or error does nothing.
        if (event.getSku() != null && !event.getSku().isEmpty()) {
            InAppPurchaseDialogFragment dialog = InAppPurchaseDialogFragment.newInstance(event.getSku(), "get bonus coins", new InAppPurchaseDialogFragment.Callback() {
                @Override
                public void onComplete() {
                    topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError() {

                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), InAppPurchaseDialogFragment.TAG);
        }
        else {
            BuyBeepCoinsDialogFragment dialog = BuyBeepCoinsDialogFragment.newInstance("get bonus coins", new BuyBeepCoinsDialogFragment.Callbacks() {
                @Override
                public void onPurchaseSucceeded(BuyBeepCoinsDialogFragment dialog) {
                    topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), BuyBeepCoinsDialogFragment.TAG);
        }
    }


    ////////////
    // BONUSES
    ////////////

    private void inviteFriends() {
        // A confirmed invite only notifies amountChangedListener. It reports no bonus and credits
        // nothing locally. Both callbacks hide the progress bar.
        InviteFriendsDialogFragment inviteFriendsDialogFragment = InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.COINS,  TAG,
                new InviteFriendsDialogFragment.Callback() {

                    @Override
                    public void onSelectionConfirmed(boolean isConfirmed, int selectedFriendsCount) {
                        progressBar.setVisibility(View.GONE);
                        if(isConfirmed && amountChangedListener != null){
                            amountChangedListener.onAmountChanged();
                        }
                    }

                    @Override
                    public void onDismissed() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        inviteFriendsDialogFragment.show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    /**
     * Requests boosted posts to share on Facebook and shares the first one. An empty list is
     * treated as a network error. Results that arrive while the fragment is not resumed are
     * dropped without hiding the progress bar.
     */
    private void loadBoostedPostToShare() {
        progressBar.setVisibility(View.VISIBLE);

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - boost post", null, source));

        String caller = "get free coins dialog";

        GetBoostedPostToShareUseCase.create(TAG).loadPosts(((BaseActivity) getActivity()).createRetrofit(), "facebook", caller, new GetBoostedPostToShareUseCase.Callback() {

            @Override
            public void onSuccess(Post.List posts) {
                if (!isResumed()) { return; }
                if (posts.size() > 0) {
                    shareBoostedPost(posts.get(0));
                } else {
                    Timber.d("Error: Post list is empty");
                    progressBar.setVisibility(View.GONE);
                    showNetworkError();
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.d("Error: PostsToBoost request failed");
                if (!isResumed()) { return; }
                progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        });
    }

    /**
     * Shares the app's website address. Success reports the bonus with no post id, and error or
     * cancel only hides the progress bar.
     */
    private void shareBeepMe() {
        FacebookShareUrlDialogFragment dialog = FacebookShareUrlDialogFragment.newInstance(getString(R.string.app_index_website_main_address), true,
                TAG, "share beepme", new FacebookShareUrlDialogFragment.Callbacks() {

                    @Override
                    public void onShareSuccess(Sharer.Result result) {
                        Timber.d("shareWithFacebook: onSuccess %s", result);

                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "share beepme", source));

                        updateUserBonus(selectedUserBonus, null);
                    }

                    @Override
                    public void onShareError(FacebookException error) {
                        Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onShareCancelled() {
                        Timber.d("shareWithFacebook: onCancel");
                        progressBar.setVisibility(View.GONE);
                    }
                });
        dialog.show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    /**
     * The post is final so the share callback can pass its id to updateUserBonus, which forwards
     * it to the server with the bonus.
     */
    private void shareBoostedPost(final Post post) {
        Timber.d("sharing post %s on facebook", post.getId());
        FacebookShareUrlDialogFragment dialog = FacebookShareUrlDialogFragment.newInstance(post.getShareUrl(), false,
                "get more coins dialog", "boosted post", new FacebookShareUrlDialogFragment.Callbacks() {

                    @Override
                    public void onShareSuccess(Sharer.Result result) {

                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "boosted post", source));

                        updateUserBonus(selectedUserBonus, post.getId());
                    }

                    @Override
                    public void onShareError(FacebookException error) {
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onShareCancelled() {
                        progressBar.setVisibility(View.GONE);
                    }
                });
        dialog.show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    /**
     * Success tracks the share and reports the selected bonus, while error or cancel only hides
     * the progress bar.
     */
    private void shareBlogPost(){
        FacebookShareBlogDialogFragment dialog = FacebookShareBlogDialogFragment.newInstance("get more coins dialog", new FacebookShareBlogDialogFragment.Callbacks() {

            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "blog post", source));
                updateUserBonus(selectedUserBonus, null);
            }

            @Override
            public void onShareError() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onShareCancelled() {
                progressBar.setVisibility(View.GONE);
            }
        });
        dialog.showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Uses the same callback pattern as shareBlogPost, tracked as a video share.
     */
    private void shareVideo() {
        FacebookShareVideoDialogFragment dialog = FacebookShareVideoDialogFragment.newInstance("get more coins dialog", new FacebookShareVideoDialogFragment.Callbacks() {

            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "video", source));
                updateUserBonus(selectedUserBonus, null);
            }

            @Override
            public void onShareError() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onShareCancelled() {
                progressBar.setVisibility(View.GONE);
            }
        });
        dialog.showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * A successful login credits the bonus locally through addBonusToUser without a server update.
     * Failure and cancel only hide the progress bar.
     */
    private void signInWithFacebook() {
        FacebookSignInDialogFragment dialog = FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                addBonusToUser(selectedUserBonus);
            }

            @Override
            public void onFacebookLogInFailure() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFacebookLogInCancel() {
                progressBar.setVisibility(View.GONE);
            }
        });
        dialog.showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Like signInWithFacebook, but a failure also shows the network-error toast.
     */
    private void signInWithGoogle() {
        GoogleSignInDialogFragment dialog = GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
            @Override
            public void onSignInSuccess() {
                addBonusToUser(selectedUserBonus);
            }

            @Override
            public void onSignInFailure() {
                progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        });
        dialog.showDialog(getActivity().getSupportFragmentManager());
    }


    /**
     * Can be reached from asynchronous callbacks after the fragment has left its activity, so it
     * does nothing unless the fragment is added.
     */
    private void updateTopCoins() {
        if (!isAdded()) {
            Timber.d("not attached to Activity");
            return;
        }
        if (topCoins != null) {
            topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
        }
    }


    /**
     * On success it stores the list and swaps it into the adapter without checking the lifecycle.
     * On failure it defers dismissal through dismissOnResume when not resumed; otherwise it shows
     * a toast and dismisses right away.
     */
    private void loadUserBonuses() {
        progressBar.setVisibility(View.VISIBLE);
        UserBonusesUseCase.create(((BaseActivity) getActivity()).createRetrofit(), TAG).fetchBonuses("FREE_COINS", new UserBonusesUseCase.Callback() {

            @Override
            public void onSuccess(UserBonus.List userBonusList) {
                Timber.d("received %d user bonuses", userBonusList.size());
                progressBar.setVisibility(View.GONE);
                userBonuses = userBonusList;
                adapter.setBonuses(userBonusList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable error) {
                if(!isResumed()){
                    dismissOnResume = true;
                }
                else {
                    Timber.e(error, "Error: could not user bonus");
                    progressBar.setVisibility(View.GONE);
                    showNetworkError();
                    dismiss();
                }
            }
        });
    }

    /**
     * Clears selectedUserBonus before anything else, so every path, including a null bonus or a
     * server failure, ends the pending task. On success it credits the captured bonus, not the
     * field, which is already null by then.
     */
    private void updateUserBonus(final UserBonus bonus, String postId) {
        selectedUserBonus = null;

        if (bonus == null) {
            Timber.e(new Exception("Error: update user bonus null"), "Error: update user bonus null");
            progressBar.setVisibility(View.GONE);
            return;
        }

        // The postId is null for every caller except shareBoostedPost.
        UserBonusesUseCase.create(((BaseActivity) getActivity()).createRetrofit(), TAG).updateBonus(bonus, "FREE_COINS", postId, new UserBonusesUseCase.UpdateCallback() {

            @Override
            public void onSuccess() {
                addBonusToUser(bonus);
            }

            @Override
            public void onFailure(Throwable error) {
                Timber.e(error, "onGetUserBonusesFailure");
                progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        });
    }

    /**
     * Shows the claim dialog first. An IllegalStateException from showing it is logged, and
     * crediting continues. For example, a bonus worth 10 coins, 0 karma and 5 points adds 10
     * tracked coins, skips karma and adds 5 untracked points before saving the user.
     */
    private void addBonusToUser(UserBonus bonus) {
        Timber.d("adding bonus to user");

        try {
            ClaimBonusDialogFragment dialogFragment = ClaimBonusDialogFragment.newInstance(bonus, TAG, new ClaimBonusDialogFragment.Callback() {
                @Override
                public void onDismissed() {

                }
            });
            dialogFragment.show(getActivity().getSupportFragmentManager(), TAG);
        }catch (IllegalStateException e){
            Timber.e(e, "user bonus - %s", bonus.getName());
        }

        progressBar.setVisibility(View.GONE);
        // Counts the completion on the bonus object itself, then rebuilds the adapter from
        // userBonuses.
        bonus.setNumOfTimes(bonus.getNumOfTimes() + 1);
        reloadBonuses();

        if (bonus.getBeepCoins() > 0) {
            EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, source + "#" + TAG).bonusType("coins")
                    .numOfCoins(bonus.getBeepCoins()).type("bonus - " + bonus.getName()).bonusTransaction());
            EvbeVia.appUser().getUser().addBeepCoins(bonus.getBeepCoins());
        }

        if (bonus.getKarma() > 0) {
            EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, source + "#" + TAG).bonusType("karma")
                    .numOfKarma(bonus.getKarma()).type("bonus - " + bonus.getName()).bonusTransaction());
            EvbeVia.appUser().getUser().addKarma(bonus.getKarma());
        }

        if (bonus.getPoints() > 0) {
            EvbeVia.appUser().getUser().addPoints(bonus.getPoints());
        }

        // Persists all three credited amounts in one save before the coin label and the listener
        // are updated.
        EvbeVia.appUser().getUser().save();

        updateTopCoins();

        if(amountChangedListener != null){
            amountChangedListener.onAmountChanged();
        }
    }

    /**
     * Clears the adapter and refills it from a fresh copy of userBonuses, so the adapter never
     * holds the field's own list.
     */
    public void reloadBonuses(){
        adapter.clear();
        adapter.setBonuses(new UserBonus.List(userBonuses));
        adapter.notifyDataSetChanged();
    }


    private void showNetworkError() {
        // The toast is skipped when the fragment is not resumed.
        if (!isResumed()) { return; }
        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    private void showUnsupportedFeatureDialog() {
        // Has only a positive button label, and both callbacks simply dismiss.
        GenericYesNoDialogFragment.newInstance(R.string.unsupported_feature_dialog_title,
                R.string.unsupported_feature_dialog_body,
                R.string.general_ok,
                null,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialogInterface) {
                        dialogInterface.dismiss();
                    }

                    @Override
                    public void onNegative(MaterialDialog dialogInterface) {
                        dialogInterface.dismiss();
                    }
                }).show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }


    //////////////
    // Video Ads
    //////////////

    private void initVideoAds() {
        // When UnityAds is already ready, this fragment only becomes its listener. Otherwise
        // initialization registers it as the listener. Unsupported devices skip both, and
        // showVideoAd checks support again.
        Timber.d("initVideoAds");
        if (UnityAds.isSupported()) {
            if (UnityAds.isReady()) {
                Timber.d("isReady");
                UnityAds.setListener(this);
            } else {
                UnityAds.setDebugMode(false);
                UnityAds.initialize(getBaseActivity(), UNITY_ADS_MONETIZATION_PLACEMENT_ID, this, false);
            }
        }
    }

    /**
     * When no ad is ready yet, it sets waitingForAd and shows a loader until onUnityAdsReady or
     * onUnityAdsError.
     */
    private void showVideoAd() {
        if (!UnityAds.isSupported()) {
            progressBar.setVisibility(View.GONE);
            showUnsupportedFeatureDialog();
            return;
        }

        if (UnityAds.isReady()) {
            UnityAds.show(getBaseActivity());
        } else {
            waitingForAd = true;
            loaderDialog = LoaderDialogFragment.newInstance();
            loaderDialog.showDialog(getActivity().getSupportFragmentManager());
        }
    }


    @Override
    public void onUnityAdsReady(String s) {
        Timber.d("onUnityAdsReady %s", s);
        // Ready callbacks act only while a tapped ad is pending. The flag is cleared before
        // showing, so a later ready callback does not show a second ad.
        if (waitingForAd) {
            waitingForAd = false;
            if(loaderDialog != null)
                loaderDialog.dismiss();
            UnityAds.show(getBaseActivity());
        }
    }

    @Override
    public void onUnityAdsStart(String s) {
        Timber.d("onUnityAdsStart %s", s);
    }

    @Override
    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
        Timber.d("onUnityAdsFinish %s: %s", s, finishState.name());

        // The tracking runs for every finish state, before the reward decision.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Video ad watched", finishState.name(), source));

        // Skipped or errored ads only hide the progress bar.
        if (finishState != UnityAds.FinishState.COMPLETED) {
            progressBar.setVisibility(View.GONE);
            return;
        }

        if(isResumed()){
            updateUserBonus(selectedUserBonus, null);
        }else{
            // the reward is granted on the next onResume
            Timber.d("update bonus onResume");
            Once.toDo(ONCE_TAG_GET_BONUS_VIDEO_REWARD);
        }
    }

    @Override
    public void onUnityAdsError(UnityAds.UnityAdsError e, String s) {
        // Runs both before and after the views are bound, hence the null check on progressBar. It
        // clears any pending ad and closes the loader if one was shown.
        Timber.d("onUnityAdsFinish %s: %s", s, e.name());
        waitingForAd = false;
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
        AppUtil.showNetworkErrorToast(getContext());
        if(loaderDialog != null)
            loaderDialog.dismiss();
    }






    //------------------------------------------------------------------------------------------
    // Listener interfaces
    //------------------------------------------------------------------------------------------

    public interface OnBeepCoinsAmountChanged {

        /**
         * Called after addBonusToUser credits the user and after a confirmed friend invite.
         */
        public void onAmountChanged();
    }
}
