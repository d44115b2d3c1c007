/*
 * Shows a full-screen, cancelable dialog for one angel post suggestion, either locked behind a
 * paywall or unlocked with its content actions. newInstance stores the calling context and post
 * id, onCreateDialog inflates and binds the views, and setUpContent either binds the AngelPost it
 * already holds or hides both button sections and fetches the post. Network results that arrive
 * while the fragment is not resumed are deferred: a fetched post is bound later by onResume, and a
 * failed fetch sets dismissOnResume so the next resume closes the dialog. A free key or a coin
 * purchase goes through unlockPost, which on success replaces angelPost and calls bindPost to
 * redraw the whole dialog.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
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
import com.evbevia.beepme.model.entities.AngelPost;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.useCases.GetAngelPostSuggestionUseCase;
import com.evbevia.beepme.model.useCases.UnlockAngelPostSuggestionUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.FacebookUtil;
import com.evbevia.beepme.util.MyDateUtils;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.joda.time.DateTime;

public class LockedAngelPostDialogFragment extends BaseDialogFragment {

    public final static String TAG = LockedAngelPostDialogFragment.class.getSimpleName();

    @BindView(R.id.close_button) ImageView closeButton;
    @BindView(R.id.header_title) TextView headerTitle;

    @BindView(R.id.dialog_container) LinearLayout dialogContainer;

    @BindView(R.id.post_user_name) TextView postUserName;
    @BindView(R.id.post_date_and_address) TextView postDateAndAddress;
    @BindView(R.id.post_notes) TextView postNotes;
    @BindView(R.id.angel_profile_pic) CircularImageView angelProfilePic;
    @BindView(R.id.angel_text) SpannableTextView angelText;
    @BindView(R.id.post_source_profile_pic) CircularImageView postProfilePic;
    @BindView(R.id.post_badge) ImageView postBadge;
    @BindView(R.id.post_time) TextView postTime;

    @BindView(R.id.locked_post_button_container) LinearLayout lockedPostButtonContainer;
    @BindView(R.id.buy_post_button) LinearLayout buyPostButton;
    @BindView(R.id.buy_post_button_text) TextView buyPostButtonText;
    @BindView(R.id.buy_post_button_price) TextView buyPostButtonPrice;
    @BindView(R.id.ask_friends_button) RelativeLayout askFriendsButton;
    @BindView(R.id.ask_friends_button_text) TextView askFriendsButtonText;

    @BindView(R.id.opened_post_button_container) LinearLayout openedPostButtonContainer;
    @BindView(R.id.send_message_button) RelativeLayout sendMessageButton;
    @BindView(R.id.send_message_button_text) TextView sendMessageButtonText;
    @BindView(R.id.open_post_button) RelativeLayout openPostButton;
    @BindView(R.id.open_post_button_title) TextView openPostButtonTitle;
    @BindView(R.id.open_post_button_subtitle) TextView openPostButtonSubtitle;

    @BindView(R.id.become_a_pro_text) TextView becomeAProText;
    @BindView(R.id.become_a_pro_button) TextView becomeAProButton;
    @BindView(R.id.help_the_community_button) TextView helpTheCommunityButton;

    @BindView(R.id.progress_bar) ProgressBar progressBar;

    /**
     * Package-private rather than private because LockedAngelPostDialogFragment$$Icepick, in the
     * same package, reads and writes these four fields when the instance state is saved and
     * restored.
     */
    String callingContext;
    String postId;
    /**
     * Set only when a fetch fails while the fragment is not resumed; onResume then dismisses the
     * dialog instead of binding.
     */
    boolean dismissOnResume = false;
    /**
     * Null until the fetch succeeds or saved state restores it; setUpContent and onResume test it
     * to choose between fetching and binding.
     */
    AngelPost angelPost;

    /**
     * The calling context and post id are assigned directly on the new instance, not through an
     * arguments Bundle, and an opening analytics event is tracked with the calling context as its
     * source each time an instance is built.
     */
    public static LockedAngelPostDialogFragment newInstance(String callingContext, String postId) {
        LockedAngelPostDialogFragment lockedAngelPostDialogFragment = new LockedAngelPostDialogFragment();
        lockedAngelPostDialogFragment.callingContext = callingContext;
        lockedAngelPostDialogFragment.postId = postId;

        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angel sent a post dialog opened", null, callingContext));
        return lockedAngelPostDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Touching outside or pressing back cancels the dialog; the title feature is requested
        // before setContentView because a window feature cannot be requested after content has
        // been added.
        Dialog dialog = new Dialog(getActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        this.setCancelable(true);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_locked_angel_post, null);

        dialog.setContentView(view);
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Binding has to follow inflation and come before setUpContent, which reads the bound
        // views straight away.
        ButterKnife.bind(this, view);

        setUpContent();

        // Return the dialog
        return dialog;
    }

    @Override
    public void onStart() {
        // On every start the window is resized to full width with its height wrapped to the
        // content, and the transparent background is applied again.
        super.onStart();
        Dialog dialog = getDialog();

        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Finishes work deferred by network callbacks that arrived while paused: a failed fetch
     * dismisses, and a fetched post that was never bound is bound now. Both button sections still
     * GONE is the sign that bindPost has not run yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dismissOnResume)
            dismiss();
        else if (angelPost != null &&
                lockedPostButtonContainer.getVisibility() == View.GONE &&
                openedPostButtonContainer.getVisibility() == View.GONE)
            bindPost();
    }

    /**
     * This method setup the view of the dialog.
     */
    protected void setUpContent() {
        // Click on close button listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With no post held, both button sections are hidden while the request runs; onResume
        // relies on this both-GONE state to know the post still needs binding.
        if (angelPost == null) {
            // show loader
            lockedPostButtonContainer.setVisibility(View.GONE);
            openedPostButtonContainer.setVisibility(View.GONE);

            fetchAngelPost();

        } else {
            bindPost();
        }
    }

    /**
     * Redraws every view and resets every listener from angelPost, so it can run again after a
     * fetch, an unlock, a resume or a confirmed invite without stacking anything. Needs angelPost
     * non-null and the views bound.
     */
    private void bindPost() {

        // check if we have a free unlock
        String infinite_open_angel_post = new SecurePreferencesUtil(getContext(),
                "EvbeVia.SecureSharedPref", true).getString("infinite_open_angel_post");
        // The secure preference holds a date-time string; while that time is in the future, the
        // post is marked unlocked locally before the isOpened check below, so the paywall is
        // skipped without a server call.
        DateTime freeOpenAngelPostTime = new DateTime(infinite_open_angel_post);
        if (freeOpenAngelPostTime.isAfter(DateTime.now())) {
            this.angelPost.unlockAngelPost();
        }

        // Load user angel pic
        try {
            // IllegalArgumentException and IllegalStateException thrown by Glide are ignored, so
            // an image-loading failure does not stop the rest of the binding.
            Glide.with(getContext())
                    .load(angelPost.getAngel().getProfileImageUrl())
                    .placeholder(angelPost.getAngel().getProfileImagePlaceholder())
                    .error(angelPost.getAngel().getProfileImagePlaceholder())
                    .dontAnimate()
                    .into(angelProfilePic);
        } catch (IllegalArgumentException | IllegalStateException e) {
        }

        // LinkMovementMethod lets clickable spans in the angel text respond to taps.
        angelText.setMovementMethod(LinkMovementMethod.getInstance());

        // The angel's view name is inserted into a string resource chosen by the angel's gender.
        SpannableString sString = new SpannableString(getString(
                angelPost.getAngel().isMale() ?
                        R.string.angel_post_suggestion_angel_text_male :
                        R.string.angel_post_suggestion_angel_text_female,
                angelPost.getAngel().getViewName()));

        // Bolds the first occurrence of the view name. For example, with the name "Dana" found at
        // index 6, start is 6 and end is 10, so characters 6 to 9 become bold; EXCLUSIVE_EXCLUSIVE
        // keeps text inserted at either edge from turning bold.
        int start = sString.toString().indexOf(angelPost.getAngel().getViewName());
        int end = start + angelPost.getAngel().getViewName().length();
        sString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        angelText.setText(sString, TextView.BufferType.SPANNABLE);

        // Spaces are placed around the resource string so it separates the date from the route
        // text.
        String divider = " " + getResources().getString(R.string.address_and_date_middle_dot) + " ";
        // if we have a parent route
        ParentRoute parentRoute = angelPost.getPost().getRoute().getParentRoute();
        String origin;
        String destination;
        // The parent route's addresses are used only when the parent route is non-null, is not the
        // ParentRoute.NULL instance, and has addresses; otherwise the post's own origin and
        // destination names are shown.
        if (parentRoute != null &&
                !parentRoute.equals(ParentRoute.NULL) &&
                parentRoute.hasAddresses()) {
            origin = parentRoute.getOriginAddress();
            destination = parentRoute.getDestinationAddress();
        } else {
            origin = angelPost.getPost().getOriginName();
            destination = angelPost.getPost().getDestinationName();
        }
        // The formatted date already ends with the divider, so the line reads: date, divider,
        // origin, the › character, destination.
        String date = MyDateUtils.formatDayAndTime(getContext(),
                R.string.address_and_date_date_format,
                R.string.address_and_date_hour_format,
                angelPost.getPost().getDepartureDateTime(),
                angelPost.getPost().getGeneralTimeTypeEnum(),
                angelPost.getPost().getGeneralTimeH1(),
                angelPost.getPost().getGeneralTimeH2()) + divider;

        // Show addresses
        postDateAndAddress.setText(date + origin + " \u203a " + destination);

        // Handle profile
        postProfilePic.setImageResource(angelPost.getPost().getUser().getProfileImagePlaceholder());
        // The badge shows whether the post is from a driver or a rider. Below it, the posted time
        // appears only when the post has a Facebook posted time: the divider string followed by a
        // relative time formatted with 60000 ms (one minute) and 604800000 ms (seven days).
        // Otherwise the time view is set to an empty string.
        postBadge.setImageResource(angelPost.getPost().isDriver() ?
                R.drawable.ic_driver_badge_small : R.drawable.ic_rider_badge_small);

        // Handle time
        postTime.setText(angelPost.getPost().hasFacebookPostedTime() ?
                getString(R.string.address_and_date_middle_dot) +
                        " " +
                        MyDateUtils.formatRelativeTime(
                                angelPost.getPost().getFacebookPostedTime().getMillis(),
                                60000L,
                                604800000L,
                                getResources())
                : "");


        // Handle notes
        postNotes.setText(angelPost.getNotes());

        // Check if the post is locked and show the locked or unlocked dialog section
        if (angelPost.isOpened()) {
            // show post content
            lockedPostButtonContainer.setVisibility(View.GONE);
            // Exactly one of the two button sections becomes visible, which also tells onResume
            // that the post has been bound.
            openedPostButtonContainer.setVisibility(View.VISIBLE);

            // For an opened post the header depends only on the app user's gender.
            if (EvbeVia.appUser().isMale())
                headerTitle.setText(R.string.angel_post_suggestion_unlocked_header_title_male);
            else
                headerTitle.setText(R.string.angel_post_suggestion_unlocked_header_title_female);
        } else {
            // show paywall
            lockedPostButtonContainer.setVisibility(View.VISIBLE);
            openedPostButtonContainer.setVisibility(View.GONE);

            // For a locked post the header string depends on both the angel's and the app user's
            // gender, giving four variants, each with the angel's first name inserted.
            if (angelPost.getAngel().isMale())
                headerTitle.setText(getString(
                        EvbeVia.appUser().isMale() ?
                                R.string.angel_post_suggestion_header_title_male_male :
                                R.string.angel_post_suggestion_header_title_female_male,
                        angelPost.getAngel().getFirstName()));
            else
                headerTitle.setText(getString(
                        EvbeVia.appUser().isMale() ?
                                R.string.angel_post_suggestion_header_title_male_female :
                                R.string.angel_post_suggestion_header_title_female_female,
                        angelPost.getAngel().getFirstName()));
        }

        // Load send button text
        sendMessageButtonText.setText(angelPost.getPost().isDriver() ?
                EvbeVia.appUser().isMale() ?
                        R.string.angel_post_suggestion_unlocked_message_driver_male :
                        R.string.angel_post_suggestion_unlocked_message_driver_female :
                EvbeVia.appUser().isMale() ?
                        R.string.angel_post_suggestion_unlocked_message_rider_male :
                        R.string.angel_post_suggestion_unlocked_message_rider_female);

        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remoteUserId;
                // The post author is messaged on Messenger using the original Facebook id when the
                // user has one, and the plain Facebook id otherwise.
                if (angelPost.getPost().getUser().hasOriginalFacebookId()) {
                    remoteUserId = angelPost.getPost().getUser().getOriginalFacebookId();
                } else {
                    remoteUserId = angelPost.getPost().getUser().getFacebookId();
                }

                FacebookUtil.openMessenger(getBaseActivity(), remoteUserId);
            }
        });

        // Handle open button and click
        openPostButtonTitle.setText(EvbeVia.appUser().isMale() ?
                R.string.angel_post_suggestion_buy_link_title_male :
                R.string.angel_post_suggestion_buy_link_title_female);
        openPostButtonSubtitle.setText(EvbeVia.appUser().isMale() ?
                R.string.angel_post_suggestion_buy_link_subtitle_male :
                R.string.angel_post_suggestion_buy_link_subtitle_female);

        // The post's source URL is opened with ACTION_VIEW, so whichever app handles that URL
        // shows it.
        openPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open post url
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(angelPost.getPost().getPostSourceUrl()));
                startActivity(browserIntent);
            }
        });

        // Handle Buttons
        buyPostButtonText.setText(getString(
                EvbeVia.appUser().isMale() ?
                        R.string.angel_post_suggestion_pay_button_male :
                        R.string.angel_post_suggestion_pay_button_female,
                angelPost.getAngel().getFirstName()));

        // Handle free key
        if (EvbeVia.appUser().getUser().isPro() &&
                (!Once.beenDone(TimeUnit.DAYS, 7, "pro_key_per_a_week_1") ||
                        !Once.beenDone(TimeUnit.DAYS, 7, "pro_key_per_a_week_2"))) {
            // set text
            buyPostButtonPrice.setText(R.string.general_free);
        } else {
            // set price
            buyPostButtonPrice.setText(angelPost.getOpenAllPrice() + "");
        }
        // The buy button acts according to state: an already opened post just opens its source
        // URL; a pro user with an unused weekly key spends that key for free; anyone else is
        // charged getOpenAllPrice coins or offered more coins. The price label set above uses the
        // same pro-and-key test, so it reads free exactly when a click would spend a key.
        buyPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (angelPost.isOpened()) {
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angel sent a post - button clicked", "buy post", callingContext + "." + TAG));
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(angelPost.getPost().getPostSourceUrl())));
                } else {
                    // Once.beenDone(DAYS, 7, tag) is true when the tag was marked within the last
                    // seven days, so a pro user gets up to two free unlocks per rolling week, with
                    // key 1 tried before key 2.
                    if (EvbeVia.appUser().getUser().isPro() &&
                            (!Once.beenDone(TimeUnit.DAYS, 7, "pro_key_per_a_week_1") ||
                                    !Once.beenDone(TimeUnit.DAYS, 7, "pro_key_per_a_week_2"))) {
                        // check if there is at least one free key
                        if (!Once.beenDone(TimeUnit.DAYS, 7, "pro_key_per_a_week_1")) {
                            // The key is marked done before the request is sent, so it counts as
                            // used even if the unlock request then fails.
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angel sent a post - button clicked", "free key 1 - open post", callingContext + "." + TAG));
                            Once.markDone("pro_key_per_a_week_1");
                            unlockPost(3, 0); //open post type
                            return;
                        }
                        if (!Once.beenDone(TimeUnit.DAYS, 7, "pro_key_per_a_week_2")) {
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angel sent a post - button clicked", "free key 2 - open post", callingContext + "." + TAG));
                            Once.markDone("pro_key_per_a_week_2");
                            unlockPost(3, 0); //open post type
                            return;
                        }
                    }
                    // Reached only for a locked post when no free key applies, and the event
                    // records the coin price.
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angel sent a post - button clicked", angelPost.getOpenAllPrice() + " coins - open post", callingContext + "." + TAG));
                    // Requires strictly more coins than the price. With a price of 10, a balance
                    // of 11 unlocks the post, while a balance of exactly 10 opens the get-coins
                    // dialog instead.
                    if (angelPost.getOpenAllPrice() < EvbeVia.appUser().getUser().getBeepCoins()) {
                        unlockPost(3, angelPost.getOpenAllPrice()); //open post type
                    } else {
                        showGetCoinsDialog();
                    }
                }
            }
        });

        // Handle ask friends button
        askFriendsButtonText.setText(EvbeVia.appUser().isMale() ?
                R.string.angel_post_suggestion_ask_friends_button_male :
                R.string.angel_post_suggestion_ask_friends_button_female);
        askFriendsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("angel sent a post - button clicked", "ask friends button", callingContext));
                // Opens the invite dialog for asking friends about this post. A confirmed
                // selection redraws this dialog from the current angelPost and the preferences;
                // the dismiss callback does nothing.
                InviteFriendsDialogFragment
                        .newInstance(InviteFriendsDialogFragment.Type.ANGEL_POST_ASK,
                                TAG,
                                new InviteFriendsDialogFragment.Callback() {
                                    @Override
                                    public void onSelectionConfirmed(boolean inviterPaidPost, int remainingInvitations) {
                                        bindPost();
                                    }

                                    @Override
                                    public void onDismissed() {

                                    }
                                })
                        .show(getActivity().getSupportFragmentManager(),
                                InviteFriendsDialogFragment.TAG);
            }
        });

        // Handle become a pro button
        becomeAProText.setText(EvbeVia.appUser().isMale() ?
                R.string.free_forever_item_free_keys_text_male :
                R.string.free_forever_item_free_keys_text_female);
        becomeAProButton.setText(EvbeVia.appUser().isMale() ?
                R.string.free_forever_item_become_a_pro_button_text_male :
                R.string.free_forever_item_become_a_pro_button_text_female);
        // The become-a-pro and help-the-community buttons open their own dialogs, passing TAG as
        // the source.
        becomeAProButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BecomeAProDialogFragment.newInstance(TAG)
                        .showDialog(getActivity().getSupportFragmentManager());
            }
        });

        // Handle Help the community button
        helpTheCommunityButton.setText(EvbeVia.appUser().isMale() ?
                R.string.free_forever_item_help_the_community_button_text_male :
                R.string.free_forever_item_help_the_community_button_text_female);
        helpTheCommunityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FreeForeverDialogFragment.newInstance(TAG, BecomeAProItem.Type.ANGELS)
                        .show(getActivity().getSupportFragmentManager(), FreeForeverDialogFragment.simpleName);
            }
        });

        // The progress bar is hidden only after every view and listener has been set, which ends
        // the loading state that began before the fetch.
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Requests the post by postId using the hosting activity's Retrofit; the cast means the host
     * must be a BaseActivity, or a ClassCastException is thrown.
     */
    private void fetchAngelPost() {

        BaseActivity baseActivity = (BaseActivity) getActivity();

        GetAngelPostSuggestionUseCase
                .newInstance(TAG)
                .fetchPostSuggestion(baseActivity.createRetrofit(), postId, new GetAngelPostSuggestionUseCase.Callback() {
                    @Override
                    public void onSuccess(AngelPost receivedAngelPost) {

                        // The post is stored even when the fragment is paused, so onResume can
                        // bind it later and the Icepick state can save it.
                        angelPost = receivedAngelPost;

                        // Views are updated only while the fragment is resumed; otherwise onResume
                        // binds the post later.
                        if (isResumed()) {
                            bindPost();
                        }
                    }

                    @Override
                    public void onError(Throwable cause) {

                        // A toast and a dismiss need a resumed fragment, so a failure that arrives
                        // while paused is only recorded, and onResume handles it.
                        if (!isResumed()) {
                            dismissOnResume = true;
                        } else {
                            Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                            dismiss();
                        }
                    }
                });
    }

    /**
     * type is sent to the server and picks the analytics label (2 is logged as phone number,
     * anything else as post; every call in this class passes 3). removeCoins is deducted locally
     * only after success and is 0 for free keys.
     */
    private void unlockPost(int type, final int removeCoins) {

        // The progress bar stays visible while the request runs; either callback hides it again.
        progressBar.setVisibility(View.VISIBLE);

        UnlockAngelPostSuggestionUseCase
                .create(TAG)
                .unlockAngelPostSuggestion(((BaseActivity) getActivity()).createRetrofit(),
                        angelPost.getPost().getId(), type, new UnlockAngelPostSuggestionUseCase.Callback() {
                    @Override
                    public void onSuccess(AngelPost post) {

                        progressBar.setVisibility(View.INVISIBLE);

                        // The post returned by the server replaces the local one and is redrawn,
                        // so the opened section appears if it comes back opened.
                        angelPost = post;
                        bindPost();

                        // The local coin balance drops by removeCoins only here, after the server
                        // has confirmed the unlock.
                        EvbeVia.appUser().getUser().reduceBeepCoins(removeCoins);
                        EvbeVia.mixPanel.track(new CoinsTransactionEvent(true, "Angel match")
                                .bonusType("coins")
                                .numOfCoins(removeCoins)
                                .type(type == 2 ? "phone number" : "post")
                                .bonusTransaction());
                    }

                    @Override
                    public void onError(Throwable cause) {

                        // On failure no coins are deducted, and the dialog closes after a network
                        // error toast.
                        progressBar.setVisibility(View.INVISIBLE);

                        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                        dismiss();
                    }
                });
    }

    private void showGetCoinsDialog() {
        // Shows the bonus-coins dialog with the calling context and TAG joined as its source; its
        // amount-changed callback does nothing, so this dialog's price and buttons stay as they
        // were.
        GetBonusCoinsDialogFragment.newInstance(callingContext + "." + TAG, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
            @Override
            public void onAmountChanged() {
            }
        }).show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
    }
}
