/*
 * Shows a full-width dialog for sending an app link to friends through WhatsApp, Facebook
 * Messenger, Google App Invites or a system chooser, styled by a reward Type. newInstance logs an
 * open event and sets source and type. onCreateDialog builds and shows a title-less transparent
 * window, binds the views and calls setupViews, which starts a short-link request, picks images,
 * colors and gendered strings for the type, and wires the buttons. Each share goes through
 * shareViaChannel, which reuses the cached shortUrl or requests a new one and falls back to the
 * website address, then appends a channel suffix. For COINS, photos of up to five referred friends
 * are loaded.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.GoogleAppInvitesSentEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.useCases.GetUserReferredFriendsUseCase;
import com.evbevia.beepme.model.useCases.ShortUrlGeneratorUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.dialogs.share.ShareItemList;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.facebook.messenger.MessengerUtils;
import com.google.android.gms.appinvite.AppInviteInvitation;

import org.joda.time.DateTime;

import timber.log.Timber;

public class SendToFriendsDialogFragment extends BaseDialogFragment {
    /**
     * Also passed as the tag for the short-link and referred-friends requests.
     */
    public static final String TAG = SendToFriendsDialogFragment.class.getSimpleName();

    /**
     * Chooses the art, colors and texts that setupViews applies; each click event also reports its
     * name.
     */
    public enum Type {KARMA, KEYS, COINS}

    @BindView(R.id.free_forever_title)
    TextView title;
    @BindView(R.id.dialog_x_button)
    ImageView xButton;
    @BindView(R.id.dialog_imageView)
    ImageView dialogImageView;

    @BindView(R.id.free_forever_subtitle)
    TextView subtitle;

    @BindView(R.id.invite_with_whatsapp)
    RelativeLayout inviteWithWhatsappButton;

    @BindView(R.id.invite_with_messenger)
    RelativeLayout inviteWithMessengerButton;

    @BindView(R.id.invite_with_google)
    RelativeLayout inviteWithGoogleButton;

    @BindView(R.id.more_apps_button)
    TextView moreAppButton;

    @BindView(R.id.top_divider)
    View topDivider;

    @BindView(R.id.bottom_divider)
    View bottomDivider;

    @BindView(R.id.bonus_text)
    SpannableTextView bonusSpannableTextView;

    @BindView(R.id.middle_container)
    RelativeLayout middleContainer;

    @BindView(R.id.coins_bonus_tip_container)
    LinearLayout coinsBonusTipContainer;

    @BindView(R.id.coins_prize_tip_text)
    TextView coinsPrizeTipTextView;

    @BindView(R.id.send_to_friend_coins_text)
    TextViewOutline coinsTextViewOutlined;

    /**
     * Five avatar slots, filled in order from the first five referred friends.
     */
    @BindView(R.id.referred_user_1)
    CircularImageView mReferredUser1;
    @BindView(R.id.referred_user_2)
    CircularImageView mReferredUser2;
    @BindView(R.id.referred_user_3)
    CircularImageView mReferredUser3;
    @BindView(R.id.referred_user_4)
    CircularImageView mReferredUser4;
    @BindView(R.id.referred_user_5)
    CircularImageView mReferredUser5;

    /**
     * True from the start of a short-link request until it succeeds or fails; it is saved and
     * restored with the instance state.
     */
    boolean shortLinkInProgress = false;
    /**
     * Cached short link. It is null until a request succeeds, and buildChannelLink is only called
     * once it is set.
     */
    String shortUrl;

    String source;
    Type type;

    /**
     * type must not be null, since type.name() is used here and in every click handler. source and
     * type are set as plain fields rather than arguments, so after recreation they come back only
     * through the saved state.
     */
    public static SendToFriendsDialogFragment newInstance(String source, Type type) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Send to friends dialog opened",
                type.name(), source));

        SendToFriendsDialogFragment fragment = new SendToFriendsDialogFragment();
        fragment.source = source;
        fragment.type = type;
        return fragment;
    }

    /**
     * Receives the final link to share, either a channel link or the bare website address.
     */
    private interface GetLinkWithAppCallback {
        void onLinkReady(String link);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // A window feature must be requested before content is set, so this call comes before
        // setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send_to_friends, null);
        dialog.setContentView(content);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // The width is the screen width minus 20dp, and the height wraps the content. For example,
        // 1080 px at density 3 gives 1080 − 60 = 1020 px.
        dialog.getWindow().setLayout((int) (Math.round(getActivity().getResources().getDisplayMetrics().widthPixels) -
                20.0F * getResources().getDisplayMetrics().density), LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Binding must come before setupViews, because setupViews reads every bound view.
        ButterKnife.bind(this, content);
        setupViews();

        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1960 is handled; any other code reaches only the superclass.
        switch (requestCode) {
            case 1960:
                if (resultCode == Activity.RESULT_OK) {
                    // The number of invitation ids is logged as the count of invites sent; any
                    // result other than OK is logged as a failure event.
                    String[] ids = AppInviteInvitation.getInvitationIds(resultCode, data);
                    Timber.i("invitation sent to %d users", ids.length);
                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(false)
                            .source("BeepmeTabActivity")
                            .invitesSent(ids.length));
                } else {
                    Timber.i("invitation failed");
                    EvbeVia.mixPanel.track(new GoogleAppInvitesSentEvent(true)
                            .source("BeepmeTabActivity"));
                }
                break;
        }
    }

    protected void setupViews() {
        // The short-link fetch starts at once with no callback, so a later click usually finds
        // shortUrl ready. A click that comes before the fetch returns starts a second request.
        requestShortUrl(null);
        xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Zero defaults. Each of the three Type cases overwrites all six ids, and only COINS turns
        // showCoinsTip on.
        int titleMaleResId = 0;
        int titleFemaleResId = 0;
        int subTitleMaleResId = 0;
        int subTitleFemaleResId = 0;
        int dividerColorResId = 0;
        int middleContainerColorResId = 0;
        int dialogImageResId = 0;
        boolean showCoinsTip = false;

        // COINS also sets the tip text and the fixed "+30" label directly, and reuses the KEYS
        // colors.
        switch (type) {
            case KARMA:
                dialogImageResId = R.drawable.ic_free_forever_karma;
                middleContainerColorResId = R.color.ic_free_forever_karma;
                dividerColorResId = R.color.ic_free_forever_karma_divider;
                titleMaleResId = R.string.invite_friends_dialog_send_karma_title_male;
                titleFemaleResId = R.string.invite_friends_dialog_send_karma_title_female;
                subTitleMaleResId = R.string.invite_friends_dialog_send_karma_subtitle_male;
                subTitleFemaleResId = R.string.invite_friends_dialog_send_karma_subtitle_female;
                break;
            case KEYS:
                dialogImageResId = R.drawable.ic_free_forever_keys;
                middleContainerColorResId = R.color.ic_free_forever_keys;
                dividerColorResId = R.color.ic_free_forever_keys_divider;
                titleMaleResId = R.string.invite_friends_dialog_unlock_post_for_friends_title_male;
                titleFemaleResId = R.string.invite_friends_dialog_unlock_post_for_friends_title_female;
                subTitleMaleResId = R.string.invite_friends_dialog_unlock_post_for_friends_subtitle_male;
                subTitleFemaleResId = R.string.invite_friends_dialog_unlock_post_for_friends_subtitle_female;
                break;
            case COINS:
                coinsPrizeTipTextView.setText(EvbeVia.appUser().isMale()
                        ? R.string.send_to_friends_dialog_coins_text_male
                        : R.string.send_to_friends_dialog_coins_text_female);
                coinsTextViewOutlined.setText("+30");
                dialogImageResId = R.drawable.ic_send_to_friends_coins;
                middleContainerColorResId = R.color.ic_free_forever_keys;
                dividerColorResId = R.color.ic_free_forever_keys_divider;
                titleMaleResId = R.string.send_to_friends_dialog_title_male;
                titleFemaleResId = R.string.send_to_friends_dialog_title_female;
                subTitleMaleResId = R.string.send_to_friends_dialog_subtitle_male;
                subTitleFemaleResId = R.string.send_to_friends_dialog_subtitle_female;
                showCoinsTip = true;
                break;
        }

        topDivider.setBackgroundResource(dividerColorResId);
        bottomDivider.setBackgroundResource(dividerColorResId);
        middleContainer.setBackgroundResource(middleContainerColorResId);
        dialogImageView.setImageResource(dialogImageResId);
        // isMale picks between the male and female string ids chosen above, for both the title and
        // the subtitle.
        title.setText(EvbeVia.appUser().isMale() ? titleMaleResId : titleFemaleResId);
        subtitle.setText(EvbeVia.appUser().isMale() ? subTitleMaleResId : subTitleFemaleResId);

        // COINS shows the tip container with avatars in place of the bonus line, and starts the
        // referred-friends fetch.
        if (showCoinsTip) {
            bonusSpannableTextView.setVisibility(View.GONE);
            coinsBonusTipContainer.setVisibility(View.VISIBLE);

            loadReferredUserImages();
        } else {
            bonusSpannableTextView.setVisibility(View.VISIBLE);
            coinsBonusTipContainer.setVisibility(View.GONE);

            ActionDetail actionDetail = ActionDetail.getByKey("bonus_add_a_friend");
            // The coins per invite come from the stored action detail keyed bonus_add_a_friend,
            // with 10 when the lookup yields ActionDetail.NULL. For example, a detail with 25
            // coins makes the bonus text use 25; a fractional value is truncated by the cast.
            int coinsEarnPerInvite = (actionDetail.equals(ActionDetail.NULL)) ? 10 : (int) actionDetail.getCoins();
            // Two sections are added: the bold bonus text, then the coin icon with no padding.
            // refreshText() is called once both are added.
            bonusSpannableTextView.getSection()
                    .setText(getString(R.string.free_forever_dialog_bonus_text, coinsEarnPerInvite))
                    .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                    .setTextSizeRes(R.dimen.beepme_medium_font_size)
                    .makeBold()
                    .build();

            bonusSpannableTextView.getSection()
                    .setImageResId(R.drawable.ic_coin_top_22x22dp)
                    .setImageHorizontalPadding(0)
                    .build();
            bonusSpannableTextView.refreshText();
        }

        // Each button first logs a click event with type, source and the button's name, and then
        // shares.
        inviteWithWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                EvbeVia.mixPanel.track(
                        TypeSourceEvent
                                .newInstance("Send to friends dialog - button clicked", type.name(), source)
                                .addKeyValue("clicked on", "Whatsapp")
                );

                // The WhatsApp check runs only after the link is ready; when the app is missing,
                // the not-installed handler runs in place of the share.
                shareViaChannel(ShareItemList.ItemType.WHATSAPP, new GetLinkWithAppCallback() {
                    @Override
                    public void onLinkReady(String link) {
                        if (AppUtil.isPackageInstalled(getContext(), "com.whatsapp")) {
                            // The message is the share text, a space and the link.
                            ShareUtil.shareWithWhatsApp(getBaseActivity(), getString(R.string.free_forever_dialog_share_text) + " " + link);
                        } else {
                            AppUtil.handleWhatsappNotInstalled(getBaseActivity());
                        }
                    }
                });
            }
        });

        // Exactly one of the Google and Messenger buttons is shown: Messenger when it is
        // installed, Google otherwise.
        boolean hasMessengerInstalled = MessengerUtils.hasMessengerInstalled(getBaseActivity());

        inviteWithGoogleButton.setVisibility(hasMessengerInstalled ? View.GONE : View.VISIBLE);
        inviteWithGoogleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance(
                        "Send to friends dialog - button clicked", type.name(), source)
                        .addKeyValue("clicked on", "Google app invites"));

                // This path passes this fragment with a title and a text, and uses no short link.
                // Its outcome is logged in onActivityResult.
                ShareUtil.sendGoogleAppInvite(SendToFriendsDialogFragment.this,
                        getString(R.string.free_forever_dialog_share_title),
                        getString(R.string.free_forever_dialog_share_google_text));
            }
        });

        inviteWithMessengerButton.setVisibility(hasMessengerInstalled ? View.VISIBLE : View.GONE);
        inviteWithMessengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(
                        TypeSourceEvent
                                .newInstance("Send to friends dialog - button clicked", type.name(), source)
                                .addKeyValue("clicked on", "Fb Messenger")
                );

                shareViaChannel(ShareItemList.ItemType.MESSENGER, new GetLinkWithAppCallback() {
                    @Override
                    public void onLinkReady(String link) {
                            // Messenger receives only the link, with no share text.
                            ShareUtil.shareOnMessenger(getBaseActivity(), link, null, null);
                    }
                });
            }
        });

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(
                        TypeSourceEvent
                                .newInstance("Send to friends dialog - more apps clicked", type.name(), source)
                                .addKeyValue("clicked on", "seem more")
                );

                shareViaChannel(ShareItemList.ItemType.MESSENGER, new GetLinkWithAppCallback() {
                    @Override
                    public void onLinkReady(String link) {
                        // Opens a system chooser with the same share text and link as the WhatsApp
                        // path, for any app the user picks.
                        ShareUtil.shareWithChooser(getBaseActivity(),
                                getString(R.string.feedback_share_dialog_title),
                                getString(R.string.free_forever_dialog_share_title),
                                getString(R.string.free_forever_dialog_share_text) + " " + link);
                    }
                });
            }
        });
    }

    /**
     * Reports only success or failure; the link itself is read from shortUrl.
     */
    private interface GetLinkCallback {
        void onRequestFinished(boolean succeeded);
    }

    /**
     * Sets the in-progress flag, then asks the generator for a link to the website address, tagged
     * with the current time and the user's id. Both outcomes clear the flag and notify the
     * callback, if one was given; only success stores the link.
     */
    private void requestShortUrl(final GetLinkCallback callback) {
        shortLinkInProgress = true;
        // The cast throws ClassCastException unless the host activity is a BaseActivity.
        ShortUrlGeneratorUseCase.create(TAG).generateUrl(
                BaseActivity.class.cast(getActivity()).createRetrofit(),
                DateTime.now().toString(),
                getString(R.string.app_index_website_main_address),
                null,
                "free forever dialog",
                EvbeVia.appUser().getBeepMeId(),
                new ShortUrlGeneratorUseCase.Callback() {
                    @Override
                    public void onSuccess(String shortUrl) {
                        Timber.d("onGenerateUrlSucceed %s", shortUrl);
                        // The outer class is named because the parameter shortUrl shadows the
                        // field.
                        SendToFriendsDialogFragment.this.shortUrl = shortUrl;
                        shortLinkInProgress = false;
                        if (callback != null) {
                            callback.onRequestFinished(true);
                        }
                    }

                    @Override
                    public void onError() {
                        Timber.d("onGenerateUrlFailure");
                        shortLinkInProgress = false;
                        if (callback != null) {
                            callback.onRequestFinished(false);
                        }
                    }

                });
    }

    /**
     * If a link is cached, the channel link is handed over at once. Otherwise a request is made
     * first, and the callback fires only when that request ends.
     */
    private void shareViaChannel(final ShareItemList.ItemType channel, final GetLinkWithAppCallback callback) {
        if (shortUrl == null) {
            requestShortUrl(new GetLinkCallback() {
                @Override
                public void onRequestFinished(boolean succeeded) {
                    // After a failed request shortUrl is still null, so the bare website address
                    // is shared with no channel suffix.
                    callback.onLinkReady(shortUrl != null ? buildChannelLink(channel)
                            : getString(R.string.app_index_website_main_address));
                }
            });
        } else {
            callback.onLinkReady(buildChannelLink(channel));
        }
    }

    /**
     * Errors are ignored, so on failure the avatar slots keep whatever they already show.
     */
    private void loadReferredUserImages() {
        GetUserReferredFriendsUseCase.create(TAG)
                .fetchReferredFriends(getBaseActivity().createRetrofit(), new GetUserReferredFriendsUseCase.Callback() {
                    @Override
                    public void onSuccess(FacebookFriend.List friends) {
                        int limit = 5;
                        final int referredUsersSize = friends.size();

                        // An empty list leaves all five slots untouched.
                        if (referredUsersSize == 0) {
                            return;
                        }

                        // falls through so that every available slot gets an image
                        switch (referredUsersSize <= limit ? referredUsersSize : limit) {
                            case 5:
                                loadProfileImage(mReferredUser5, friends.get(4).getProfileImageUrl());
                            case 4:
                                loadProfileImage(mReferredUser4, friends.get(3).getProfileImageUrl());
                            case 3:
                                loadProfileImage(mReferredUser3, friends.get(2).getProfileImageUrl());
                            case 2:
                                loadProfileImage(mReferredUser2, friends.get(1).getProfileImageUrl());
                            case 1:
                                loadProfileImage(mReferredUser1, friends.get(0).getProfileImageUrl());
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }

    /**
     * Skips a null slot. Glide shows the male placeholder while loading and on error, with no
     * fade.
     */
    private void loadProfileImage(CircularImageView imageView, String url) {
        if (imageView != null) {
            try {

                Glide
                        .with(getContext())
                        .load(url)
                        .placeholder(R.drawable.ic_profile_male_placeholder)
                        .error(R.drawable.ic_profile_male_placeholder)
                        .dontAnimate()
                        .into(imageView);

            } catch (IllegalArgumentException | IllegalStateException e) {
                // image loading failures are ignored
            }
        }
    }

    /**
     * Appends a two-letter suffix chosen by channel, and any unlisted channel gets "xD". For
     * example, "abc" with WHATSAPP gives "abcxW". Callers only reach this when shortUrl is set,
     * since a null value would be joined as the text "null".
     */
    private String buildChannelLink(ShareItemList.ItemType channel) {
        String shareUrl;

        switch (channel) {
            case FACEBOOK:
                shareUrl = shortUrl + "xF";
                break;
            case WHATSAPP:
                shareUrl = shortUrl + "xW";
                break;
            case GOOGLE:
                shareUrl = shortUrl + "xG";
                break;
            case MESSENGER:
                shareUrl = shortUrl + "xM";
                break;
            case CONTACTS:
                shareUrl = shortUrl + "xC";
                break;
            default:
                shareUrl = shortUrl + "xD";
                break;
        }

        return shareUrl;
    }
}
