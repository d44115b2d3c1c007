/*
 * Shows a near full-width invite dialog whose pictures, colours and texts are picked from the item
 * type it was created with, and which lets the user share a referral link through WhatsApp,
 * Messenger, Google app invites or the system chooser. newInstance stores source and type, and
 * onCreateDialog inflates the layout, binds the views and calls setupViews. setupViews starts a
 * short-link request, themes the views, loads up to five referred friends' avatars and wires the
 * buttons. Each link-based share goes through getLinkAndShare, which reuses the stored shortUrl or
 * requests one first; getShareLink then appends a per-channel suffix. source, type, shortUrl and
 * the in-progress flag are marked for saved-state handling.
 */
package com.evbevia.beepme.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.style.DynamicDrawableSpan;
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
import com.evbevia.beepme.ui.adapters.becomeAProDialog.BecomeAProItem;
import com.evbevia.beepme.ui.dialogs.share.ShareItemList;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.ShareUtil;
import com.bumptech.glide.Glide;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.messenger.MessengerUtils;
import com.google.android.gms.appinvite.AppInviteInvitation;

import org.joda.time.DateTime;

import icepick.State;
import timber.log.Timber;

public class FreeForeverDialogFragment extends BaseDialogFragment {

    /**
     * Used as the tag passed to the short-URL and referred-friends use cases.
     */
    public static final String simpleName = FreeForeverDialogFragment.class.getSimpleName();

    @BindView(R.id.free_forever_title)
    TextView title;
    @BindView(R.id.free_forever_subtitle)
    TextView subtitle;
    @BindView(R.id.dialog_x_button)
    ImageView xButton;
    @BindView(R.id.top_divider)
    View topDivider;
    @BindView(R.id.bottom_divider)
    View bottomDivider;
    @BindView(R.id.middle_container)
    RelativeLayout middleContainer;
    @BindView(R.id.equal_imageView)
    ImageView equalImageView;
    @BindView(R.id.dialog_imageView)
    ImageView dialogImageView;
    @BindView(R.id.bonus_text)
    SpannableTextView bonusSpannableTextView;
    @BindView(R.id.invite_with_whatsapp)
    RelativeLayout inviteWithWhatsappButton;
    @BindView(R.id.invite_with_messenger)
    RelativeLayout inviteWithMessengerButton;
    @BindView(R.id.invite_with_google)
    RelativeLayout inviteWithGoogleButton;
    @BindView(R.id.more_apps_button)
    TextView moreAppButton;
    @BindView(R.id.referred_user_1)
    CircularImageView mReferredUser1;
    @BindView(R.id.referred_user_1_number)
    TextView mReferredUser1NumberTextView;
    @BindView(R.id.referred_user_2)
    CircularImageView mReferredUser2;
    @BindView(R.id.referred_user_2_number)
    TextView mReferredUser2NumberTextView;
    @BindView(R.id.referred_user_3)
    CircularImageView mReferredUser3;
    @BindView(R.id.referred_user_3_number)
    TextView mReferredUser3NumberTextView;
    @BindView(R.id.referred_user_4)
    CircularImageView mReferredUser4;
    @BindView(R.id.referred_user_4_number)
    TextView mReferredUser4NumberTextView;
    @BindView(R.id.referred_user_5)
    CircularImageView mReferredUser5;
    @BindView(R.id.referred_user_5_number)
    TextView mReferredUser5NumberTextView;

    /**
     * Analytics source label, sent with the open event and with every button-click event of this
     * dialog.
     */
    @State
    String source;
    /**
     * Chooses the theme in setupViews. It must be non-null, because newInstance calls name() on it
     * and setupViews switches on it.
     */
    @State
    BecomeAProItem.Type type;
    /**
     * Set to true when a short-URL request starts and back to false when that request returns,
     * whether it succeeded or failed.
     */
    @State
    boolean shortLinkInProgress = false;
    /**
     * Stays null until a request succeeds. getLinkAndShare treats null as "request a link first".
     */
    @State
    String shortUrl;


