/*
 * A full-screen dialog that lists the user's bonuses, each of which can unlock a post for free
 * once its task is done. Bonuses come from saved state or from a network fetch. A selection
 * arrives as an event on the app bus while the fragment is started. That event starts one task
 * flow chosen by the bonus name: a sub-dialog, an activity launched for a result, or a share. Each
 * flow hides the progress bar on failure or cancel, and on success usually records the unlock on
 * the server and notifies the Callbacks listener. The visible progress bar doubles as the "task in
 * progress" flag that blocks further selections.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.GetBoostedPostToShareUseCase;
import com.evbevia.beepme.model.useCases.UserBonusesUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.adapters.unlockPostForFreeDialog.UnlockPostForFreeAdapter;
import com.evbevia.beepme.ui.busEvents.OnUserBonusSelectedEvent;
import com.evbevia.beepme.util.ShareUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class UnlockPostForFreeDialogFragment extends BaseDialogFragment {

    /**
     * Passed as the tag to the use cases and several share dialogs, and used as this fragment's
     * own tag.
     */
    public static final String TAG = UnlockPostForFreeDialogFragment.class.getSimpleName();

    /**
     * When non-null, it gets every activity result before this class runs its own request-code
     * checks.
     */
    private CallbackManager callbackManager;
    private ViewHolder viewHolder;

    /**
     * Package-private so the generated Icepick class can save it. Null means no list has been
     * loaded yet, and that makes initViews start a fetch.
     */
    ArrayList<UserBonus> userBonuses;
    /**
     * Passed on as the source to AngelActivity and as the source argument of the share analytics
     * events.
     */
    String source;
    /**
     * Set when a task starts, and read later when that task succeeds so the matching bonus is
     * recorded as used.
     */
    UserBonus selectedUserBonus;
    private Callbacks callbacks;
    private UnlockPostForFreeAdapter adapter;

    /**
     * Builds a plain Dialog by hand instead of a fragment layout. requestFeature must run before
     * setContentView, or Android throws. Views are bound and initialised here, so viewHolder
     * exists before onStart registers for bus events.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_unlock_post_for_free, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With the background made transparent above, only the inflated layout's own drawing is
        // visible.
        dialog.show();
        viewHolder = new ViewHolder(view);
        initViews();
        return dialog;
    }

    /**
     * Registers with the bus here and unregisters in onStop, so selection events reach the dialog
     * only while it is started. The window is widened to full width with content height, and the
     * background is set transparent again.
     */
    @Override
    public void onStart() {
        super.onStart();
        EvbeVia.BUS.register(this);

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    /**
     * A visible progress bar means a task or fetch is running, so the selection is dropped.
     * Otherwise the tap is tracked, and a completed bonus is only logged. An open bonus is
     * remembered and shows the progress bar before its flow starts. Each flow must hide the bar
     * again on failure or cancel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBonusSelectedEvent(OnUserBonusSelectedEvent event) {
        if (viewHolder.progressBar.getVisibility() == View.VISIBLE) {
            Timber.d("click while loading");
            return;
        }

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("unlock post for free - button clicked", event.getBonus().getMixPanelName(), null));
        if (event.getBonus().isCompleted()) {
            // TODO: show message to user ?
            Timber.d("bonus %s completed by user", event.getBonus().getName());
        } else {

            selectedUserBonus = event.getBonus();
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            switch (event.getBonus().getName()) {
                case "bonus_connect_with_facebook":
                    signInWithFacebook();
                    break;
                case "bonus_share_video":
                    shareVideo();
                    break;
                case "bonus_be_an_angel":
                    // This task closes the unlock dialog right away instead of waiting for a
                    // result.
                    PopOverActivity.start(this, 2);
                    this.dismiss();
                    break;
                case "bonus_angel_task":
                    AngelActivity.startFromFragment(UnlockPostForFreeDialogFragment.this, source);
                    break;
                case "bonus_share_blog_post":
                    shareBlogPost();
                    break;
                case "bonus_share_beepme":
                    shareBeepMeOnFacebook();
                    break;
                case "bonus_add_a_friend":
                    inviteFriends();
                    break;
                case "bonus_share_a_boosted_post_bonus_upon_join":
                    BoostRequestCarouselActivity.startForCommunityBoosters(this, "unlock post for free dialog");
                    break;
                case "bonus_share_a_boosted_post":
                    fetchBoostedPostToShare();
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
                // An unknown bonus name, for example one added on the server later, hides the bar
                // at once and explains that the feature is unsupported.
                default:
                    viewHolder.progressBar.setVisibility(View.GONE);
                    showUnsupportedFeatureDialog();
                    break;
            }
        }
    }

    /**
     * The adapter gets a new list built from the restored bonuses, or an empty list that the fetch
     * fills in later. Title and subtitle are picked by the app user's gender. A dialog restored
     * with its list already saved skips the network call.
     */
    private void initViews() {
        adapter = UnlockPostForFreeAdapter.create(
                getContext(),
                LayoutInflater.from(getContext()),
                userBonuses != null ? new UserBonus.List(userBonuses) : new UserBonus.List());
        viewHolder.listView.setAdapter(adapter);
        viewHolder.listView.setItemsCanFocus(false);
        viewHolder.xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewHolder.title.setText(EvbeVia.appUser().isMale() ?
                R.string.unlock_post_for_free_dialog_title_male : R.string.unlock_post_for_free_dialog_title_female);
        viewHolder.subtitle.setText(EvbeVia.appUser().isMale() ?
                R.string.unlock_post_for_free_dialog_subtitle_male : R.string.unlock_post_for_free_dialog_subtitle_female);

        if (userBonuses == null) {
            loadUserBonuses();
        }
    }

    /**
     * Each request code is tested with its own if, so only the matching branch runs. Two codes
     * record the unlock for the selected bonus and notify the listener. Two others only clear the
     * progress bar.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        if (requestCode == 2425) {
            Timber.i(" return from google play");
            recordBonusUnlock(this.selectedUserBonus, null);
            if (this.callbacks != null) {
                this.callbacks.onPostUnlocked();
            }
        }
        if (requestCode == 8231) {
            Timber.i(" return from facebook");
            recordBonusUnlock(this.selectedUserBonus, null);
            if (this.callbacks != null) {
                this.callbacks.onPostUnlocked();
            }
        }
        if (requestCode == 3294) {
            Timber.i(" return from become an angel");

            viewHolder.progressBar.setVisibility(View.GONE);
        }
        if (requestCode == 5239) {
            Timber.i(" return from angel activity");

            viewHolder.progressBar.setVisibility(View.GONE);
        }
        // Here the unlock depends on the result. RESULT_OK with an extra of 2 notifies the
        // listener, while an extra of 0 or any other result code only hides the progress bar. No
        // bonus use is recorded on this path.
        if (requestCode == 9154) {
            Timber.i(" return from boost carousel activity");

            viewHolder.progressBar.setVisibility(View.GONE);

            switch (resultCode) {
                case Activity.RESULT_OK:
                    Timber.d("share counter %d", data.getIntExtra("post-got-boosted-key", 0));
                    if (data.getIntExtra("post-got-boosted-key", 0) > 0) {
                        if (this.callbacks != null) {
                            this.callbacks.onPostUnlocked();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing when no bonus was selected. The host activity must be a BaseActivity, or the
     * cast throws. On success the local use count goes up by one, for example from 0 to 1, so the
     * list shows the change without a refetch, and the dialog closes. On failure the dialog stays
     * open with its progress bar cleared, so the user can retry.
     */
    private void recordBonusUnlock(final UserBonus userBonus, String postId) {
        if (userBonus != null) {
            UserBonusesUseCase.create(
                    ((BaseActivity) BaseActivity.class.cast(getActivity())).createRetrofit(), TAG)
                    .updateBonus(userBonus, "UNLOCK_POST", postId, new UserBonusesUseCase.UpdateCallback() {
                        @Override
                        public void onSuccess() {
                            userBonus.setNumOfTimes(userBonus.getNumOfTimes() + 1);
                            dismiss();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Timber.e(throwable, "onGetUserBonusesFailure");
                            viewHolder.progressBar.setVisibility(View.GONE);
                            showNetworkError();
                        }
                    });
        }
    }

    /**
     * The progress bar is cleared whether the invite is confirmed or dismissed, and only a
     * successful confirmation notifies the listener. No bonus use is recorded on this path.
     */
    private void inviteFriends() {
        InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.UNLOCK_POST_INVITE, TAG, new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean success, int invitedUsersCount) {
                viewHolder.progressBar.setVisibility(View.GONE);
                if (success) {
                    if (callbacks != null) {
                        callbacks.onPostUnlocked();
                    }
                }
            }

            @Override
            public void onDismissed() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    /**
     * On success it tracks the share, records the bonus, notifies the listener and closes the
     * dialog straight away, without waiting for the server update. Error and cancel only re-enable
     * selection.
     */
    private void shareBlogPost() {
        FacebookShareBlogDialogFragment.newInstance(TAG, new FacebookShareBlogDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "blog post", source));
                recordBonusUnlock(selectedUserBonus, null);
                if (callbacks != null) {
                    callbacks.onPostUnlocked();
                }
                dismiss();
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

    /**
     * Follows the same success, error and cancel handling as shareBlogPost, with a different
     * analytics label.
     */
    private void shareVideo() {
        FacebookShareVideoDialogFragment.newInstance(TAG, new FacebookShareVideoDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "video", source));
                recordBonusUnlock(selectedUserBonus, null);
                if (callbacks != null) {
                    callbacks.onPostUnlocked();
                }
                dismiss();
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

    /**
     * A successful login unlocks the post and closes the dialog, but nothing is sent to the server
     * through recordBonusUnlock. Failure and cancel only clear the progress bar.
     */
    private void signInWithFacebook() {
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                callbacks.onPostUnlocked();
                dismiss();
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

    /**
     * Unlike the Facebook login, a failed sign-in here also shows the network error toast.
     */
    private void signInWithGoogle() {
        GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
            @Override
            public void onSignInSuccess() {
                callbacks.onPostUnlocked();
                dismiss();
            }

            @Override
            public void onSignInFailure() {
                viewHolder.progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Fetches the bonuses for the "UNLOCK_POST" context. On success the list is kept in
     * userBonuses, so it can be saved and later restores skip this call. The adapter is then
     * refreshed. On failure the dialog is closed, because it has nothing to show.
     */
    private void loadUserBonuses() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        UserBonusesUseCase.create(
                ((BaseActivity) BaseActivity.class.cast(getActivity())).createRetrofit(), TAG)
                .fetchBonuses("UNLOCK_POST", new UserBonusesUseCase.Callback() {
                    @Override
                    public void onSuccess(UserBonus.List userBonuses) {
                        Timber.d("received %d user bonuses", userBonuses.size());
                        viewHolder.progressBar.setVisibility(View.GONE);
                        UnlockPostForFreeDialogFragment.this.userBonuses = userBonuses;
                        adapter.updateBonuses(userBonuses);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.e(throwable, "Error: could not user bonus");
                        viewHolder.progressBar.setVisibility(View.GONE);
                        showNetworkError();
                        dismiss();
                    }
                });
    }

    /**
     * Shares the app website address. Success does not dismiss here: the dialog closes only when
     * recordBonusUnlock's server update succeeds.
     */
    private void shareBeepMeOnFacebook() {
        FacebookShareUrlDialogFragment.newInstance(getString(R.string.app_index_website_main_address), true, TAG, "share beepme",
                new FacebookShareUrlDialogFragment.Callbacks() {
                    @Override
                    public void onShareSuccess(Sharer.Result result) {
                        Timber.d("shareWithFacebook: onSuccess %s", result);
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "share beepme", source));
                        recordBonusUnlock(selectedUserBonus, null);
                        if (callbacks != null) {
                            callbacks.onPostUnlocked();
                        }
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
     * Fetches boosted posts that can be shared to Facebook and shares the first one. Results that
     * arrive after the fragment stopped being resumed are ignored, and in that case the progress
     * bar is left as it was. An empty list is reported to the user as a network error.
     */
    private void fetchBoostedPostToShare() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);
        GetBoostedPostToShareUseCase
                .create(TAG)
                .loadPosts(((BaseActivity) BaseActivity.class.cast(getActivity())).createRetrofit(), "facebook", "unlock post for free dialog", new GetBoostedPostToShareUseCase.Callback() {
                    @Override
                    public void onSuccess(Post.List postList) {
                        if (isResumed()) {
                            if (postList.size() > 0) {
                                shareBoostedPost(postList.get(0));
                            } else {
                                Timber.d("Error: Post list is empty");
                                viewHolder.progressBar.setVisibility(View.GONE);
                                showNetworkError();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Timber.d("Error: PostsToBoost request failed");
                        if (isResumed()) {
                            viewHolder.progressBar.setVisibility(View.GONE);
                            showNetworkError();
                        }
                    }
                });
    }

    /**
     * The post id is passed to recordBonusUnlock so the server update names which post was shared.
     * As with the website share, the dialog closes only when that update succeeds.
     */
    private void shareBoostedPost(final Post post) {
        Timber.d("sharing post %s on facebook", post.getId());

        FacebookShareUrlDialogFragment.newInstance(post.getShareUrl(), false, "unlock post for free dialog", "boosted post", new FacebookShareUrlDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess(Sharer.Result result) {

                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "boosted post", source));

                recordBonusUnlock(selectedUserBonus, post.getId());
                if (callbacks != null) {
                    callbacks.onPostUnlocked();
                }
            }

            @Override
            public void onShareError(FacebookException error) {
                Timber.e(error, "shareBoostedPost: onError");
                viewHolder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onShareCancelled() {
                viewHolder.progressBar.setVisibility(View.GONE);
            }
        }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    private void showNetworkError() {
        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Holds the dialog's views, filled in by the generated ViewHolder_ViewBinding through
     * ButterKnife.bind.
     */
    static class ViewHolder {
        @BindView(R.id.unlock_post_for_free_listview)       ListView    listView;
        @BindView(R.id.unlock_post_for_free_x_button)       ImageView   xButton;
        @BindView(R.id.unlock_post_for_free_title)          TextView    title;
        @BindView(R.id.unlock_post_for_free_subtitle)       TextView    subtitle;
        @BindView(R.id.unlock_post_for_free_progress_bar)   ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shows only a positive button, with no negative text. Either button just closes the message
     * and leaves the unlock dialog open.
     */
    private void showUnsupportedFeatureDialog() {
        GenericYesNoDialogFragment.newInstance(
                R.string.unsupported_feature_dialog_title,
                R.string.unsupported_feature_dialog_body,
                R.string.general_ok,
                null, new GenericYesNoDialogFragment.OnButtonClicked() {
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
     * Implemented by whoever hosts the dialog. It is called each time a bonus task succeeds and
     * the post should be treated as unlocked.
     */
    public interface Callbacks {
        void onPostUnlocked();
    }
}
