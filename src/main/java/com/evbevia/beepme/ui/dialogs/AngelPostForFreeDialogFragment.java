/*
 * Shows a dialog listing the user's bonus tasks for an "ANGEL_POST" and starts whichever task the
 * user taps. onCreateDialog builds the window and the ViewHolder, and setUpViews fills the list
 * from saved bonuses or fetches them. Taps arrive as bus events, and only while the fragment is
 * between onStart and onStop. Each task shows the progress bar and then opens another screen or
 * sub-dialog; that task's callbacks or onActivityResult hide the bar again or record the selected
 * bonus with the server, and a successful record dismisses the dialog. selectedBonus carries the
 * tapped bonus across these asynchronous steps and is cleared once recording starts.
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
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.useCases.GetBoostedPostToShareUseCase;
import com.evbevia.beepme.model.useCases.UserBonusesUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.angel.AngelActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.adapters.angelPostForFreeDialog.AngelPostForFreeAdapter;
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

public class AngelPostForFreeDialogFragment extends BaseDialogFragment {

    public static final String TAG = AngelPostForFreeDialogFragment.class.getSimpleName();

    /**
     * Null means the list has not been loaded yet, which makes setUpViews fetch it; once set it is
     * saved and restored by the generated Icepick class.
     */
    @State
    ArrayList<UserBonus> bonuses;
    /**
     * Passed as the source of tracking events and to AngelActivity.
     */
    @State
    String source;
    @State
    UserBonus selectedBonus;

    /**
     * Created in setUpViews; loadUserBonuses later swaps its list.
     */
    private AngelPostForFreeAdapter adapter;
    private CallbackManager callbackManager;
    /**
     * Created in onCreateDialog; every method that touches a view goes through it and so assumes
     * onCreateDialog has already run.
     */
    private ViewHolder viewHolder;

    private Callbacks callbacks;

    /**
     * Binds the dialog layout's views through the generated ViewBinding when constructed, so the
     * fields are usable right after new ViewHolder(view).
     */
    static class ViewHolder {

        @BindView(R.id.angel_post_for_free_listview)
        ListView listView;

        @BindView(R.id.angel_post_for_free_x_button)
        ImageView xButton;

        @BindView(R.id.angel_post_for_free_title)
        TextView title;

        @BindView(R.id.angel_post_for_free_subtitle)
        TextView subtitle;

        @BindView(R.id.angel_post_for_free_progress_bar)
        ProgressBar progressBar;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /** Tells the callbacks, when set, that a bonus action has finished. */
    private void notifyDone() {
        if (callbacks != null) {
            callbacks.onDone();
        }
    }

    /**
     * Receives onDone through notifyDone when a task reports success; some paths call it right
     * after starting recordBonus, without waiting for the server's answer.
     */
    public interface Callbacks {
        void onDone();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The fragment is marked cancelable too, because a DialogFragment applies its own
        // cancelable flag to the dialog it manages.
        setCancelable(true);

        //setup the style to be without a title bar
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The content is set only after the no-title feature request above, since Android rejects
        // feature requests once content has been added.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_angel_post_for_free, null);
        dialog.setContentView(view);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The ViewHolder has to exist before setUpViews, which reads its views.
        viewHolder = new ViewHolder(view);

        setUpViews();

        return dialog;
    }

    /**
     * Registration here is paired with unregistration in onStop, so bonus taps are handled only
     * while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        //subscribe to bus events
        EvbeVia.BUS.register(this);

        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog. Otherwise the width
        // fills the screen, the height wraps the content, and the transparent background is
        // applied again.
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        //unregister the fragment from the bus
        EvbeVia.BUS.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserBonusSelectedEvent(OnUserBonusSelectedEvent event) {
        // A visible progress bar marks a task or load in progress, so taps are ignored until a
        // callback or result hides it again.
        if (viewHolder.progressBar.getVisibility() == View.VISIBLE) {
            Timber.d("click while loading");
            return;
        }
        // Tracking runs before the completed check, so taps on completed bonuses are tracked as
        // well.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("open angel post for free - button clicked", event.getBonus().getMixPanelName(), null));
        // For a completed bonus nothing else happens: selectedBonus and the progress bar stay as
        // they were.
        if (event.getBonus().isCompleted()) {
            Timber.d("bonus %s completed by user", event.getBonus().getName());
            return;
        }

        // set the selected bonus
        selectedBonus = event.getBonus();
        // start progress
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        // open corresponding activity
        switch (event.getBonus().getName()) {
            // Dispatch is by exact match on the bonus name string, and any name not listed falls
            // through to the unsupported-feature dialog.
            case "bonus_share_video":
                shareVideo();
                break;
            case "bonus_be_an_angel":
                PopOverActivity.start(this, PopOverActivity.BECOME_AN_ANGEL_FRAGMENT);
                // This is the only case that dismisses the dialog immediately after starting the
                // next screen.
                dismiss();
                break;
            case "bonus_angel_task":
                AngelActivity.startFromActivity(getBaseActivity(), source);
                break;
            case "bonus_add_a_friend":
                showInviteFriends();
                break;
            case "bonus_share_a_boosted_post_bonus_upon_join":
                // The carousel's result comes back through onActivityResult, which reads a share
                // counter from it.
                BoostRequestCarouselActivity.startForCommunityBoosters(this, "angel post for free dialog");
                break;
            case "bonus_share_a_boosted_post":
                fetchBoostedPostToShare();
                break;
            case "bonus_share_blog_post":
                shareBlogPost();
                break;
            case "bonus_rate_beepme_5_stars":
                ShareUtil.rateApp(AngelPostForFreeDialogFragment.this);
                break;
            case "bonus_like_beepme_on_facebook":
                ShareUtil.likeOnFacebook(AngelPostForFreeDialogFragment.this);
                break;
            case "bonus_connect_with_google":
                signInWithGoogle();
                break;
            case "bonus_connect_with_facebook":
                signInWithFacebook();
                break;
            case "bonus_share_beepme":
                shareBeepMe();
                break;
            default:
                // show unsupported feature dialog
                showUnsupportedFeatureDialog();
        }
    }

    private void setUpViews() {
        // Saved bonuses fill the adapter at once; otherwise an empty list is shown until
        // loadUserBonuses replaces it.
        UserBonus.List list = bonuses != null ? new UserBonus.List(bonuses) : new UserBonus.List();
        adapter = AngelPostForFreeAdapter.create(getContext(), LayoutInflater.from(getContext()), list);
        viewHolder.listView.setAdapter(adapter);
        viewHolder.listView.setItemsCanFocus(false);

        viewHolder.xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AngelPostForFreeDialogFragment.this.dismiss();
            }
        });

        // The title and subtitle wording is chosen by the app user's isMale flag.
        viewHolder.title.setText(EvbeVia.appUser().isMale() ? R.string.angel_post_for_free_dialog_title_male : R.string.angel_post_for_free_dialog_title_female);
        viewHolder.subtitle.setText(EvbeVia.appUser().isMale() ? R.string.angel_post_for_free_dialog_subtitle_male : R.string.angel_post_for_free_dialog_subtitle_female);

        // Fetching only when the list is null means a restored fragment reuses its saved list
        // without a network call, and an empty saved list also counts as loaded.
        if (bonuses == null) {
            loadUserBonuses();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is first handed to the Facebook callback manager, when one exists.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        // Codes 2425 and 8231 record the selected bonus with no post id and notify the callbacks
        // whatever resultCode is. If recordBonus already ran for this tap, selectedBonus is null
        // and nothing is recorded.
        if (requestCode == 2425) {
            Timber.i(" return from google play");
            recordBonus(selectedBonus, null);
            notifyDone();
        }

        if (requestCode == 8231) {
            Timber.i(" return from facebook");
            recordBonus(selectedBonus, null);
            notifyDone();
        }

        // Codes 3294 and 5239 only hide the progress bar; no bonus is recorded for them here.
        if (requestCode == 3294) {
            Timber.i(" return from become an angel");

            viewHolder.progressBar.setVisibility(View.GONE);
        }

        if (requestCode == 5239) {
            Timber.i(" return from angel activity");

            viewHolder.progressBar.setVisibility(View.GONE);
        }

        if (requestCode == 9154) {
            Timber.i(" return from boost carousel activity");

            viewHolder.progressBar.setVisibility(View.GONE);

            // Only an OK result with a positive counter notifies. For example, a counter of 2
            // notifies once, while a missing extra defaults to 0 and notifies nothing.
            if (resultCode == Activity.RESULT_OK) {
                int shareCounter = data.getIntExtra("post-got-boosted-key", 0);
                Timber.d("share counter %d", shareCounter);
                // user has shared one or several posts
                if (shareCounter > 0) {
                    notifyDone();
                }
            }
        }
    }

    /**
     * Sends the bonus update as "ANGEL_POST", with postId set only for boosted posts. A null bonus
     * does nothing, which is the case when the bonus was never selected or its recording has
     * already started.
     */
    private void recordBonus(final UserBonus bonus, String postId) {
        if (bonus == null) {
            return;
        }
        // Clearing selectedBonus before the request means a later result for the same tap finds
        // null and does not record again.
        selectedBonus = null;
        // The host activity has to be a BaseActivity, because the cast is needed to create the
        // Retrofit instance.
        UserBonusesUseCase.create(((BaseActivity)getActivity()).createRetrofit(), TAG)
                .updateBonus(bonus, "ANGEL_POST", postId, new UserBonusesUseCase.UpdateCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the local count goes up by one, for example from 2 to 3,
                        // without refetching, and the dialog closes. On failure the dialog stays
                        // open with the bar hidden, and selectedBonus is already null.
                        bonus.setNumOfTimes(bonus.getNumOfTimes() +1);
                        dismiss();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Timber.e(error, "onGetUserBonusesFailure");
                        viewHolder.progressBar.setVisibility(View.GONE);
                        showNetworkError();
                    }
                });
    }

    /**
     * No bonus is recorded on this path. Confirming and dismissing both hide the progress bar, and
     * only a successful confirmation notifies the callbacks.
     */
    private void showInviteFriends() {
        InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.ANGEL_POST_INVITE, TAG,
                new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean success, int numOfInvites) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                        if (success) {
                            notifyDone();
                        }
                    }

                    @Override
                    public void onDismissed() {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                })
                .show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    /**
     * A successful share tracks the event and records the bonus but does not call notifyDone; the
     * dialog closes only if the server accepts the record.
     */
    private void shareBlogPost() {
        FacebookShareBlogDialogFragment.newInstance(this.TAG, new FacebookShareBlogDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "blog post", source));
                recordBonus(selectedBonus, null);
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
     * A successful share records the bonus, notifies and dismisses in one step, without waiting
     * for the server's answer to recordBonus.
     */
    private void shareVideo() {
        FacebookShareVideoDialogFragment.newInstance(this.TAG, new FacebookShareVideoDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess() {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "video", source));
                recordBonus(selectedBonus, null);
                notifyDone();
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
     * A successful login notifies and dismisses without recording a bonus; failure and cancel only
     * hide the progress bar.
     */
    private void signInWithFacebook() {
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                notifyDone();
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
     * As with the Facebook login, success notifies and dismisses without recording, while failure
     * also shows the network error toast.
     */
    private void signInWithGoogle() {
        GoogleSignInDialogFragment.newInstance(new GoogleSignInDialogFragment.Callbacks() {
            @Override
            public void onSignInSuccess() {
                notifyDone();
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
     * The progress bar stays visible during the fetch, so taps are ignored until it returns.
     */
    private void loadUserBonuses() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        UserBonusesUseCase.create(((BaseActivity)getActivity()).createRetrofit(), TAG)
                .fetchBonuses("ANGEL_POST", new UserBonusesUseCase.Callback() {
                    @Override
                    public void onSuccess(UserBonus.List bonusesList) {
                        Timber.d("received %d user bonuses", bonusesList.size());
                        viewHolder.progressBar.setVisibility(View.GONE);
                        // Storing the list in the @State field means it is saved with the fragment
                        // and is not fetched again after recreation.
                        bonuses = bonusesList;
                        adapter.updateList(bonusesList);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        Timber.e(error, "Error: could not user bonus");
                        viewHolder.progressBar.setVisibility(View.GONE);

                        showNetworkError();
                        // A failed load shows the error and closes the dialog instead of leaving
                        // an empty list open.
                        dismiss();
                    }
                });
    }

    private void shareBeepMe() {
        // The shared link is the website address from the string resources, and the bonus is
        // recorded with no post id.
        String url = getString(R.string.app_index_website_main_address);
        FacebookShareUrlDialogFragment.newInstance(url, true, TAG, "share beepme", new FacebookShareUrlDialogFragment.Callbacks() {
            @Override
            public void onShareSuccess(Sharer.Result result) {
                Timber.d("shareWithFacebook: onSuccess %s", result);
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "share beepme", source));
                recordBonus(selectedBonus, null);
                notifyDone();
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
     * The bar is shown again here although the tap handler already set it visible, so the loading
     * state holds while posts are fetched.
     */
    private void fetchBoostedPostToShare() {
        viewHolder.progressBar.setVisibility(View.VISIBLE);

        GetBoostedPostToShareUseCase.create(TAG)
                .loadPosts(
                    ((BaseActivity)getActivity()).createRetrofit(),
                        "facebook",
                        "get angel post for free dialog",
                        new GetBoostedPostToShareUseCase.Callback() {
                            @Override
                            public void onSuccess(Post.List posts) {
                                // Results that arrive after the fragment has left the resumed
                                // state are dropped, leaving the progress bar as it was.
                                if (!isResumed()) {
                                    return;
                                }
                                // Only the first post is shared. An empty list is treated like a
                                // failed request: the bar is hidden and the error toast is shown.
                                if (posts.size() > 0) {
                                    shareBoostedPost(posts.get(0));
                                } else {
                                    Timber.d("Error: Post list is empty");
                                    viewHolder.progressBar.setVisibility(View.GONE);
                                    showNetworkError();
                                }
                            }

                            @Override
                            public void onFailure(Throwable error) {
                                Timber.d("Error: PostsToBoost request failed");
                                if (!isResumed()) { return; }
                                viewHolder.progressBar.setVisibility(View.GONE);
                                showNetworkError();
                            }
                        });
    }

    private void shareBoostedPost(final Post post) {
        Timber.d("sharing post %s on facebook", post.getId());

        // The reason text depends on whether the post belongs to the app user.
        String reason = post.isMine() ? "share your own post" : "share a post";

        FacebookShareUrlDialogFragment.newInstance(post.getShareUrl(), false, "angel post for free dialog", reason,
                new FacebookShareUrlDialogFragment.Callbacks() {
                    @Override
                    public void onShareSuccess(Sharer.Result result) {
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("facebook share", "boosted post", source));
                        // record bonus
                        recordBonus(selectedBonus, post.getId());
                        // done
                        notifyDone();
                    }

                    @Override
                    public void onShareError(FacebookException error) {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onShareCancelled() {
                        viewHolder.progressBar.setVisibility(View.GONE);
                    }
                }).show(getActivity().getSupportFragmentManager(), FacebookShareUrlDialogFragment.TAG);
    }

    //-- utilities

    private void showNetworkError() {
        // A long toast, shown for both failed requests and empty results.
        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    /**
     * Both buttons only close the message dialog, and the negative label is passed as null.
     */
    private void showUnsupportedFeatureDialog() {
        GenericYesNoDialogFragment.newInstance(
                R.string.unsupported_feature_dialog_title,
                R.string.unsupported_feature_dialog_body,
                R.string.general_ok,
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
                })
                .show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }
}
