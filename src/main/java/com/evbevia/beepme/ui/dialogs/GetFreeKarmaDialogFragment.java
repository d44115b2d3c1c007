/*
 * Shows a full-width dialog listing the bonuses a user can complete for free karma, and runs the
 * flow that earns one. The list comes from saved state or, if nothing was saved, from a server
 * fetch. A tap arrives as a bus event, which stores the bonus in selectedUserBonus, shows the
 * progress bar and branches on the bonus name to a share, sign-in, invite or other screen. The
 * outcome returns through child-dialog callbacks or through onActivityResult, either of which may
 * submit the selected bonus to the server and then reward the user locally. The visible progress
 * bar also works as a busy flag that blocks further taps, so each path that ends a flow hides it.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.KarmaTransactionEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.GetBoostedPostToShareUseCase;
import com.evbevia.beepme.model.useCases.UserBonusesUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.adapters.getFreeKarmaDialog.GetFreeKarmaAdapter;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;
import com.evbevia.beepme.util.ShareUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.util.ArrayList;

import icepick.State;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class GetFreeKarmaDialogFragment extends BaseDialogFragment {

    /**
     * Used as the fragment-manager tag, and passed as the caller tag to the use cases and child
     * dialogs.
     */
    public static final String TAG = GetFreeKarmaDialogFragment.class.getSimpleName();

    private ViewHolder viewHolder;
    private GetFreeKarmaAdapter adapter;
    private CallbackManager callbackManager;
    /**
     * Set only by newInstance and not saved to state, so it is null after the system recreates the
     * fragment; the invite flow checks for that.
     */
    private OnKarmaAmountChanged amountChangedListener;

    /**
     * Null until a fetch succeeds or state is restored; setupViews treats null as the signal to
     * fetch. After a fetch it holds a UserBonus.List, which refreshAdapter relies on.
     */
    @State
    ArrayList<UserBonus> userBonuses;
    @State
    String source;

    /**
     * Set on each accepted tap and cleared by submitBonus. It is saved so it outlives trips to
     * other activities whose results arrive in onActivityResult.
     */
    @State
    UserBonus selectedUserBonus;

    /**
     * The listener is attached directly to the new instance rather than passed through arguments.
     */
    public static GetFreeKarmaDialogFragment newInstance(OnKarmaAmountChanged amountChangedListener) {
        GetFreeKarmaDialogFragment dialog = new GetFreeKarmaDialogFragment();
        dialog.amountChangedListener = amountChangedListener;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        setCancelable(true);
        // A window feature must be requested before setContentView, so this call has to stay above
        // the content being set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_get_free_karma, null);
        dialog.setContentView(dialogView);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // Binds after the content is set, because setupViews and every callback read views through
        // this holder.
        viewHolder = new ViewHolder(dialogView);

        setupViews();

        return dialog;
    }

    // region == lifecycle ==

    @Override
    public void onStart() {
        super.onStart();
        // Bus events are handled only between onStart and onStop, so taps delivered while the
        // dialog is stopped are dropped.
        EvbeVia.BUS.register(this);

        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full screen width, with the height sized to the content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    // endregion

//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
// Bus Events

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBonusSelectedEvent(OnUserBonusSelectedEvent event) {

        // A visible progress bar means another bonus flow is still running, so the tap is ignored.
        if (viewHolder.progressBar.getVisibility() == View.VISIBLE) {
            Timber.d("click while loading");
            return;
        }
        // Tracking happens before the completion check, so taps on completed bonuses are tracked
        // as well.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get free karma - button clicked", event.getBonus().getMixPanelName(), null));

        // Completed bonuses return before the progress bar is shown, so the dialog stays usable.
        if (event.getBonus().isCompleted()) {
            Timber.d("bonus %s completed by user", event.getBonus().getName());
            return;
        }
        // Later callbacks and onActivityResult read the bonus from this field rather than from the
        // event.
        selectedUserBonus = event.getBonus();
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        String bonusName = event.getBonus().getName();

        // Dispatches on the server-side bonus name; any name not listed falls through to the
        // unsupported-feature dialog.
        switch (bonusName) {

            case "bonus_be_an_angel":
                PopOverActivity.start(this, PopOverActivity.BECOME_AN_ANGEL_FRAGMENT);  // open be an angel dialog
                this.dismiss();
                break;

            case "bonus_angel_task":
                AngelActivity.startFromFragment(this, source);  // open angel screen
                break;

            case "bonus_add_a_friend":
                showInviteFriends();
                break;

            case "bonus_connect_with_facebook":
                showFacebookSignIn();
                break;

            case "bonus_share_a_boosted_post":
                // share post on Facebook
                loadBoostedPostToShare();
                break;

            case "bonus_share_a_boosted_post_bonus_upon_join":
                // The carousel's result is handled in onActivityResult, which only hides the
                // progress bar for it.
                BoostRequestCarouselActivity.startForCommunityBoosters(this, "get free karma dialog");
                break;

            case "bonus_share_beepme":
                showFacebookShareBeepMe();
                break;

            case "bonus_rate_beepme_5_stars":
                ShareUtil.rateApp(this);
                break;

            case "bonus_like_beepme_on_facebook":
                ShareUtil.likeOnFacebook(this);
                break;

            case "bonus_connect_with_google":
                showGoogleSignIn();
                break;

            case "bonus_share_video":
                showFacebookShareVideo();
                break;

            case "bonus_share_blog_post":
                showFacebookShareBlog();
                break;

            default:
                showUnsupportedFeatureDialog();
                break;
        }
    }

//----------------------------------------------------------------------------------------------------------------------------------------------------------------------

    private void setupViews() {

        // The adapter gets its own list, filled from the restored bonuses or left empty until
        // loadUserBonuses delivers data.
        adapter = GetFreeKarmaAdapter.create(getContext(), LayoutInflater.from(getContext()),
                userBonuses != null ? new UserBonus.List(userBonuses) : new UserBonus.List());
        viewHolder.listView.setAdapter(adapter);
        viewHolder.listView.setItemsCanFocus(false);

        viewHolder.xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        viewHolder.title.setText(R.string.get_free_karma_dialog_title);
        EvbeVia.appUser().isMale();
        viewHolder.subtitle.setText(R.string.get_free_karma_dialog_subtitle_male);

        // Restored bonuses skip the network call; only a null list triggers a fetch.
        if (userBonuses == null) {
            loadUserBonuses();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards results to the Facebook SDK callback manager when one exists.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        // Each request code is checked separately. This one and the next submit the selected
        // bonus, and submitBonus ignores the call when no bonus is selected.
        if (requestCode == 2425) {
            Timber.i(" return from google play");
            submitBonus(selectedUserBonus, null);
        }

        if (requestCode == 8231) {
            Timber.i(" return from facebook");
            submitBonus(selectedUserBonus, null);
        }

        // The next two results only release the busy state; no bonus is sent for them here.
        if (requestCode == 3294) {
            Timber.i(" return from become an angel");
            viewHolder.progressBar.setVisibility(View.GONE);
        }

        if (requestCode == 5239) {
            Timber.i(" return from angel activity");
            viewHolder.progressBar.setVisibility(View.GONE);
        }

        // The carousel result hides the progress bar and logs the share counter from the returned
        // intent; no bonus is submitted on this path.
        if (requestCode == 9154) {
            Timber.i(" return from boost carousel activity");
            viewHolder.progressBar.setVisibility(View.GONE);

            if (resultCode == Activity.RESULT_OK) {
                Timber.d("share counter %d", data.getIntExtra("post-got-boosted-key", 0));
                if (data.getIntExtra("post-got-boosted-key", 0) > 0) {
                    // no bonus update is requested here
                }
            }

        }
    }

    // sends the completed bonus to the server
    private void submitBonus(final UserBonus bonus, final String postId) {
        // A null bonus means nothing is pending, for example after an earlier submit already
        // cleared it.
        if (bonus == null)
            return;

        // Cleared before the request starts, so a second result arriving for the same flow hits
        // the null check and does not send the bonus twice.
        selectedUserBonus = null;
        // The host activity must be a BaseActivity, or the cast throws. The bonus is reported
        // under the same FREE_KARMA category that loadUserBonuses fetches.
        UserBonusesUseCase.create(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG)
                .updateBonus(bonus, "FREE_KARMA", postId, new UserBonusesUseCase.UpdateCallback() {
                    @Override
                    public void onSuccess() {
                        rewardUser(bonus);
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        Timber.e(e, "onGetUserBonusesFailure");
                        viewHolder.progressBar.setVisibility(View.GONE);
                        showNetworkError();
                    }
                });
    }

    private void showInviteFriends() {
        // The invite flow neither submits nor rewards a bonus here. A confirmed share only
        // notifies the listener and closes this dialog, and every outcome hides the progress bar.
        InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.KARMA_INVITE, TAG, new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean clickedShare, int numOfInvites) {
                viewHolder.progressBar.setVisibility(View.GONE);
                if (clickedShare) {
                    if (amountChangedListener != null)
                        amountChangedListener.onAmountChanged();
                    dismiss();
                }
            }

            @Override
            public void onDismissed() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    private void showFacebookShareBlog() {
        // On success the share is tracked and the selected bonus submitted; error and cancel only
        // release the busy state.
        FacebookShareBlogDialogFragment.newInstance(TAG, new FacebookShareBlogDialogFragment.Callbacks() {

            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "blog post", source));
                submitBonus(selectedUserBonus, null);
            }

            @Override
            public void onShareError() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onShareCancelled() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void showFacebookShareVideo() {
        // Same outcome handling as the blog share, tracked as a video share.
        FacebookShareVideoDialogFragment.newInstance(TAG, new FacebookShareVideoDialogFragment.Callbacks() {

            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "video", source));
                submitBonus(selectedUserBonus, null);
            }

            @Override
            public void onShareError() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onShareCancelled() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void showFacebookSignIn() {
        // Login success rewards the user locally at once. selectedUserBonus stays set, so the
        // Facebook result in onActivityResult can submit it afterwards.
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                // the bonus will be sent to server when user returns to the app
                rewardUser(selectedUserBonus);
            }

            @Override
            public void onFacebookLogInFailure() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFacebookLogInCancel() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void showGoogleSignIn() {
        // Unlike the Facebook sign-in, a failed Google sign-in also shows the network error toast.
        GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
            @Override
            public void onSignInSuccess() {
                // the bonus will be sent to server when user returns to the app
                rewardUser(selectedUserBonus);
            }

            @Override
            public void onSignInFailure() {
                viewHolder.progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    private void loadUserBonuses() {
        // Keeps taps blocked until the list arrives or the fetch fails.
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        UserBonusesUseCase.create(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG).fetchBonuses("FREE_KARMA", new UserBonusesUseCase.Callback() {

            @Override
            public void onSuccess(UserBonus.List bonuses) {
                Timber.d("received %d user bonuses", bonuses.size());
                viewHolder.progressBar.setVisibility(View.GONE);

                // Stored so that saved state and refreshAdapter use the fetched list.
                userBonuses = bonuses;

                // update the list
                adapter.updateBonuses(bonuses);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable e) {
                Timber.e(e, "Error: could not user bonus");
                // The user may have closed the dialog while the fetch ran: with no context left
                // the toast would throw, and there is nothing left to close.
                if (!isAdded()) {
                    return;
                }
                viewHolder.progressBar.setVisibility(View.GONE);
                showNetworkError();

                // Closes the dialog after a failed fetch, since it has no bonuses to offer.
                dismiss();
            }
        });
    }

    private void showFacebookShareBeepMe() {
        // Shares the app's main web address from a string resource; success submits the selected
        // bonus, and error or cancel only hide the progress bar.
        FacebookShareUrlDialogFragment.newInstance(getString(R.string.app_index_website_main_address), true,
                TAG, "share beepme", new FacebookShareUrlDialogFragment.Callbacks() {
                    @Override
                    public void onShareSuccess(Sharer.Result result) {
                        Timber.d("shareWithFacebook: onSuccess %s", result);
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "share beepme", source));
                        submitBonus(selectedUserBonus, null);
                    }

                    @Override
                    public void onShareError(FacebookException error) {
                        Timber.e(error, "shareWithFacebook: onError %s", error.getMessage());
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onShareCancelled() {
                        Timber.d("shareWithFacebook: onCancel");
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    /**
     * Applies a reward to the local user after a successful submit or sign-in. Each reward kind is
     * added only when positive; for example, karma 10, coins 0 and points 5 lead to addKarma(10)
     * and addPoints(5) only, and then a single save.
     */
    private void rewardUser(UserBonus bonus) {
        Timber.d("adding bonus to user");
        viewHolder.progressBar.setVisibility(View.GONE);

        EvbeVia.mixPanel.track(new KarmaTransactionEvent(false, "get free karma dialog").type(bonus.getMixPanelName() + " - " + bonus.getKarma() + " karma"));

        // The completion count is raised on this object, and refreshAdapter redraws from
        // userBonuses, so the new count shows only where this same object is in that list.
        bonus.setNumOfTimes(bonus.getNumOfTimes() + 1);

        refreshAdapter();

        if (bonus.getBeepCoins() > 0) {
            EvbeVia.appUser().getUser().addBeepCoins(bonus.getBeepCoins());
        }
        if (bonus.getKarma() > 0) {
            EvbeVia.appUser().getUser().addKarma(bonus.getKarma());
        }
        if (bonus.getPoints() > 0) {
            EvbeVia.appUser().getUser().addPoints(bonus.getPoints());
        }
        EvbeVia.appUser().getUser().save();
    }

    /**
     * Rebuilds the adapter contents from userBonuses. The cast assumes the list is a
     * UserBonus.List, as stored by loadUserBonuses.
     */
    public void refreshAdapter() {
        adapter.clear();
        adapter.updateBonuses((UserBonus.List) userBonuses);
        adapter.notifyDataSetChanged();
    }

    private void loadBoostedPostToShare() {
        // The bar is already visible from the tap; setting it again keeps this method correct on
        // its own.
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        GetBoostedPostToShareUseCase.create(TAG)
                .loadPosts(BaseActivity.class.cast(getActivity()).createRetrofit(), "facebook", "get free karma dialog",
                        new GetBoostedPostToShareUseCase.Callback() {

                            public void onSuccess(Post.List posts) {
                                // Results arriving after the fragment stops being resumed are
                                // dropped without touching the views.
                                if (isResumed()) {
                                    // Only the first returned post is shared; an empty list ends
                                    // the flow with an error and no bonus.
                                    if (posts.size() > 0) {
                                        shareBoostedPost(posts.get(0));
                                    } else {
                                        // the server did not find any post to share, don't submit a bonus
                                        Timber.d("Error: Post list is empty");
                                        viewHolder.progressBar.setVisibility(View.GONE);
                                        showNetworkError();
                                    }
                                }
                            }

                            public void onFailure(Throwable error) {
                                Timber.d("Error: PostsToBoost request failed");
                                if (isResumed()) {
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    showNetworkError();
                                }
                            }
                        });
    }

    private void shareBoostedPost(final Post post) {
        Timber.d("sharing post %s on facebook", post.getId());
        FacebookShareUrlDialogFragment.newInstance(post.getShareUrl(), false, "get free karma dialog", "boosted post", new FacebookShareUrlDialogFragment.Callbacks() {
            public void onShareSuccess(Sharer.Result result) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "boosted post", source));
                // The shared post's id goes with the submit, so the server learns which post
                // earned the bonus.
                submitBonus(selectedUserBonus, post.getId());
            }

            public void onShareError(FacebookException error) {
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            public void onShareCancelled() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    private void showNetworkError() {
        // Needs an attached fragment for its context, which is why the fetch failure path checks
        // isAdded first.
        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    private void showUnsupportedFeatureDialog() {
        // Both buttons only close the dialog; no bonus state is changed.
        GenericYesNoDialogFragment.newInstance(R.string.unsupported_feature_dialog_title,
                R.string.unsupported_feature_dialog_body, R.string.general_ok, null,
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

//----------------------------------------------------------------------------------------------------------------------------------------------------------------------
// Nested class

    public interface OnKarmaAmountChanged {
        /**
         * Called only from the invite flow, after the user confirms a share.
         */
        void onAmountChanged();
    }


    /**
     * The binding class assigns these package-visible fields by id when the constructor runs.
     */
    static class ViewHolder {
        @BindView(R.id.get_free_karma_listview)
        ListView listView;
        @BindView(R.id.get_free_karma_x_button)
        ImageView xButton;
        @BindView(R.id.get_free_karma_title)
        TextView title;
        @BindView(R.id.get_free_karma_subtitle)
        TextView subtitle;
        @BindView(R.id.get_free_karma_progress_bar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