    public static FreeForeverDialogFragment newInstance(String source, BecomeAProItem.Type type) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Free forever dialog opened", type.name(), source));
        FreeForeverDialogFragment freeForeverDialogFragment = new FreeForeverDialogFragment();
        freeForeverDialogFragment.source = source;
        freeForeverDialogFragment.type = type;
        return freeForeverDialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View dialogView = inflater.inflate(R.layout.dialog_free_forever, null);
        dialog.setContentView(dialogView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        int width = Math.round(getActivity().getResources().getDisplayMetrics().widthPixels);

        // Screen width minus a 20dp margin
        int dialogWindowWidth = (int) (width - 20 * getResources().getDisplayMetrics().density);


        // For example, a 1080 px wide screen at density 3.0 gives 1080 − 20 × 3.0 = 1020 px. The
        // height wraps the content.
        dialog.getWindow().setLayout(dialogWindowWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Binding must come after setContentView, because the lookups search dialogView. It must
        // also come before setupViews, which uses every bound field.
        ButterKnife.bind(this, dialogView);
        setupViews();
        return dialog;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the invite result code is handled. Any other request code reaches default and is
        // ignored.
        switch (requestCode) {
            // Google app invite request
            case 1960:
                // On success the number of invitation ids is logged and tracked, e.g. three ids
                // log "invitation sent to 3 users" and record invitesSent(3). Any other result
                // code tracks a failed-invite event with no count.
                if (resultCode == Activity.RESULT_OK) {
                    // Get the invitation IDs of all sent messages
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
            default:
                break;
        }

    }

    protected void setupViews() {

        // Starts the link request at once with no callback, so shortUrl is usually already stored
        // by the time a share button is tapped.
        generateShortUrl(null);
        xButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every id starts at 0 and is set only by the matching case below.
        int titleMaleRes = 0;
        int titleFemaleRes = 0;
        int subtitleMaleRes = 0;
        int subtitleFemaleRes = 0;
        int imageRes = 0;
        int middleBackgroundRes = 0;
        int equalImageRes = 0;
        int dividerColorRes = 0;
        int circleRes = 0;
        // NO_LOCKED_POSTS and ANGELS fall through to the same "keys" theme, so both get the yellow
        // images and the keys texts.
        switch (type) {
            case PRIORITY_NOTIFICATION:
                imageRes = R.drawable.ic_free_forever_priority;
                middleBackgroundRes = R.color.ic_free_forever_priority;
                equalImageRes = R.drawable.ic_equal_green;
                dividerColorRes = R.color.ic_free_forever_priority_divider;
                circleRes = R.drawable.circle_green;
                titleMaleRes = R.string.free_forever_dialog_priority_title_male;
                titleFemaleRes = R.string.free_forever_dialog_priority_title_female;
                subtitleMaleRes = R.string.free_forever_dialog_priority_subtitle_male;
                subtitleFemaleRes = R.string.free_forever_dialog_priority_subtitle_female;
                break;
            case KARMA:
                imageRes = R.drawable.ic_free_forever_karma;
                middleBackgroundRes = R.color.ic_free_forever_karma;
                equalImageRes = R.drawable.ic_equal_red;
                dividerColorRes = R.color.ic_free_forever_karma_divider;
                circleRes = R.drawable.circle_red;
                titleMaleRes = R.string.free_forever_dialog_karma_title_male;
                titleFemaleRes = R.string.free_forever_dialog_karma_title_female;
                subtitleMaleRes = R.string.free_forever_dialog_karma_subtitle_male;
                subtitleFemaleRes = R.string.free_forever_dialog_karma_subtitle_female;
                break;
            case BOOSTERS:
                imageRes = R.drawable.ic_free_forever_boosters;
                middleBackgroundRes = R.color.ic_free_forever_boosters;
                equalImageRes = R.drawable.ic_equal_blue;
                dividerColorRes = R.color.ic_free_forever_boosters_divider;
                circleRes = R.drawable.circle_blue;
                titleMaleRes = R.string.free_forever_dialog_boosters_title_male;
                titleFemaleRes = R.string.free_forever_dialog_boosters_title_female;
                subtitleMaleRes = R.string.free_forever_dialog_boosters_subtitle_male;
                subtitleFemaleRes = R.string.free_forever_dialog_boosters_subtitle_female;
                break;
            case NO_LOCKED_POSTS:
            case ANGELS:
                imageRes = R.drawable.ic_free_forever_keys;
                middleBackgroundRes = R.color.ic_free_forever_keys;
                equalImageRes = R.drawable.ic_equal_yellow;
                dividerColorRes = R.color.ic_free_forever_keys_divider;
                circleRes = R.drawable.circle_yellow;
                titleMaleRes = R.string.free_forever_dialog_keys_title_male;
                titleFemaleRes = R.string.free_forever_dialog_keys_title_female;
                subtitleMaleRes = R.string.free_forever_dialog_keys_subtitle_male;
                subtitleFemaleRes = R.string.free_forever_dialog_keys_subtitle_female;
                break;
        }

        topDivider.setBackgroundResource(dividerColorRes);
        bottomDivider.setBackgroundResource(dividerColorRes);
        middleContainer.setBackgroundResource(middleBackgroundRes);
        dialogImageView.setImageResource(imageRes);
        equalImageView.setImageResource(equalImageRes);

        mReferredUser1.setBackgroundResource(circleRes);
        mReferredUser2.setBackgroundResource(circleRes);
        mReferredUser3.setBackgroundResource(circleRes);
        mReferredUser4.setBackgroundResource(circleRes);
        mReferredUser5.setBackgroundResource(circleRes);

        // Picks the male or female wording for both title and subtitle from the current app user.
        title.setText(EvbeVia.appUser().isMale() ? titleMaleRes : titleFemaleRes);
        subtitle.setText(EvbeVia.appUser().isMale() ? subtitleMaleRes : subtitleFemaleRes);
        // Starts the asynchronous avatar load; its result arrives later through the use case
        // callback.
        loadReferredUsers();
        // The bonus defaults to 10 coins and is replaced by the coin value of the
        // "bonus_add_a_friend" entry when the lookup does not return ActionDetail.NULL. For
        // example, an entry worth 25 coins makes the text show 25, and a missing entry leaves 10.
        int bonuspoints = 10;
        ActionDetail actionDetail = ActionDetail.getByKey("bonus_add_a_friend");
        if (!actionDetail.equals(ActionDetail.NULL)) {
            bonuspoints = (int) actionDetail.getCoins();
        }
        // Builds two sections, the bold bonus text and then the coin icon aligned to the text
        // bottom. refreshText is called only after both sections are built.
        bonusSpannableTextView.getSection()
                .setText(getString(R.string.free_forever_dialog_bonus_text, bonuspoints))
                .setBackgroundColorRes(R.color.beepme_primary_text_color_dark)
                .setTextSizeRes(R.dimen.beepme_medium_font_size)
                .makeBold().build();
        bonusSpannableTextView.getSection().setImageResId(R.drawable.ic_coin_top_22x22dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
        bonusSpannableTextView.refreshText();

        // Each share button tracks a click event with the type, the source and the button name,
        // then shares with a link from getLinkAndShare.
        inviteWithWhatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Free forever dialog - button clicked", type.name(), source)
                        .addKeyValue("clicked on", "Whatsapp"));
                getLinkAndShare(ShareItemList.ItemType.WHATSAPP,
                        new GetLinkWithAppCallback() {
                            @Override
                            public void onLinkReady(String shareUrl) {
                                // Installation is checked only once the link is ready. If WhatsApp
                                // is missing, the unsupported-feature dialog shows and the link is
                                // not used. Otherwise the shared text is the share string, a
                                // space, then the link.
                                if (!AppUtil.isPackageInstalled(getContext(), "com.whatsapp")) {
                                    AppUtil.showUnsupportedFeatureDialog(getBaseActivity());
                                } else {
                                    ShareUtil.shareWithWhatsApp(getBaseActivity(),
                                            getString(R.string.free_forever_dialog_share_text)
                                                    + " " + shareUrl);
                                }
                            }


                        });
            }
        });

