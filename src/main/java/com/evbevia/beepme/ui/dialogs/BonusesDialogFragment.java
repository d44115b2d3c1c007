/*
 * Shows a pop-up for one user bonus, filling its title, icon, button and a description that embeds
 * the coin reward, and runs the bonus's action when the button is pressed. The click dispatches on
 * the bonus name to a share, sign-in, invite, rating, phone or ride flow, mostly through other
 * dialogs or activities. Successful share flows and two activity results call claimBonus, which
 * reports the bonus to the server and then runs awardBonus. The Facebook and Google sign-in flows
 * call awardBonus directly. awardBonus adds the rewards to the stored user, saves it, notifies the
 * caller and closes the dialog.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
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
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;
import com.evbevia.beepme.ui.busEvents.OnBonusPopUpPostRideEvent;
import com.evbevia.beepme.ui.views.CurvedAndTiled;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.ShareUtil;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import icepick.State;
import timber.log.Timber;

public class BonusesDialogFragment extends AbstractGenericDialogFragment {

    public static final String TAG = BonusesDialogFragment.class.getSimpleName();

    /**
     * Drives the whole dialog: its texts, its icon, the name used for dispatch and the reward
     * amounts. It is kept across recreation through the saved state.
     */
    @State
    UserBonus bonus;

    /**
     * Label passed along with every analytics event this dialog tracks; it is also kept across
     * recreation.
     */
    @State
    String source;

    /**
     * Not part of the saved state, so after the fragment is recreated it is null and awardBonus
     * skips the notification.
     */
    private Callbacks callbacks;

    /**
     * Set in getCustomView; every handler that touches the progress bar relies on the view having
     * been built first.
     */
    private ViewHolder viewHolder;

    /**
     * Fields are assigned directly instead of through arguments, and bonus and source are restored
     * later from saved state. The bonus must not be null, since its analytics name is read here to
     * track the open event.
     */
    public static BonusesDialogFragment newInstance(UserBonus bonus, String source, Callbacks callbacks) {
        BonusesDialogFragment fragment = new BonusesDialogFragment();
        Timber.d("bonus dialog - open. type = %s", source);
        fragment.bonus = bonus;
        fragment.source = source;
        fragment.callbacks = callbacks;

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("bonus dialog - open",
                fragment.bonus.getMixPanelName(), fragment.source));
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected View getCustomView() {
        // Inflated with no parent view, so layout params set on the XML root are not applied to
        // it.
        View dialogView = getActivity().getLayoutInflater().inflate(R.layout.dialog_bonuses, null);
        viewHolder = new ViewHolder(dialogView);

        // The resource must be a bitmap drawable, since its bitmap is taken through a cast; any
        // other drawable type throws ClassCastException here.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bonus_dialog_bg);
        // setBackground exists from API 16; older devices use the deprecated setBackgroundDrawable
        // with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            viewHolder.bonusCentralContainer.setBackground(new CurvedAndTiled(((BitmapDrawable) drawable).getBitmap(), 0.0F));
        } else {
            viewHolder.bonusCentralContainer.setBackgroundDrawable(new CurvedAndTiled(((BitmapDrawable) drawable).getBitmap(), 0.0F));
        }

        viewHolder.bonusTitle.setText(bonus.getPopUpTitleText(getContext()));
        viewHolder.bonusButton.setText(bonus.getPopUpButtonText(getContext()));
        viewHolder.bonusCenterIcon.setImageResource(bonus.getPopUpCenterIcon());

        // The description is assembled section by section: the first text part, a space, the coin
        // amount, the coin icon, a space, then the second text part. For 50 coins it reads as the
        // first part, then 50, a non-breaking space and the icon, then the second part.
        viewHolder.bonusDescription.getSection()
                .setText(bonus.getPopUpFirstPartDescription(getContext()))
                .setBackgroundColorRes(R.color.white)
                .build();

        viewHolder.bonusDescription.joinWithoutSpaces();
        viewHolder.bonusDescription.getSection()
                .setText(" ")
                .setBackgroundColorRes(R.color.white)
                .build();
        // The non-breaking space after the amount keeps the number on the same line as the coin
        // icon that follows.
        viewHolder.bonusDescription.getSection()
                .setText(String.valueOf(bonus.getBeepCoins() + "\u00A0"))
                .setBackgroundColorRes(R.color.white)
                .build();
        viewHolder.bonusDescription.getSection()
                .setImageResId(R.drawable.ic_coin_top_18x18dp)
                .setImageBottomPadding(0)
                .setImageAlignment(2)
                .build();

        viewHolder.bonusDescription.getSection()
                .setText(" ")
                .setBackgroundColorRes(R.color.white)
                .build();

        viewHolder.bonusDescription.getSection()
                .setText(bonus.getPopUpSecondPartDescription(getContext()))
                .setBackgroundColorRes(R.color.white)
                .build();

        // Called once after the last section is added, so the view shows the assembled text.
        viewHolder.bonusDescription.refreshText();

        viewHolder.bonusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is tracked before the action starts, whatever the bonus type turns out
                // to be.
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("bonus dialog - button clicked",
                        bonus.getMixPanelName(), source));
                handleBonusClick();
            }
        });

        viewHolder.bonusCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BonusesDialogFragment.this.dismiss();
            }
        });
        return dialogView;

    }

    private void handleBonusClick() {
        // Stays visible while the chosen flow runs; the flows' failure, cancel and completion
        // callbacks hide it again.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        // This is a string switch, so a null bonus name throws NullPointerException. Any name not
        // listed opens the unsupported-feature dialog.
        switch (bonus.getName()) {
            case "bonus_share_video":
                Timber.d("share video bonus dialog - clicked");
                shareVideo();
                break;
            case "bonus_add_a_friend":
                Timber.d("add friend bonus dialog - clicked");
                inviteFriends();
                break;
            case "bonus_rate_beepme_5_stars":
                Timber.d("rate app bonus dialog - clicked");
                ShareUtil.rateApp(this);
                break;
            case "bonus_post_recurring_ride":
                Timber.d("recurring ride bonus dialog - clicked");
                // This bonus only posts a bus event and closes; no reward is given from this
                // dialog.
                EvbeVia.BUS.post(new OnBonusPopUpPostRideEvent());
                dismiss();
                break;
            case "bonus_share_a_boosted_post":
                Timber.d("boosted post bonus dialog - clicked");
                shareBoostedPost();
                break;
            case "bonus_share_a_boosted_post_bonus_upon_join":
                Timber.d("boosted post bonus dialog - clicked");
                BoostRequestCarouselActivity.startForCommunityBoosters(this, "bonus dialog");
                break;
            case "bonus_connect_with_facebook":
                Timber.d("connect with fb bonus dialog - clicked");
                connectWithFacebook();
                break;
            case "bonus_connect_with_google":
                Timber.d("connect with google bonus dialog - clicked");
                connectWithGoogle();
                break;
            case "bonus_like_beepme_on_facebook":
                Timber.d("like fb bonus dialog - clicked");
                ShareUtil.likeOnFacebook(this);
                break;
            case "bonus_share_blog_post":
                Timber.d("share blog post bonus dialog - clicked");
                shareBlogPost();
                break;
            case "bonus_add_phone_number":
                Timber.d("add phone bonus dialog - clicked");
                // Request code 1274 is matched in onActivityResult, which claims the bonus only if
                // the phone is verified by then.
                startActivityForResult(new Intent(getContext(), MissingPhoneActivity.class), 1274);
                break;
            case "bonus_share_beepme":
                Timber.d("share beepme bonus dialog - clicked");
                shareBeepMe();
                break;
            default:
                showUnsupportedFeatureDialog();
                break;
        }
    }

    /**
     * Applies the reward locally: hides the progress bar, raises the bonus's use count by one and
     * adds each positive reward to the current user. For 20 coins, 0 karma and 5 points, a coin
     * transaction is tracked, 20 coins and 5 points are added, and karma is left alone. It makes
     * no server call itself; claimBonus does that first for the share flows.
     */
    private void awardBonus() {
        Timber.d("adding bonus to user");
        viewHolder.progressBar.setVisibility(View.GONE);
        bonus.setNumOfTimes(bonus.getNumOfTimes() + 1);
        if (bonus.getBeepCoins() > 0) {
            EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, TAG)
                    .bonusType("coins")
                    .numOfCoins(bonus.getBeepCoins())
                    .type("bonus - " + bonus.getName())
                    .bonusTransaction());
            EvbeVia.appUser().getUser().addBeepCoins(bonus.getBeepCoins());
        }
        if (bonus.getKarma() > 0) {
            EvbeVia.appUser().getUser().addKarma(bonus.getKarma());
        }
        if (bonus.getPoints() > 0) {
            EvbeVia.appUser().getUser().addPoints(bonus.getPoints());
        }
        // One save after all rewards are added, so the user is written once per award.
        EvbeVia.appUser().getUser().save();
        if (callbacks != null) {
            callbacks.onBonusClaimed(bonus);
        }
        dismiss();
    }

    /**
     * Reports the bonus to the server with the type FREE_COINS and an extra id, which is the post
     * id for a boosted-post share and null otherwise. On success the reward is applied locally
     * through awardBonus. The host activity must be a BaseActivity, since it supplies the Retrofit
     * instance through a cast.
     */
    private void claimBonus(String extraId) {
        if (bonus == null) {
            dismiss();
        }
        UserBonusesUseCase.create(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG)
                .updateBonus(bonus,
                        "FREE_COINS",
                        extraId,
                        new UserBonusesUseCase.UpdateCallback() {
                            @Override
                            public void onSuccess() {
                                awardBonus();
                                // This dismiss runs only while the fragment is resumed, because a
                                // fragment transaction after its state has been saved throws
                                // IllegalStateException.
                                if (isResumed())
                                    dismiss();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                // On failure nothing is awarded; the error is only logged, and the
                                // dialog is closed if it is still resumed.
                                Timber.e(t, "onGetUserBonusesFailure");
                                if (isResumed())
                                    dismiss();
                            }
                        });
    }

    private void showUnsupportedFeatureDialog() {
        // Shows an OK-only dialog whose two buttons both just close it; this bonus dialog stays
        // open behind it.
        GenericYesNoDialogFragment.newInstance(Integer.valueOf(R.string.unsupported_feature_dialog_title),
                Integer.valueOf(R.string.unsupported_feature_dialog_body),
                Integer.valueOf(R.string.general_ok),
                null,
                new GenericYesNoDialogFragment.OnButtonClicked() {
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

    private void connectWithFacebook() {
        // On success the reward is applied at once, without a server claim. A failure shows a
        // toast and keeps this dialog open, and a cancel closes it.
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                awardBonus();
            }

            @Override
            public void onFacebookLogInFailure() {
                Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFacebookLogInCancel() {
                viewHolder.progressBar.setVisibility(View.GONE);
                dismiss();
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void connectWithGoogle() {
        // As in the Facebook flow, success awards directly. There is no cancel callback here, and
        // a failure shows a toast and keeps this dialog open.
        GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
            @Override
            public void onSignInSuccess() {
                awardBonus();
            }

            @Override
            public void onSignInFailure() {
                Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void inviteFriends() {
        // Both callbacks only hide the progress bar; this flow gives no reward inside this dialog.
        InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.COINS,
                TAG,
                new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean isSelectAll, int selectedNumberOfMessages) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onDismissed() {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    private void shareBlogPost() {
        // A successful blog share is tracked and then claimed with no extra id. An error shows the
        // network toast, and a cancel only hides the progress bar.
        FacebookShareBlogDialogFragment.newInstance("bonus dialog",
                new FacebookShareBlogDialogFragment.Callbacks() {
                    @Override
                    public void onShareSuccess() {
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share",
                                "blog post",
                                source));
                        viewHolder.progressBar.setVisibility(View.GONE);
                        claimBonus(null);

                    }

                    @Override
                    public void onShareError() {
                        showNetworkError();
                    }

                    @Override
                    public void onShareCancelled() {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                })
                .showDialog(getActivity().getSupportFragmentManager());
    }

    private void shareVideo() {
        // Same pattern as the blog share: success tracks and claims, an error shows the network
        // toast, and a cancel hides the progress bar.
        FacebookShareVideoDialogFragment.newInstance("bonus dialog", new FacebookShareVideoDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share",
                        "video",
                        source));
                claimBonus(null);
            }

            @Override
            public void onShareError() {
                showNetworkError();
            }

            @Override
            public void onShareCancelled() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void shareBeepMe() {
        // Shares the app's website address taken from resources; success tracks the event and
        // claims the bonus with no extra id.
        FacebookShareUrlDialogFragment.newInstance(getString(R.string.app_index_website_main_address),
                true,
                TAG,
                "share beepme",
                new FacebookShareUrlDialogFragment.Callbacks() {
                    @Override
                    public void onShareSuccess(Sharer.Result result) {
                        Timber.d("shareWithFacebook: onSuccess %s", result);
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share",
                                "share beepme",
                                source));
                        claimBonus(null);
                    }

                    @Override
                    public void onShareError(FacebookException e) {
                        Timber.e(e, "shareWithFacebook: onError %s", e.getMessage());
                        showNetworkError();
                    }

                    @Override
                    public void onShareCancelled() {
                        Timber.d("shareWithFacebook: onCancel");
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    private void shareBoostedPost() {
        // The bar is already visible from the click; setting it again keeps this method correct if
        // it is called on its own.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // Asks the server for posts to share on Facebook. If the reply arrives while the dialog is
        // resumed, only the first post is shared; of three posts, only index 0 is used. An empty
        // list is treated as a network error, and a reply that arrives after the dialog has left
        // the resumed state just hides the bar.
        GetBoostedPostToShareUseCase.create(TAG)
                .loadPosts(BaseActivity.class.cast(getActivity()).createRetrofit(), "facebook", "bonus dialog", new GetBoostedPostToShareUseCase.Callback() {
                    @Override
                    public void onSuccess(Post.List posts) {
                        if (isResumed()) {
                            if (posts.size() > 0) {
                                sharePostOnFacebook(posts.get(0));
                            } else {
                                Timber.tag(TAG).d("Error: Post list is empty");
                                showNetworkError();
                            }
                        } else {
                            viewHolder.progressBar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        Timber.tag(TAG).d("Error: PostsToBoost request failed");
                        // The progress bar is hidden even when the dialog is not resumed, while
                        // the toast is shown only when it still is.
                        viewHolder.progressBar.setVisibility(View.GONE);
                        if (isResumed()) {
                            showNetworkError();
                        }
                    }
                });
    }

    /**
     * The analytics label depends on whether the post belongs to the user. A successful share
     * passes the post id to claimBonus as the extra id.
     */
    private void sharePostOnFacebook(Post post) {
        Timber.tag(TAG).d("sharing post %s on facebook", post.getId());


        FacebookShareUrlDialogFragment.newInstance(
                post.getShareUrl(),
                false,
                "bonus popup",
                post.isMine() ? "share your own post" : "share a post",
                new FacebookShareUrlDialogFragment.Callbacks() {
                    @Override
                    public void onShareSuccess(Sharer.Result result) {
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share",
                                "boosted post", source));
                        claimBonus(post.getId());
                    }

                    @Override
                    public void onShareError(FacebookException e) {
                        showNetworkError();
                    }

                    @Override
                    public void onShareCancelled() {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                })
                .show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);

    }

    /**
     * Shared error path for the share flows: hides the progress bar and shows the long
     * network-error toast, leaving the dialog open.
     */
    private void showNetworkError() {
        viewHolder.progressBar.setVisibility(View.GONE);
        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Handles returns from the activities started by this dialog, keyed by request code; any other
     * code is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        switch (requestCode) {
            case 2425:
                // Launched and returned from Google play
                Timber.i("return from google play");
                // Claims without checking resultCode, so any return on this code counts as
                // completed.
                claimBonus(null);
                break;
            case 1274:
                // return from missing phone activity; it returns RESULT_OK however it ends, so
                // only a verified phone claims the bonus
                Timber.i("return from missing phone");
                if (EvbeVia.appUser().getUser().isPhoneVerified()) {
                    claimBonus(null);
                } else {
                    viewHolder.progressBar.setVisibility(View.GONE);
                }
                break;
            case 9154:
                Timber.i(" return from boost carousel activity");
                // The carousel return only hides the progress bar; when the result is OK, the
                // boosted count is read for logging.
                viewHolder.progressBar.setVisibility(View.GONE);
                if (resultCode == Activity.RESULT_OK) {
                    // getIntExtra falls back to 0 when the key is absent; data is read only when
                    // the result is RESULT_OK.
                    Timber.d("share counter %d", data.getIntExtra("post-got-boosted-key", 0));
                    if (data.getIntExtra("post-got-boosted-key", 0) > 0) {
                    }
                }
                break;
        }
    }

    /**
     * Called from awardBonus after the user's totals are saved and before the dialog closes.
     */
    public interface Callbacks {
        void onBonusClaimed(UserBonus bonus);
    }

    /**
     * Holds the dialog's views, all filled by ButterKnife.bind from the inflated layout; a missing
     * view fails in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.bonus_central_container)
        RelativeLayout bonusCentralContainer;
        @BindView(R.id.bonus_title)
        TextView bonusTitle;
        @BindView(R.id.bonus_center_icon)
        ImageView bonusCenterIcon;
        @BindView(R.id.bonus_button)
        TextView bonusButton;
        @BindView(R.id.bonus_close_button)
        ImageView bonusCloseButton;
        @BindView(R.id.bonus_description)
        SpannableTextView bonusDescription;
        @BindView(R.id.bonus_progress_bar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
