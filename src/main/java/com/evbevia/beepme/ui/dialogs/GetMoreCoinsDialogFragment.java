/*
 * Shows a full-width dialog listing bonuses that earn the user coins, karma and points for tasks
 * such as sharing, signing in, rating the app or inviting friends. The list is fetched from the
 * server unless it was set before the views were built, and row taps reach this fragment as
 * event-bus events while it is started. Each tap stores the chosen bonus, shows the progress bar
 * as a busy lock and starts a task (a child dialog, an activity or a share). A task's success path
 * reports completion through updateUserBonus or goes straight to claimBonus, which credits the
 * user, saves them and refreshes the list. Failure and cancel paths only hide the progress bar.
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
import com.evbevia.beepme.ui.adapters.getMoreCoinsDialog.GetMoreCoinsAdapter;
import com.evbevia.beepme.ui.busEvents.OnBuyCoinsClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;
import com.evbevia.beepme.util.ShareUtil;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The dialog is built by hand in onCreateDialog, and the ButterKnife views are bound to that
 * dialog's content view there.
 */
public class GetMoreCoinsDialogFragment extends BaseDialogFragment {

    /**
     * Serves both as the fragment-manager tag and as the source label handed to child dialogs and
     * use cases.
     */
    public static final String TAG = GetMoreCoinsDialogFragment.class.getSimpleName();
    /**
     * Told after a bonus is claimed and after friends are invited; while it is null, those changes
     * go unreported.
     */
    private OnBeepCoinsAmountChanged amountChangedListener;

    @BindView(R.id.get_more_coins_top_xButton)
    ImageView xButton;
    @BindView(R.id.get_more_coins_top_coins)
    TextView topCoins;
    @BindView(R.id.get_more_coins_list_view)
    ListView listView;
    @BindView(R.id.dialog_get_more_coins_title)
    TextView title;
    @BindView(R.id.get_more_coins_list_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.get_more_coins_footer)
    RelativeLayout footer;
    @BindView(R.id.get_more_coins_exchange_coins_button)
    RelativeLayout buyCoinsButton;
    @BindView(R.id.get_more_coins_exchange_coins_tip_title)
    TextView buyCoinsButtonTitle;
    @BindView(R.id.get_more_coins_exchange_coins_tip_subtitle)
    TextView buyCoinsButtonSubtitle;

    /**
     * When this is still null as the views are built, the list is fetched; a successful fetch
     * stores the result here. refreshBonusList casts it to UserBonus.List.
     */
    ArrayList<UserBonus> userBonuses;
    /**
     * Sent as the source of every analytics event from this dialog, and joined as "source#TAG" for
     * coin transactions.
     */
    String source;

    /**
     * The bonus whose task is in progress, read later by share callbacks, sign-in callbacks and
     * onActivityResult; updateUserBonus clears it.
     */
    UserBonus selectedUserBonus;
    /**
     * Set when the bonus fetch fails while the fragment is not resumed, so the dismiss is put off
     * until onResume.
     */
    boolean dismissOnResume = false;
    private GetMoreCoinsAdapter adapter;

    @Override
    public void onStart() {
        super.onStart();
        // Bonus taps and buy-coin taps only reach the subscriber methods between this register and
        // the unregister in onStop.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Blocks back and outside-touch dismissal while the dialog is being built.
        setCancelable(false);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_more_coins, null);
        dialog.setContentView(v);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = Math.round(getActivity().getResources().getDisplayMetrics().widthPixels);
        // Leaves a 20 dp margin in total: on a 1080 px wide screen with density 3, side is 60 and
        // the window is 1020 px wide.
        float side = 20 * getResources().getDisplayMetrics().density;
        dialog.getWindow().setLayout((int) (width - side), WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();

        // Views must be bound before initViews, which uses every bound field.
        ButterKnife.bind(this, v);
        initViews();

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The views may not be bound yet, hence the null check; the coin count is re-read because
        // tasks in other screens can change it.
        if (topCoins != null) {
            topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
        }

        // Carries out a dismiss that a failed bonus fetch could not do while the fragment was
        // paused.
        if (dismissOnResume) {
            dismiss();
        }
    }

    protected void initViews() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        setCancelable(true);
        // The adapter gets its own UserBonus.List built from userBonuses, or an empty one, so the
        // rows can fill in later through updateItems.
        adapter = GetMoreCoinsAdapter.create(inflater.getContext(), inflater, userBonuses != null ? new UserBonus.List(userBonuses) : new UserBonus.List());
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