        // The Google invite and Messenger buttons get opposite visibility, so exactly one of them
        // shows: Messenger when it is installed, Google invites otherwise.
        boolean hasMessengerInstalled = MessengerUtils.hasMessengerInstalled(getBaseActivity());
        //invite with google
        inviteWithGoogleButton.setVisibility(hasMessengerInstalled ? View.GONE : View.VISIBLE);

        inviteWithGoogleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Free forever dialog - button clicked", type.name(), source)
                        .addKeyValue("clicked on", "Google app invites"));

                // This path does not use the short link. It passes the fragment itself, plus a
                // title and a text, to the invite helper.
                ShareUtil.sendGoogleAppInvite(FreeForeverDialogFragment.this,
                        getString(R.string.free_forever_dialog_share_title),
                        getString(R.string.free_forever_dialog_share_google_text));
            }
        });
        inviteWithMessengerButton.setVisibility(hasMessengerInstalled ? View.VISIBLE : View.GONE);
        inviteWithMessengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Free forever dialog - button clicked", type.name(), source)
                        .addKeyValue("clicked on", "Fb Messenger"));

                getLinkAndShare(ShareItemList.ItemType.MESSENGER,
                        new GetLinkWithAppCallback() {
                            @Override
                            public void onLinkReady(String shareUrl) {
                                ShareUtil.shareOnMessenger(
                                        (Activity) getBaseActivity(),
                                        shareUrl,
                                        (CallbackManager) null,
                                        (FacebookCallback) null
                                );
                            }


                        });
            }
        });

        moreAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Free forever dialog - button clicked", type.name(), source)
                        .addKeyValue("clicked on", "seem more"));
                // The chooser share asks for the MESSENGER suffix, so its link ends in "xM", like
                // the Messenger button's link.
                getLinkAndShare(ShareItemList.ItemType.MESSENGER,
                        new GetLinkWithAppCallback() {
                            @Override
                            public void onLinkReady(String shareUrl) {
                                ShareUtil.shareWithChooser(getBaseActivity(),
                                        getString(R.string.feedback_share_dialog_title),
                                        getString(R.string.free_forever_dialog_share_title),
                                        getString(R.string.free_forever_dialog_share_text)
                                                + " " + shareUrl);
                            }


                        });
            }
        });
    }

    private void loadReferredUsers() {
        // Fetches through the host activity's Retrofit instance. The onError branch does nothing,
        // so a failed fetch leaves every slot as laid out.
        GetUserReferredFriendsUseCase.create(simpleName).fetchReferredFriends(getBaseActivity().createRetrofit(), new GetUserReferredFriendsUseCase.Callback() {
            @Override
            public void onSuccess(FacebookFriend.List userListResponse) {
                int size = userListResponse.size();
                if (size == 0) return;
                // Caps the list at the five slots. For example, eight friends fill all five slots
                // from items 0 to 4, and the other three are not shown.
                if (size > 5)
                    size = 5;
                // Fills the avatars from the last shown one down to the first
                switch (size) {
                    case 5:
                        loadProfileImage(mReferredUser5, userListResponse.get(4).getProfileImageUrl());
                        // The null checks cover a response that arrives after unbind has cleared
                        // the view fields.
                        if (mReferredUser5NumberTextView != null)
                            mReferredUser5NumberTextView.setVisibility(View.GONE);
                    case 4:
                        loadProfileImage(mReferredUser4, userListResponse.get(3).getProfileImageUrl());
                        if (mReferredUser4NumberTextView != null)
                            mReferredUser4NumberTextView.setVisibility(View.GONE);
                    case 3:
                        loadProfileImage(mReferredUser3, userListResponse.get(2).getProfileImageUrl());
                        if (mReferredUser3NumberTextView != null)
                            mReferredUser3NumberTextView.setVisibility(View.GONE);
                    case 2:
                        loadProfileImage(mReferredUser2, userListResponse.get(1).getProfileImageUrl());
                        if (mReferredUser2NumberTextView != null)
                            mReferredUser2NumberTextView.setVisibility(View.GONE);
                    case 1:
                        loadProfileImage(mReferredUser1, userListResponse.get(0).getProfileImageUrl());
                        if (mReferredUser1NumberTextView != null)
                            mReferredUser1NumberTextView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable error) {
            }
        });
    }

    /**
     * Skips a null view for the same late-response reason. The placeholder shows while loading and
     * on error. Both exception types are swallowed, so a load request that cannot start does not
     * crash the callback.
     */
    private void loadProfileImage(CircularImageView circularImageView, String profileImageUrl) {
        if (circularImageView != null) {
            try {
                Glide.with(getContext())
                        .load(profileImageUrl)
                        .placeholder(R.drawable.ic_free_forever_profile_placeholder)
                        .error(R.drawable.ic_free_forever_profile_placeholder)
                        .dontAnimate()
                        .into(circularImageView);
            } catch (IllegalArgumentException | IllegalStateException ignore) {
            }
        }
    }

    /**
     * Sends the current time as a string, the main site address, a null, a fixed label and the
     * user's id. On success it stores the response in shortUrl. Both outcomes clear the
     * in-progress flag and call the callback with false, so callers must check shortUrl rather
     * than the argument. The host activity is cast to BaseActivity, which throws
     * ClassCastException if the host is of another type.
     */
    private void generateShortUrl(final GetLinkCallback callback) {
        shortLinkInProgress = true;
        ShortUrlGeneratorUseCase.create(FreeForeverDialogFragment.simpleName)
                .generateUrl(BaseActivity.class.cast(getActivity()).createRetrofit(),
                        DateTime.now().toString(),
                        getString(R.string.app_index_website_main_address),
                        null,
                        "free forever dialog",
                        EvbeVia.appUser().getBeepMeId(),
                        new ShortUrlGeneratorUseCase.Callback() {
                            @Override
                            public void onSuccess(String response) {
                                Timber.d("onGenerateUrlSucceed %s", response);
                                shortUrl = response;
                                shortLinkInProgress = false;
                                if (callback != null)
                                    callback.onLinkGenerated(false);

                            }

                            @Override
                            public void onError() {
                                Timber.d("onGenerateUrlFailure");
                                shortLinkInProgress = false;
                                if (callback != null)
                                    callback.onLinkGenerated(false);
                            }
                        });
    }


    /**
     * Shares at once when a link is already stored. Otherwise it generates one and shares from
     * that callback, with the full address when no link was obtained.
     */
    private void getLinkAndShare(final ShareItemList.ItemType itemType, final GetLinkWithAppCallback getLinkWithAppCallback) {
        if (shortUrl == null) {
            generateShortUrl(new GetLinkCallback() {
                @Override
                public void onLinkGenerated(boolean success) {
                    // Decides by reading shortUrl again, not by the success argument, which is
                    // false on both paths.
                    getLinkWithAppCallback.onLinkReady(shortUrl != null ? getShareLink(itemType)
                            : getString(R.string.app_index_website_main_address));
                }
            });
        } else getLinkWithAppCallback.onLinkReady(getShareLink(itemType));
    }

    /**
     * Callers reach this method only when shortUrl is non-null; with a null shortUrl the
     * concatenation would give "null" plus the suffix. For example, shortUrl "S" with WHATSAPP
     * gives "SxW". Placing the default label before GOOGLE does not change matching: GOOGLE still
     * gets "xG", and only types not listed get "xD".
     */
    private String getShareLink(ShareItemList.ItemType itemType) {
        String link;
        switch (itemType) {
            case WHATSAPP:
                link = shortUrl + "xW";
                break;
            case FACEBOOK:
                link = shortUrl + "xF";
                break;
            case MESSENGER:
                link = shortUrl + "xM";
                break;
            case CONTACTS:
                link = shortUrl + "xC";
                break;
            default:
                link = shortUrl + "xD";
                break;
            case GOOGLE:
                link = shortUrl + "xG";
                break;
        }
        return link;
    }

    /**
     * Told when a short-URL request finishes, whether it succeeded or failed.
     */
    private interface GetLinkCallback {
        void onLinkGenerated(boolean success);
    }

    /**
     * Receives the final link to share: either the suffixed short URL or the main site address.
     */
    private interface GetLinkWithAppCallback {
        void onLinkReady(String shareString);
    }
}