        // Picks the gendered wording for the title and the footer button from the app user.
        if (EvbeVia.appUser().isMale()) {
            title.setText(R.string.get_more_coins_dialog_title_male);
            buyCoinsButtonTitle.setText(R.string.get_more_coins_dialog_exchange_coins_tip_title_male);
            buyCoinsButtonSubtitle.setText(R.string.get_more_coins_dialog_exchange_coins_tip_subtitle_male);
        } else {
            title.setText(R.string.get_more_coins_dialog_title_female);
            buyCoinsButtonTitle.setText(R.string.get_more_coins_dialog_exchange_coins_tip_title_female);
            buyCoinsButtonSubtitle.setText(R.string.get_more_coins_dialog_exchange_coins_tip_subtitle_female);
        }

        // show exchange coins only in test b
        footer.setVisibility("b".equals(EvbeVia.appUser().getUser().getAbTestType()) ? View.VISIBLE : View.GONE);

        // Opens the exchange dialog over the same activity, so this dialog stays below it, and
        // records the tap.
        buyCoinsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExchangeCoinsForMoneyDialogFragment.newInstance("Get more coins dialog", false).show(getActivity().getSupportFragmentManager(), ExchangeCoinsForMoneyDialogFragment.TAG);

                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - buy coins", null, source));
            }
        });

        // Only fetches when no list was set beforehand; the progress bar is shown until the fetch
        // ends.
        if (userBonuses == null) {
            loadUserBonuses();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        // Returning from either of these two screens counts the pending bonus as done whatever the
        // resultCode is, because updateUserBonus is called at once.
        if (requestCode == 2425) {
            Timber.i(" return from google play");
            updateUserBonus(selectedUserBonus, null);
        }
        if (requestCode == 8231) {
            Timber.i(" return from facebook");
            updateUserBonus(selectedUserBonus, null);
        }

        // Returning from these screens grants nothing here; it only releases the busy lock so the
        // list takes taps again.
        if (requestCode == 3294) {
            Timber.i(" return from become an angel");
            progressBar.setVisibility(View.GONE);
        }

        if (requestCode == 5239) {
            Timber.i(" return from angel activity");
            progressBar.setVisibility(View.GONE);
        }

        // The progress bar is hidden for every result code; the boost count in the extras is only
        // read and logged when the result is OK.
        if (requestCode == 9154) {
            Timber.i(" return from boost carousel activity");
            progressBar.setVisibility(View.GONE);

            if (resultCode == Activity.RESULT_OK) {
                Timber.d("share counter %d", data.getIntExtra("post-got-boosted-key", 0));

                if (data.getIntExtra("post-got-boosted-key", 0) > 0) {
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBonusSelectedEvent(final OnUserBonusSelectedEvent event) {

        // The visible progress bar acts as a busy flag, so a second tap during a fetch or a
        // running task is dropped.
        if (progressBar.getVisibility() == View.VISIBLE) {
            Timber.d("click while loading");
            return;
        }

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - button clicked", event.getBonus().getMixPanelName(), source));

        // Completed bonuses start no task and do not show the progress bar.
        if (event.getBonus().isCompleted()) {
            Timber.d("bonus %s completed by user", event.getBonus().getName());
        } else {
            // Stored before the task starts so its asynchronous callbacks know which bonus to
            // report; every task branch must later hide the progress bar on failure or the list
            // stays locked.
            selectedUserBonus = event.getBonus();
            progressBar.setVisibility(View.VISIBLE);
            // The bonus name picks the task. For example, "bonus_share_video" opens the video
            // share dialog, and its success goes to updateUserBonus with no entity id.
            switch (event.getBonus().getName()) {
                case "bonus_add_a_friend":
                    showInviteFriendsDialog();
                    break;
                case "bonus_be_an_angel":
                    PopOverActivity.start(this, PopOverActivity.BECOME_AN_ANGEL_FRAGMENT);
                    break;
                case "bonus_angel_task":
                    AngelActivity.startFromFragment(this, source);
                    break;
                case "bonus_share_a_boosted_post":
                    shareBoostedPost();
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
                case "bonus_share_beepme":
                    shareBeepMeOnFacebook();
                    break;
                // An unknown bonus name releases the lock at once and tells the user the feature
                // is unsupported.
                default:
                    progressBar.setVisibility(View.GONE);
                    showUnsupportedFeatureDialog();
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuyCoinsClickedEvent(final OnBuyCoinsClickedEvent event) {

        // Opens the coin purchase dialog over the host activity whenever a buy-coins event
        // arrives.
        BuyBeepCoinsDialogFragment.newInstance(TAG, new BuyBeepCoinsDialogFragment.Callbacks() {
            @Override
            public void onPurchaseSucceeded(BuyBeepCoinsDialogFragment dialog) {

            }
        }).show(getActivity().getSupportFragmentManager(), BuyBeepCoinsDialogFragment.TAG);
    }

    private void showInviteFriendsDialog() {
        InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.COINS,
                TAG, new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean selectionMade, int count) {
                        progressBar.setVisibility(View.GONE);
                        if (selectionMade && amountChangedListener != null) {
                            amountChangedListener.onAmountChanged();
                        }
                    }

                    @Override
                    public void onDismissed() {
                        progressBar.setVisibility(View.GONE);
                    }
                }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    private void shareBoostedPost() {
        // Already shown by the tap handler; setting it again keeps the lock on during the post
        // fetch.
        progressBar.setVisibility(View.VISIBLE);

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get bonus coins - boost post", null, source));

        // Asks for boosted posts to share on Facebook; only the first post of the result is used.
        GetBoostedPostToShareUseCase.create(TAG).loadPosts(BaseActivity.class.cast(getActivity()).createRetrofit(),
                "facebook",
                "get free coins dialog", new GetBoostedPostToShareUseCase.Callback() {
                    @Override
                    public void onSuccess(Post.List posts) {
                        // A result that arrives after the fragment pauses is dropped, and the
                        // progress bar is left as it was.
                        if (isResumed()) {
                            // An empty list is treated like a failed request: the lock is released
                            // and the network error toast is shown.
                            if (posts.size() > 0) {
                                shareBoostedPostOnFacebook(posts.get(0));
                            } else {
                                Timber.d("Error: Post list is empty");
                                progressBar.setVisibility(View.GONE);
                                showNetworkError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.d("Error: PostsToBoost request failed");
                        if (isResumed()) {
                            progressBar.setVisibility(View.GONE);
                            showNetworkError();
                        }
                    }


                });
    }

    private void shareBeepMeOnFacebook() {
        // Shares the site address from resources; on success the bonus is reported with no entity
        // id.
        FacebookShareUrlDialogFragment.newInstance(getString(R.string.app_index_website_main_address), true, TAG, "share beepme", new FacebookShareUrlDialogFragment.Callbacks() {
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
        }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    private void shareBoostedPostOnFacebook(final Post post) {
        Timber.d("sharing post %s on facebook", post.getId());

        FacebookShareUrlDialogFragment.newInstance(post.getShareUrl(), false, "get more coins dialog", "boosted post", new FacebookShareUrlDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess(Sharer.Result result) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "boosted post", source));
                // The shared post's id goes along as the entity id, so the server learns which
                // boosted post was shared.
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
        }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    private void shareBlogPost() {
        // Same pattern as the other shares: success reports the bonus, while error or cancel only
        // release the lock.
        FacebookShareBlogDialogFragment.newInstance("get more coins dialog", new FacebookShareBlogDialogFragment.Callbacks() {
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
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void shareVideo() {
        FacebookShareVideoDialogFragment.newInstance("get more coins dialog", new FacebookShareVideoDialogFragment.Callbacks() {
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
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void signInWithFacebook() {
        // A successful login claims the bonus locally at once, without the updateBonus request
        // that the share tasks make first.
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                claimBonus(selectedUserBonus);
            }

            @Override
            public void onFacebookLogInFailure() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFacebookLogInCancel() {
                progressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void signInWithGoogle() {
        GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
            @Override
            public void onSignInSuccess() {
                claimBonus(selectedUserBonus);
            }

            // Unlike the Facebook login, a Google failure also shows the network error toast.
            @Override
            public void onSignInFailure() {
                progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void updateTopCoins() {
        // Skips the refresh once the fragment is detached, since the user may be saved after the
        // dialog is gone.
        if (!isAdded()) {
            Timber.d("not attached to Activity");
        } else {
            if (topCoins != null) {
                topCoins.setText(String.valueOf(EvbeVia.appUser().getUser().getBeepCoins()));
            }
        }
    }

    private void loadUserBonuses() {
        // Locks the list while the fetch runs, so taps are ignored until it ends.
        progressBar.setVisibility(View.VISIBLE);

        UserBonusesUseCase.create(
                BaseActivity.class.cast(getActivity()).createRetrofit(),
                TAG).fetchBonuses("FREE_COINS", new UserBonusesUseCase.Callback() {
            @Override
            public void onSuccess(UserBonus.List bonuses) {
                Timber.d("received %d user bonuses", bonuses.size());
                progressBar.setVisibility(View.GONE);

                // Kept so that refreshBonusList can rebuild the rows after a claim.
                GetMoreCoinsDialogFragment.this.userBonuses = bonuses;

                adapter.updateItems(bonuses);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                // Dismissing while paused is put off through dismissOnResume; when resumed, the
                // user sees the toast and the dialog closes.
                if (!isResumed()) {
                    dismissOnResume = true;
                } else {
                    Timber.e(e, "Error: could not user bonus");
                    progressBar.setVisibility(View.GONE);
                    showNetworkError();
                    dismiss();
                }
            }
        });
    }

    private void updateUserBonus(final UserBonus bonus, String entityId) {
        // Cleared before the null check, so a second completion for the same task, such as a
        // callback followed by an activity result, finds null and stops here.
        selectedUserBonus = null;

        // With a null bonus the method returns without hiding the progress bar.
        if (bonus == null) {
            Timber.d("Error: update user bonus null");
            return;
        }

        // Reports the completed bonus under the "FREE_COINS" group; only a successful report leads
        // to crediting the user.
        UserBonusesUseCase.create(
                BaseActivity.class.cast(getActivity()).createRetrofit(),
                TAG).updateBonus(bonus, "FREE_COINS",
                entityId, new UserBonusesUseCase.UpdateCallback() {
                    @Override
                    public void onSuccess() {
                        claimBonus(bonus);
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.e(t, "onGetUserBonusesFailure");
                        progressBar.setVisibility(View.GONE);
                        showNetworkError();
                    }
                });
    }

    private void claimBonus(final UserBonus bonus) {
        Timber.d("adding bonus to user");

        // Showing a fragment after the activity has saved its state throws IllegalStateException;
        // it is caught, so the rewards below are still granted.
        try {
            ClaimBonusDialogFragment.newInstance(bonus, TAG, new ClaimBonusDialogFragment.Callback() {
                @Override
                public void onDismissed() {
                }
            }).show(getActivity().getSupportFragmentManager(), TAG);
        } catch (IllegalStateException e) {
            Timber.e(e, "user bonus - %s", bonus.getName());
        }

        // Hidden here because every claim path ends in this method.
        progressBar.setVisibility(View.GONE);

        // update the bonus:
        bonus.setNumOfTimes(bonus.getNumOfTimes() + 1);

        // Rebuilds the rows from userBonuses so the new completion count shows.
        refreshBonusList();

        // Each reward kind is added only when positive. For example, a bonus with 50 coins, 0
        // karma and 10 points sends one coin event, adds 50 coins and 10 points, and skips karma.
        if (bonus.getBeepCoins() > 0) {
            EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, source + "#" + TAG).bonusType("coins").numOfCoins(bonus.getBeepCoins()).type("bonus - " + bonus.getName()).bonusTransaction());
            EvbeVia.appUser().getUser().addBeepCoins(bonus.getBeepCoins());
        }

        if (bonus.getKarma() > 0) {
            EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, source + "#" + TAG).bonusType("karma").numOfKarma(bonus.getKarma()).type("bonus - " + bonus.getName()).bonusTransaction());
            EvbeVia.appUser().getUser().addKarma(bonus.getKarma());
        }

        // Points are added without an analytics event, unlike coins and karma.
        if (bonus.getPoints() > 0) {
            EvbeVia.appUser().getUser().addPoints(bonus.getPoints());
        }

        // Saves the user once, after all the rewards are added, then shows the new coin total.
        EvbeVia.appUser().getUser().save();
        updateTopCoins();

        if (amountChangedListener != null) {
            amountChangedListener.onAmountChanged();
        }
    }

    public void refreshBonusList() {
        // Clears the adapter before refilling it, so the rows are replaced rather than appended.
        adapter.clear();
        adapter.updateItems((UserBonus.List) userBonuses);
        adapter.notifyDataSetChanged();
    }

    private void showNetworkError() {
        // Toasts only while resumed, so callbacks that arrive after the dialog pauses fail
        // silently.
        if (isResumed()) {
            Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
        }
    }

    private void showUnsupportedFeatureDialog() {

        // An information dialog with only an OK button; both handlers just close it.
        GenericYesNoDialogFragment.newInstance(R.string.unsupported_feature_dialog_title, R.string.unsupported_feature_dialog_body, R.string.general_ok, null, new GenericYesNoDialogFragment.OnButtonClicked() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                dialog.dismiss();
            }
        }).show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }

    /**
     * Lets the host learn that the user's balance changed, after a claim or an invite selection.
     */
    public interface OnBeepCoinsAmountChanged {
        void onAmountChanged();
    }
}
