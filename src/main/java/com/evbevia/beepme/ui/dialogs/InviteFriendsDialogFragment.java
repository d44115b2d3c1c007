/*
 * Shows a full-width invite dialog whose layout, texts and reward amounts depend on a Type. It
 * lists the user's Facebook first-degree friends with search and select-all, and queues Facebook
 * app invites for the selected ones by marking and saving them and starting a sync. getCustomView
 * loads the bonus config, builds the view and then either opens a Facebook connect dialog or calls
 * loadUsersList. loadUsersList may first prompt sign-in or fetch friends, and those calls come
 * back through fillLists into loadUsersList. Pressing invite ends in onInvitesFinished, which by
 * type claims a select-all reward through a use case, extends a stored expiry time, or opens a
 * per-friend bonus dialog; work due while paused is parked in pending flags and replayed in
 * onResume.
 */
package com.evbevia.beepme.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.style.DynamicDrawableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.evbevia.beepme.data.network.FacebookMobileRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.AppSetting;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.UserContact;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.entities.database.FacebookFriend;
import com.evbevia.beepme.model.syncAdapters.FbAppRequestSyncAdapter;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.GetFacebookAppRequestUseCase;
import com.evbevia.beepme.model.useCases.GetUserReferredFriendsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.InviteFriendsAdapter;
import com.evbevia.beepme.ui.busEvents.OnContactItemClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.SearchListItemView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.ui.views.views.TextViewOutline;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.PermissionUtil;
import com.evbevia.beepme.util.SecurePreferencesUtil;
import com.bumptech.glide.Glide;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * type must be set before the view is built: getLayoutResId, loadBonusConfig and getCustomView all
 * switch on it and call type.name(), so a null type throws. Instances come from newInstance or
 * newInstanceWithExtraId.
 */
public class InviteFriendsDialogFragment extends AbstractGenericDialogFragment {

    /**
     * Also passed as the owner tag to the use cases and as the fragment-manager tag of the claim
     * dialog.
     */
    public static final String TAG = InviteFriendsDialogFragment.class.getSimpleName();
    /**
     * type, source, extraId, bonusForAllSelected, useFacebookAppInvites, contactsAdded,
     * firstDegreeAdded, requestCounter, inviteForCoins and customTitle stay non-private because
     * the companion Icepick class in this package reads and assigns them directly.
     */
    Type type;
    String source;
    String extraId;
    @BindView(R.id.x_button)
    ImageView mXButton;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * ButterKnife leaves this null when the inflated layout has no subtitle view.
     */
    @Nullable
    @BindView(R.id.subtitle)
    TextView mSubtitle;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.loading_progress_bar)
    ProgressBar mLoadingProgressBar;
    /**
     * Its max is set to the total number of listed users and its progress to the number selected,
     * so it fills as more friends are picked.
     */
    @BindView(R.id.reach_progress_bar)
    ProgressBar mReachProgressBar;
    @BindView(R.id.invite_button)
    TextView mInviteButton;
    /**
     * Reward for selecting every user. For coin types it is a coin count. For the karma, unlock
     * and angel types it is a number of hours (config minutes divided by 60). For POST, MY_POST
     * and VERIFY_ME it is 0. Set in loadBonusConfig.
     */
    long bonusForAllSelected;
    /**
     * Read from an app setting in getCustomView. It is turned off when Facebook sign-in fails or
     * is cancelled, or when the friend fetch fails; while off, loadUsersList skips the sign-in and
     * fetch steps.
     */
    boolean useFacebookAppInvites;
    /**
     * Whether the select-all reward is offered. It is computed in loadBonusConfig and forced false
     * when fewer than 100 users are listed. onInvitesFinished grants the reward only when it is
     * true and all users are selected.
     */
    private boolean selectAllBonusVisible;
    @BindView(R.id.select_all_bonus_text)
    SpannableTextView mSelectAllBonusText;
    @BindView(R.id.container_select_all_bonus_text)
    RelativeLayout mSelectAllBonusTextAndProgressBarContainer;
    /**
     * Not saved in the bundle, so it is null after the fragment is recreated; each use checks it
     * for null.
     */
    private Callback callback;
    /**
     * These flags make fillLists merge each source into allUsers at most once, even if fillLists
     * runs again. firstDegreeAdded also tells loadUsersList that the Facebook friends are already
     * fetched.
     */
    boolean contactsAdded = false;
    boolean firstDegreeAdded = false;
    /**
     * Count of invite sends in flight. The invite button raises it before the Facebook batch and
     * onInvitesFinished lowers it; the reward logic runs only once it is at or below zero.
     */
    int requestCounter = 0;
    /**
     * True for COINS, APP_INVITE, SEND_KARMA, GROUP and INVITE_5_FRIENDS, and false for the karma,
     * unlock and angel types. It chooses whether loadBonusConfig reads coins or karma and hours
     * from the bonus config.
     */
    boolean inviteForCoins;
    /**
     * Per-invite reward passed to the adapter and used for the bonus dialog total bonusPerFriend *
     * selected; for example, 20 coins with 7 selected shows 140.
     */
    private int bonusPerFriend;

    @BindView(R.id.coins_number)
    TextViewOutline mCoinsNumber;
    @BindView(R.id.referredUser1)
    CircularImageView mReferredUser1;
    @BindView(R.id.referredUser2)
    CircularImageView mReferredUser2;
    @BindView(R.id.referredUser3)
    CircularImageView mReferredUser3;
    @BindView(R.id.referredUser4)
    CircularImageView mReferredUser4;
    @BindView(R.id.referredUser5)
    CircularImageView mReferredUser5;
    @BindView(R.id.circular_image_view)
    CircularImageView mCircularImageView;

    private boolean contactsPermissionDenied = false;
    @Nullable
    @BindView(R.id.referred_user_1_number)
    TextView mReferredUser1NumberTextView;
    @Nullable
    @BindView(R.id.referred_user_2_number)
    TextView mReferredUser2NumberTextView;
    @Nullable
    @BindView(R.id.referred_user_3_number)
    TextView mReferredUser3NumberTextView;
    @Nullable
    @BindView(R.id.referred_user_4_number)
    TextView mReferredUser4NumberTextView;
    @Nullable
    @BindView(R.id.referred_user_5_number)
    TextView mReferredUser5NumberTextView;

    private boolean dataLoadPending = false;
    /**
     * Set when a reward is due but the fragment is not resumed, so no dialog or toast is shown
     * while paused. onResume clears each flag and runs the matching claim; pendingUsersListInit
     * does the same for loadUsersList when fillLists runs while paused.
     */
    private boolean pendingSelectAllCoins = false;
    private boolean pendingSelectAllKarma = false;
    private boolean pendingUsersListInit = false;
    /**
     * allUsers holds every merged user and is created once in fillLists. visibleUsers is either
     * that same list or the search-filtered subset shown by the adapter. Select-all acts on
     * visibleUsers, while the reward check and the progress count use allUsers.
     */
    private AutocompleteUser.List allUsers;
    private AutocompleteUser.List visibleUsers;
    private InviteFriendsAdapter adapter;
    private SearchListItemView headerView;

    /**
     * Goes through newInstance, so the opened event is tracked here too, then sets extraId, which
     * the companion class keeps across recreation.
     */
    public static InviteFriendsDialogFragment newInstanceWithExtraId(Type type, String source, String extraId, Callback callback) {
        InviteFriendsDialogFragment fragment = newInstance(type, source, callback);
        fragment.extraId = extraId;
        return fragment;
    }

    /**
     * Tracks the opened analytics event when the instance is created, before it is shown, so an
     * instance that is never shown is still counted. type must not be null because type.name() is
     * called here. The callback is held only in memory.
     */
    public static InviteFriendsDialogFragment newInstance(Type type, String source, Callback callback) {
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("invite friends dialog - opened", type.name(), source));
        InviteFriendsDialogFragment fragment = new InviteFriendsDialogFragment();
        fragment.type = type;
        fragment.source = source;
        fragment.callback = callback;
        return fragment;
    }


    String customTitle;

    public InviteFriendsDialogFragment setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
        return this;
    }

    /**
     * Replays work deferred while paused. The select-all tag is marked done before claiming, so
     * loadBonusConfig hides the coin offer for the configured interval afterwards. The list is
     * built here if fillLists arrived while paused. The bus is registered here and unregistered in
     * onPause, so contact clicks refresh the selection UI only while resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingSelectAllCoins) {
            pendingSelectAllCoins = false;
            Once.markDone("invitations-all-selected");
            claimSelectAllCoins();
        }
        if (pendingSelectAllKarma) {
            pendingSelectAllKarma = false;
            Once.markDone("invitations-all-selected");
            claimSelectAllKarma();
        }
        if (pendingUsersListInit) {
            pendingUsersListInit = false;

            Timber.d("onResume: initUsersList", new Object[0]);
            loadUsersList();
        }
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EvbeVia.BUS.unregister(this);
    }


    /**
     * Maps each Type to a layout, and several types share one; for example, KARMA_ASK and
     * KARMA_INVITE both give dialog_invite_friends_karma. The default branch logs and dismisses
     * but still returns the standard layout, so inflation gets a valid id. That branch is reached
     * only by a Type constant with no case here.
     */
    public int getLayoutResId() {
        int res = R.layout.dialog_invite_friends;
        switch (type) {
            case COINS:
            case APP_INVITE:
            case POST:
            case MY_POST:
            case CONTACTS:
                res = R.layout.dialog_invite_friends;
                break;
            case SEND_KARMA:
                res = R.layout.dialog_invite_friends_send_karma;
                break;
            case KARMA_ASK:
            case KARMA_INVITE:
                res = R.layout.dialog_invite_friends_karma;
                break;
            case UNLOCK_POST_FOR_FRIENDS:
                res = R.layout.dialog_invite_friends_unlock_post_for_friends;
                break;
            case UNLOCK_POST_INVITE:
            case UNLOCK_POST_ASK:
                res = R.layout.dialog_invite_friends_unlock_post;
                break;
            case ANGEL_POST_INVITE:
            case ANGEL_POST_ASK:
                res = R.layout.dialog_invite_friends_angels_posts;
                break;
            case VERIFY_ME:
                res = R.layout.dialog_invite_friends_verify_profile;
                break;
            case GROUP:
                res = R.layout.dialog_invite_friends_to_group;
                break;
            case INVITE_5_FRIENDS:
                res = R.layout.dialog_invite_5_friends;
                break;
            default:
                Timber.e(new Exception("Error: could not find type " + type.name()), "Error: could not find type %s", type.name());
                dismiss();
                break;
        }
        return res;
    }

    @Override
    protected View getCustomView() {
        // Must run before inflation, because the footer texts below format bonusForAllSelected and
        // the visibility lines read selectAllBonusVisible.
        loadBonusConfig();
        AppSetting setting = AppSetting.get("ad_setting_use_custom_fb_app_invites_v3");
        // A missing setting comes back as the AppSetting.NULL sentinel, which counts as false.
        useFacebookAppInvites = !AppSetting.NULL.equals(setting) && setting.getBooleanValue();

        // ButterKnife.bind must follow before any view field is touched, since every bound field
        // comes from this inflated view.
        View customView = getActivity().getLayoutInflater().inflate(getLayoutResId(), null);
        ButterKnife.bind(this, customView);
        mXButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Initial visibility comes from loadBonusConfig; loadUsersList may hide both views later
        // when fewer than 100 users are listed.
        mSelectAllBonusText.setVisibility(selectAllBonusVisible ? View.VISIBLE : View.GONE);
        mSelectAllBonusTextAndProgressBarContainer.setVisibility(selectAllBonusVisible ? View.VISIBLE : View.GONE);
        Timber.d("initCustomView %s", type.name());
        // Sets the title, subtitle, invite button text and select-all footer per type, each in a
        // male or female wording chosen from the app user. The footer is assembled from sections
        // (text, icon, often a second text), and refreshText renders them.
        switch (type) {
            case COINS:
            case APP_INVITE:
                mTitle.setText(EvbeVia.appUser().isMale()
                        ? R.string.invite_friends_dialog_coins_title_male
                        : R.string.invite_friends_dialog_coins_title_female);

                if (mSubtitle != null) {
                    mSubtitle.setText(EvbeVia.appUser().isMale()
                            ? R.string.invite_friends_dialog_coins_subtitle_male
                            : R.string.invite_friends_dialog_coins_subtitle_female);
                }
                // With bonusForAllSelected at 20, the first section is the footer string formatted
                // with 20. It is followed by a coin icon aligned to the text bottom and then the
                // second string.
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_footer_title_male_1 : R.string.invite_friends_dialog_coins_footer_title_female_1, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_coin_top_22x22dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_footer_title_male_2 : R.string.invite_friends_dialog_coins_footer_title_female_2).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_button_male : R.string.invite_friends_dialog_coins_button_female);
                break;
            case POST:
            case MY_POST:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_contatcs_title_male : R.string.invite_friends_dialog_contatcs_title_female);
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_contatcs_button_male : R.string.invite_friends_dialog_contatcs_button_female);
                // Only the text view is hidden here; its container keeps the visibility set from
                // selectAllBonusVisible, which loadBonusConfig makes false for these types.
                mSelectAllBonusText.setVisibility(View.GONE);
                break;
            case SEND_KARMA:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_send_karma_title_male : R.string.invite_friends_dialog_send_karma_title_female);
                mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_send_karma_subtitle_male : R.string.invite_friends_dialog_send_karma_subtitle_female);
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_footer_title_male_1 : R.string.invite_friends_dialog_group_footer_title_female_1, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_coin_top_22x22dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_footer_title_male_2 : R.string.invite_friends_dialog_group_footer_title_female_2).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_send_karma_button_male : R.string.invite_friends_dialog_send_karma_button_female);
                break;
            case KARMA_ASK:
            case KARMA_INVITE:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_karma_title_male : R.string.invite_friends_dialog_karma_title_female);
                // The footer wording follows whether karma is full, matching onInvitesFinished.
                // There, full karma adds hours to the stored expiry, while karma that is not full
                // claims a karma amount.
                if (EvbeVia.appUser().getUser().isKarmaFull()) {
                    mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_invite_friends_gift).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                    mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_karma_footer_title_male : R.string.invite_friends_dialog_karma_footer_title_female, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                    mSelectAllBonusText.refreshText();
                } else {
                    mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_invite_friends_gift).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                    mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_get_karma_footer_title_male : R.string.invite_friends_dialog_get_karma_footer_title_female, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                    mSelectAllBonusText.refreshText();
                }
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_karma_button_male : R.string.invite_friends_dialog_karma_button_female);
                break;
            case UNLOCK_POST_FOR_FRIENDS:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_unlock_post_for_friends_title_male : R.string.invite_friends_dialog_unlock_post_for_friends_title_female);
                mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_unlock_post_for_friends_subtitle_male : R.string.invite_friends_dialog_unlock_post_for_friends_subtitle_female);
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_invite_friends_gift).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_angel_post_footer_title_male : R.string.invite_friends_dialog_angel_post_footer_title_female, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_unlock_post_for_friends_button_male : R.string.invite_friends_dialog_unlock_post_for_friends_button_female);
                break;
            case UNLOCK_POST_INVITE:
            case UNLOCK_POST_ASK:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_unlock_post_title_male : R.string.invite_friends_dialog_unlock_post_title_female);
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_invite_friends_gift).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                // This footer string is formatted without bonusForAllSelected, unlike the
                // angel-post and karma footers.
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_unlock_post_footer_title_male : R.string.invite_friends_dialog_unlock_post_footer_title_female)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_unlock_post_button_male : R.string.invite_friends_dialog_unlock_post_button_female);
                break;
            case ANGEL_POST_INVITE:
            case ANGEL_POST_ASK:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_angel_post_title_male : R.string.invite_friends_dialog_angel_post_title_female);
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_invite_friends_gift).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_angel_post_footer_title_male : R.string.invite_friends_dialog_angel_post_footer_title_female, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_angel_post_button_male : R.string.invite_friends_dialog_angel_post_button_female);
                break;
            case VERIFY_ME:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_verify_profile_title_male : R.string.invite_friends_dialog_verify_profile_title_female);
                if (mSubtitle != null) {
                    mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_verify_profile_subtitle_male : R.string.invite_friends_dialog_verify_profile_subtitle_female);
                }
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_verify_profile_button_male : R.string.invite_friends_dialog_verify_profile_button_female);
                // Glide can throw IllegalArgumentException or IllegalStateException when the
                // context is no longer usable. These are swallowed so a failed profile image does
                // not stop the view from being built.
                try {
                    if (mCircularImageView != null) {
                        Glide.with(getContext()).load(EvbeVia.appUser().getUser().getProfileImageUrl()).placeholder(EvbeVia.appUser().getUser().getProfileImagePlaceholder()).error(EvbeVia.appUser().getUser().getProfileImagePlaceholder()).dontAnimate().into(mCircularImageView);
                    }
                } catch (IllegalArgumentException | IllegalStateException e) {

                }
                break;
            case GROUP:
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_title_male : R.string.invite_friends_dialog_group_title_female);
                if (mSubtitle != null) {
                    mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_subtitle_male : R.string.invite_friends_dialog_group_subtitle_female);


                }
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_footer_title_male_1 : R.string.invite_friends_dialog_group_footer_title_female_1, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_coin_top_22x22dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_footer_title_male_2 : R.string.invite_friends_dialog_group_footer_title_female_2).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_group_button_male : R.string.invite_friends_dialog_group_button_female);
                break;
            case INVITE_5_FRIENDS:
                showReferredFriends(); // setup referred friends when dialog opens

                // change views to match coins dialog
                mTitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_title_male : R.string.invite_friends_dialog_coins_title_female);
                if (mSubtitle != null) {
                    mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_invite_5_friends_subtitle_male : R.string.invite_friends_dialog_invite_5_friends_subtitle_female);
                }
                mSelectAllBonusText.getSection().setText(getString(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_footer_title_male_1 : R.string.invite_friends_dialog_coins_footer_title_female_1, bonusForAllSelected)).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_coin_top_22x22dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_footer_title_male_2 : R.string.invite_friends_dialog_coins_footer_title_female_2).setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_button_male : R.string.invite_friends_dialog_coins_button_female);
                break;
        }
        // A title set through setCustomTitle before the view is built replaces whatever title the
        // type chose.
        if (customTitle != null) {
            mTitle.setText(customTitle);
        }
        // Stays visible until loadUsersList builds the list, and is shown again while an invite
        // round runs.
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        // Without a Facebook login a connect dialog comes first. Connecting calls loadUsersList;
        // when the connect dialog is dismissed, this dialog closes and a send-to-friends dialog
        // opens with a type mapped from this one.
        if (!EvbeVia.appUser().isFacebookLoggedIn()) {
            ConnectWithFacebookDialogFragment.newInstance(source, type, new ConnectWithFacebookDialogFragment.Callback() {
                @Override
                public void onFacebookConnected() {
                    loadUsersList();
                }

                @Override
                public void onFacebookConnectFailure() {

                }

                @Override
                public void onDialogDismissed() {
                    dismiss();
                    SendToFriendsDialogFragment.Type sendToFriendsType = null;
                    // Coin-style types map to COINS; post, contacts and karma types map to KARMA;
                    // unlock and angel types map to KEYS. For example, GROUP gives COINS and
                    // ANGEL_POST_ASK gives KEYS.
                    switch (type) {
                        case COINS:
                        case APP_INVITE:
                        case VERIFY_ME:
                        case GROUP:
                        case INVITE_5_FRIENDS:
                            sendToFriendsType = SendToFriendsDialogFragment.Type.COINS;
                            break;
                        case POST:
                        case MY_POST:
                        case CONTACTS:
                        case SEND_KARMA:
                        case KARMA_ASK:
                        case KARMA_INVITE:
                            sendToFriendsType = SendToFriendsDialogFragment.Type.KARMA;
                            break;
                        case UNLOCK_POST_FOR_FRIENDS:
                        case UNLOCK_POST_INVITE:
                        case UNLOCK_POST_ASK:
                        case ANGEL_POST_INVITE:
                        case ANGEL_POST_ASK:
                            sendToFriendsType = SendToFriendsDialogFragment.Type.KEYS;
                            break;
                    }
                    SendToFriendsDialogFragment.newInstance(source, sendToFriendsType).show(getActivity().getSupportFragmentManager(), SendToFriendsDialogFragment.TAG);
                }
            }).show(getActivity().getSupportFragmentManager(), ConnectWithFacebookDialogFragment.TAG);
        } else {
            loadUsersList();
        }
        return customView;
    }


    /**
     * Re-entered from promptFacebookSignIn, fetchFacebookFriends, fillLists, onResume and the
     * permission result. With Facebook app invites on, it first makes sure the user is logged in
     * and the friends are fetched, returning early at each step. Only a later call, with
     * firstDegreeAdded true, builds the list. A missing or empty list dismisses the dialog.
     */
    private void loadUsersList() {
        Timber.d("initUsersList", new Object[0]);
        if (useFacebookAppInvites) {
            if (!EvbeVia.appUser().isFacebookLoggedIn()) {
                promptFacebookSignIn();
                return;
            } else {
                if (!firstDegreeAdded) {
                    fetchFacebookFriends();
                    return;
                }

            }
        }

        // Builds the adapter from visibleUsers with the per-friend bonus, then adds the search and
        // select-all header as a non-selectable list header.
        if (allUsers != null && !allUsers.isEmpty()) {
            mLoadingProgressBar.setVisibility(View.GONE);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            adapter = InviteFriendsAdapter.create(inflater.getContext(), inflater, visibleUsers, type, bonusPerFriend);
            headerView = new SearchListItemView(getContext());
            // Typing filters the shown users. Select-all flips only the visible users, then
            // refreshes the progress, the invite button and the header checkbox.
            headerView.setOnTextChangedListener(new SearchListItemView.HeaderCallbacks() {
                @Override
                public void onSearchTextChanged(String query) {
                    filterUsers(query);
                }

                @Override
                public void onSelectAllClicked() {
                    // Toggle the models, then refresh the selection state and the header checkbox
                    toggleSelectAll();
                    updateSelectionUi();
                    headerView.setSelectAllChecked(isAllVisibleSelected());
                }
            });
            headerView.setSelectAllChecked(isAllVisibleSelected());
            mListView.addHeaderView(headerView, null, false);
            mListView.setAdapter(adapter);

            mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                    //As soon as we scroll, we need to "unfocus" from the search widget, thus allowing the
                    //keyboard to close
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(absListView.getWindowToken(), 0);
                    headerView.clearFocus();
                }

                @Override
                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                }
            });
            // Lists under 100 users never offer the select-all reward. The flag is cleared, so
            // onInvitesFinished cannot grant it, and both footer views are hidden; for example, 80
            // users all selected earn no select-all bonus.
            if (allUsers.size() < 100) {
                selectAllBonusVisible = false;
                mSelectAllBonusText.setVisibility(View.GONE);
                mSelectAllBonusTextAndProgressBarContainer.setVisibility(View.GONE);
            }
            // Shows progress and disables the button so it cannot be pressed twice. Each selected
            // Facebook first-degree user is marked to invite, the batch is saved synchronously and
            // tracked, a sync is started from this source, and onInvitesFinished runs right after.
            mInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingProgressBar.setVisibility(View.VISIBLE);
                    mInviteButton.setEnabled(false);

                    // facebook app invites
                    AutocompleteUser.List facebookList = allUsers.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE);
                    if (useFacebookAppInvites && !facebookList.isEmpty()) {
                        // Raised before the send so the matching decrement in onInvitesFinished
                        // brings it back to zero and lets the reward logic run.
                        requestCounter++;
                        FbFirstDegree.List fbFirstDegreeList = new FbFirstDegree.List();
                        for (AutocompleteUser user : facebookList) {
                            FbFirstDegree fbFirstDegree = user.getFbFirstDegrees();
                            fbFirstDegree.markToInvite();
                            fbFirstDegreeList.add(fbFirstDegree);
                        }
                        fbFirstDegreeList.saveSync();
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("Facebook app invites sent", type.name(), source).addKeyValue("number", fbFirstDegreeList.size() + ""));
                        FbAppRequestSyncAdapter.startSyncFromSource("invite friends dialog - " + type, false);
                        onInvitesFinished();
                    }

                    allUsers.getSelectedOfType(AutocompleteUser.UserType.CONTACT);
                }
            });
            // The max is the total user count, so progress shows the share of all users, not just
            // the visible ones, that are selected.
            mReachProgressBar.setMax(allUsers.size());
            updateSelectionUi();
        } else {
            // With no users the dialog closes itself, which also fires callback.onDismissed
            // through onDismiss.
            Timber.d("empty list", new Object[0]);
            dismiss();
        }
    }

    /**
     * Sets inviteForCoins, bonusPerFriend, bonusForAllSelected and selectAllBonusVisible from the
     * type and two action details. POST, MY_POST and VERIFY_ME get zero rewards and return early.
     * An unmatched type, including CONTACTS, logs an error and changes nothing.
     */
    private void loadBonusConfig() {
        switch (type) {
            case COINS:
            case APP_INVITE:
            case SEND_KARMA:
            case GROUP:
            case INVITE_5_FRIENDS:
                inviteForCoins = true;
                break;
            case POST:
            case MY_POST:
            case VERIFY_ME:
                bonusPerFriend = 0;
                bonusForAllSelected = 0;
                selectAllBonusVisible = false;
                return;
            case KARMA_ASK:
            case KARMA_INVITE:
            case UNLOCK_POST_FOR_FRIENDS:
            case UNLOCK_POST_INVITE:
            case UNLOCK_POST_ASK:
            case ANGEL_POST_INVITE:
            case ANGEL_POST_ASK:
                inviteForCoins = false;
                break;
            default:
                Timber.e(new Exception("Error: unknown type - " + type.name()), "Error: unknown type - %s", type.name());
                return;
        }
        ActionDetail bonusAddFriend = ActionDetail.getByKey("bonus_add_a_friend");
        // When the bonus_add_a_friend detail is the NULL sentinel, coin types get 20 and others
        // get 1. When it is present, coin types take its coins and others its karma, cast to int.
        bonusPerFriend = (int) (bonusAddFriend.equals(ActionDetail.NULL) ? (inviteForCoins ? 20 : 1) : (inviteForCoins ? bonusAddFriend.getCoins() : bonusAddFriend.getKarma()));
        ActionDetail bonusInviteAll = ActionDetail.getByKey("bonus_invite_all_friends");
        // For non-coin types this is hours, computed as getMinutesUnlimited() / 60 with integer
        // division: 150 minutes gives 2 and anything under 60 gives 0.
        bonusForAllSelected = bonusInviteAll.equals(ActionDetail.NULL) ? (inviteForCoins ? 20 : 1) : (inviteForCoins ? bonusInviteAll.getCoins() : bonusInviteAll.getMinutesUnlimited() / 60);
        // For coin types the offer is hidden while the select-all tag was marked done within the
        // interval in minutes, 24 * 60 = 1440 by default. The tag is marked when a reward is
        // granted. Non-coin types get the offer every time.
        if (inviteForCoins) {
            selectAllBonusVisible = !Once.beenDone(TimeUnit.MINUTES, bonusInviteAll.equals(ActionDetail.NULL) ? (24 * 60) : bonusInviteAll.getInterval(), "invitations-all-selected");
        } else {
            selectAllBonusVisible = true;
        }
    }

    /**
     * On success it starts a sync for this source and merges FbFirstDegree.getAll() through
     * fillLists, rather than the returned result. On failure it turns Facebook app invites off and
     * re-runs loadUsersList, which then works from whatever allUsers already holds.
     */
    private void fetchFacebookFriends() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        Timber.d("getFacebookFriends: fb app? - %s", DebugUtil.isFacebookAppInstalled(getContext()));
        GetFacebookAppRequestUseCase.create(TAG).loadAppRequests(FacebookMobileRetrofitClientBuilder.get().build(), new GetFacebookAppRequestUseCase.FirstDegreeCallback() {
            @Override
            public void onSuccess(FbFirstDegree.List result) {
                FbAppRequestSyncAdapter.startSyncFromSource("invite friends dialog - " + type, true);
                fillLists(null, FbFirstDegree.getAll());
            }

            @Override
            public void onFailure(Throwable t) {
                Timber.e(t, "on failure");
                useFacebookAppInvites = false;
                loadUsersList();
            }
        });
    }

    /**
     * On success, loadUsersList re-runs with the flag still on and moves on to fetching friends.
     * On failure or cancel the flag is turned off first, so the re-run skips the Facebook steps
     * instead of prompting again.
     */
    private void promptFacebookSignIn() {
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                loadUsersList();
            }

            @Override
            public void onFacebookLogInFailure() {
                useFacebookAppInvites = false;
                loadUsersList();
            }

            @Override
            public void onFacebookLogInCancel() {
                useFacebookAppInvites = false;
                loadUsersList();
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * On first call it creates allUsers and points visibleUsers at it. It then merges each
     * non-null source once and sorts, resetting visibleUsers to the full list, which drops any
     * search filter. The list is built now if the fragment is resumed, otherwise on the next
     * onResume.
     */
    private void fillLists(UserContact.List contacts, FbFirstDegree.List firstDegrees) {
        Timber.d("fillLists, firstDegrees=%d, contacts=%d", firstDegrees != null ? firstDegrees.size() : 0, contacts != null ? contacts.size() : 0);
        if (visibleUsers == null && allUsers == null) {
            allUsers = new AutocompleteUser.List();
            visibleUsers = allUsers;
        }
        if (contacts != null && !contactsAdded) {
            allUsers.add(contacts);
            contactsAdded = true;
        }
        if (firstDegrees != null && !firstDegreeAdded) {
            allUsers.add(firstDegrees);
            firstDegreeAdded = true;
        }

        allUsers.abSorting();
        visibleUsers = allUsers;
        if (isResumed()) {
            loadUsersList();
        } else {
            pendingUsersListInit = true;
        }
    }

    /**
     * Lowers requestCounter and runs only when it reaches zero or below. It then hides progress
     * and tracks totals, with a separate select-all event when every user in allUsers is selected,
     * not just the filtered ones. getSelectAllBonus needs all users selected and the offer
     * visible.
     */
    private void onInvitesFinished() {
        requestCounter--;
        if (requestCounter <= 0) {
            mLoadingProgressBar.setVisibility(View.GONE);
            int allSelected = allUsers.getSelected().size();
            int allSelectedContacts = allUsers.getSelectedOfType(AutocompleteUser.UserType.CONTACT).size();
            int allSelectedFDFriends = allUsers.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE).size();
            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("invite friends dialog - send invitations", type.name(), source)
                    .addKeyValue("number", allSelected + "")
                    .addKeyValue("total users", allUsers.size() + "")
                    .addKeyValue("contacts", allSelectedContacts + "")
                    .addKeyValue("fb friends", allSelectedFDFriends + "")
                    .addKeyValue("facebook app invites", useFacebookAppInvites + ""));
            if (isAllUsersSelected()) {
                EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("invite friends dialog - select all", type.name(), source)
                        .addKeyValue("number", allSelected + "")
                        .addKeyValue("total users", allUsers.size() + "")
                        .addKeyValue("contacts", allSelectedContacts + "")
                        .addKeyValue("fb friends", allSelectedFDFriends + "")
                        .addKeyValue("facebook app invites", useFacebookAppInvites + ""));

            }
            boolean getSelectAllBonus = isAllUsersSelected() && selectAllBonusVisible;
            // For coin-style types a granted reward is claimed at once, or deferred while paused,
            // and claimSelectAllCoins tells the callback on success. Without the reward, the
            // callback is told directly and the per-friend bonus dialog opens.
            switch (type) {
                case COINS:
                case APP_INVITE:
                case GROUP:
                case MY_POST:
                case POST:
                case VERIFY_ME:
                    if (getSelectAllBonus) {
                        Timber.d("%s - get select all bonus", type);
                        if (isResumed()) {
                            Once.markDone("invitations-all-selected");
                            claimSelectAllCoins();
                        } else {
                            pendingSelectAllCoins = true;
                        }
                    } else {
                        if (callback != null) {
                            callback.onSelectionConfirmed(getSelectAllBonus, allSelected);
                        }
                        showGetBonusDialog(allSelected);
                    }
                    break;

                case KARMA_ASK:
                case KARMA_INVITE:
                    // With the reward and full karma, the hours go onto the stored expiry and the
                    // dialog closes. With karma not full, the karma amount is claimed, or deferred
                    // while paused. Without the reward, the bonus dialog opens only when
                    // inviteForCoins is true.
                    boolean isKarmaFull = EvbeVia.appUser().getUser().isKarmaFull();
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get free bonus", type.name() + (inviteForCoins ? " - coins" : " - bonus"), source).addKeyValue("select all", getSelectAllBonus + "").addKeyValue("is karma full", isKarmaFull + ""));
                    if (getSelectAllBonus) {
                        if (isKarmaFull) {
                            Timber.d("%s - get select all bonus", type);
                            Once.markDone("invitations-all-selected");
                            SecurePreferencesUtil securePreferences = new SecurePreferencesUtil(getContext(), "EvbeVia.SecureSharedPref", true);
                            String expiryDateString = securePreferences.getString("infinite_open_angel_post");
                            // Extends from the stored expiry if it is still in the future,
                            // otherwise from now. For example, 2 hours left plus a 3-hour bonus
                            // gives 5 hours from now, while a missing or past value gives 3 hours
                            // from now.
                            if (expiryDateString != null && new DateTime(expiryDateString).isAfter(DateTime.now())) {
                                securePreferences.putString("infinite_open_angel_post", new DateTime(expiryDateString).plusHours((int) bonusForAllSelected).toString());
                            } else {
                                securePreferences.putString("infinite_open_angel_post", DateTime.now().plusHours((int) bonusForAllSelected).toString());
                            }
                            EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get free bonus", type.name() + " - 1 hr inf open angel post", source));
                            EvbeVia.mixPanel.track(new KarmaTransactionEvent(false, type.name()).type("select all contacts - " + bonusForAllSelected + "hr inf"));
                            dismiss();

                        } else {
                            if (isResumed()) {
                                Once.markDone("invitations-all-selected");
                                claimSelectAllKarma();
                            } else {
                                pendingSelectAllKarma = true;
                            }
                        }
                    } else {
                        if (inviteForCoins) {
                            showGetBonusDialog(allSelected);
                        }
                    }
                    break;
                case UNLOCK_POST_FOR_FRIENDS:
                case UNLOCK_POST_INVITE:
                case UNLOCK_POST_ASK:
                    // With the reward, coin mode claims coins, while non-coin mode just reports
                    // the selection to the callback and closes. Without the reward, the bonus
                    // dialog shows only in coin mode.
                    EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get free bonus", type.name() + (inviteForCoins ? " - coins" : " - bonus"), source).addKeyValue("select all", getSelectAllBonus + ""));
                    if (getSelectAllBonus) {
                        Timber.d("%s - get select all bonus", type);
                        if (inviteForCoins) {
                            if (isResumed()) {
                                Once.markDone("invitations-all-selected");
                                claimSelectAllCoins();
                            } else {
                                pendingSelectAllCoins = true;
                            }
                        } else {
                            Log.e(TAG, "unlock post bonus");
                            if (callback != null) {
                                callback.onSelectionConfirmed(getSelectAllBonus, allUsers.getSelected().size());
                            }
                            dismiss();
                        }
                    } else {
                        if (inviteForCoins) {
                            showGetBonusDialog(allSelected);
                        }
                    }
                    break;

                // A granted reward extends the stored expiry but leaves this dialog open. The
                // callback is told whether or not the reward was granted.
                case ANGEL_POST_INVITE:
                case ANGEL_POST_ASK:
                    if (getSelectAllBonus) {
                        Timber.d("%s - get select all bonus", type);
                        Once.markDone("invitations-all-selected");
                        SecurePreferencesUtil securePreferences = new SecurePreferencesUtil(getContext(), "EvbeVia.SecureSharedPref", true);
                        String expiryDateString = securePreferences.getString("infinite_open_angel_post");
                        // Same expiry extension as in the full-karma branch: stored future time
                        // plus bonus hours, otherwise now plus bonus hours.
                        if (expiryDateString != null && new DateTime(expiryDateString).isAfter(DateTime.now())) {
                            securePreferences.putString("infinite_open_angel_post", new DateTime(expiryDateString).plusHours((int) bonusForAllSelected).toString());
                        } else {
                            securePreferences.putString("infinite_open_angel_post", DateTime.now().plusHours((int) bonusForAllSelected).toString());
                        }
                        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("get free bonus", type.name() + " - 1 hr inf open angel post", source));
                        EvbeVia.mixPanel.track(new KarmaTransactionEvent(false, type.name()).type("select all contacts - " + bonusForAllSelected + "hr inf"));
                    }
                    if (callback != null) {
                        callback.onSelectionConfirmed(getSelectAllBonus, allUsers.getSelected().size());
                    }
                    // only the invite variant shows the bonus dialog
                    if (type == Type.ANGEL_POST_INVITE) {
                        showGetBonusDialog(allSelected);
                    }
                    break;
                default:
                    // Reached by SEND_KARMA, INVITE_5_FRIENDS and CONTACTS, which have no case
                    // above and follow the coin flow.
                    if (getSelectAllBonus) {
                        Timber.d("%s - get select all bonus", type);
                        if (isResumed()) {
                            Once.markDone("invitations-all-selected");
                            claimSelectAllCoins();
                        } else {
                            pendingSelectAllCoins = true;
                        }
                    } else {
                        if (callback != null) {
                            callback.onSelectionConfirmed(getSelectAllBonus, allSelected);
                        }
                        showGetBonusDialog(allSelected);

                    }
            }
        }

    }

    /**
     * Offers the per-friend total bonusPerFriend * allSelected; for example, 1 karma times 12
     * friends offers 12. Claiming it also closes this dialog.
     */
    private void showGetBonusDialog(int allSelected) {
        GetYourBonusDialogFragment.newInstance("invite friends dialog", bonusPerFriend * allSelected, allSelected, new GetYourBonusDialogFragment.Callback() {
            @Override
            public void onBonusClaimed() {
                dismiss();
            }
        }).showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Tracks the transaction, then calls the use case with bonusForAllSelected in the second
     * amount slot (the karma variant uses the fourth) and the reason source + "_select all". On
     * success it shows the claim dialog and tells the callback at once that all were selected;
     * dismissing the claim dialog then opens the per-friend bonus dialog. On failure a
     * network-error toast appears only while resumed, and nothing is re-queued.
     */
    private void claimSelectAllCoins() {
        EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, source).numOfCoins((int) bonusForAllSelected).type(type.name() + " - Select all").bonusTransaction());
        CoinsNCreditUseCase.newInstance(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG).updateCoinsAndCredit(0, (int) bonusForAllSelected, 0, 0, source + "_select all", new CoinsNCreditUseCase.Callback() {
            @Override
            public void onSuccess() {
                UserBonus userBonus = new UserBonus();
                userBonus.setBonusName("bonus_add_a_friend");
                userBonus.setCoins((int) bonusForAllSelected);
                ClaimBonusDialogFragment.newInstance(userBonus, TAG, new ClaimBonusDialogFragment.Callback() {
                    @Override
                    public void onDismissed() {
                        // Counts the selection again when the claim dialog closes rather than
                        // reusing an earlier number.
                        int allSelected = allUsers.getSelected().size();
                        GetYourBonusDialogFragment.newInstance("invite friends dialog", bonusPerFriend * allSelected, allSelected, new GetYourBonusDialogFragment.Callback() {
                            @Override
                            public void onBonusClaimed() {
                                dismiss();
                            }
                        }).showDialog(getActivity().getSupportFragmentManager());

                    }
                }).show(getActivity().getSupportFragmentManager(), TAG);
                if (callback != null) {
                    callback.onSelectionConfirmed(true, allUsers.getSelected().size());
                }
            }

            @Override
            public void onFailure() {
                if (isResumed()) {
                    Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Same flow as claimSelectAllCoins, with the amount in the fourth slot and set as karma on the
     * UserBonus shown in the claim dialog.
     */
    private void claimSelectAllKarma() {
        EvbeVia.mixPanel.track(new KarmaTransactionEvent(false, source).numOfKarma((int) bonusForAllSelected).type(type.name() + " - Select all").bonusTransaction());
        CoinsNCreditUseCase.newInstance(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG).updateCoinsAndCredit(0, 0, 0, (int) bonusForAllSelected, source + "_select all", new CoinsNCreditUseCase.Callback() {
            @Override
            public void onSuccess() {
                UserBonus userBonus = new UserBonus();
                userBonus.setBonusName("bonus_add_a_friend");
                userBonus.setKarma((int) bonusForAllSelected);
                ClaimBonusDialogFragment.newInstance(userBonus, TAG, new ClaimBonusDialogFragment.Callback() {
                    @Override
                    public void onDismissed() {
                        int allSelected = allUsers.getSelected().size();
                        GetYourBonusDialogFragment.newInstance("invite friends dialog", bonusPerFriend * allSelected, allSelected, new GetYourBonusDialogFragment.Callback() {
                            @Override
                            public void onBonusClaimed() {
                                dismiss();
                            }
                        }).showDialog(getActivity().getSupportFragmentManager());

                    }
                }).show(getActivity().getSupportFragmentManager(), TAG);
                if (callback != null) {
                    callback.onSelectionConfirmed(true, allUsers.getSelected().size());
                }
            }

            @Override
            public void onFailure() {
                if (isResumed()) {
                    Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Re-runs loadUsersList once the permission is granted.
     */
    private void onContactsPermissionGranted() {
        loadUsersList();
    }

    /**
     * Chooses the layout, texts, reward currency and end-of-invite branch. getLayoutResId has a
     * case for every constant, while loadBonusConfig and onInvitesFinished send some constants to
     * their default branch.
     */
    public enum Type {
        COINS,
        KARMA_ASK,
        KARMA_INVITE,
        SEND_KARMA,
        UNLOCK_POST_INVITE,
        UNLOCK_POST_ASK,
        UNLOCK_POST_FOR_FRIENDS,
        ANGEL_POST_INVITE,
        ANGEL_POST_ASK,
        VERIFY_ME,
        POST,
        MY_POST,
        GROUP,
        APP_INVITE,
        INVITE_5_FRIENDS,
        CONTACTS
    }

    /**
     * onSelectionConfirmed reports whether the select-all reward applied and how many users in
     * allUsers are selected. onDismissed fires from onDismiss each time the dialog closes.
     */
    public interface Callback {
        void onSelectionConfirmed(boolean selectedAll, int numSelected);

        void onDismissed();
    }

    /**
     * Handles request code 1724, whose log lines refer to READ_CONTACTS, and passes any other code
     * to the superclass. A grant re-runs loadUsersList. A denial records the flag, shows a toast
     * and calls fillLists with no data, which still creates an empty allUsers and resets the
     * filter before trying to build the list.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1724:
                Timber.i("Received response for READ_CONTACTS permission request.");

                if (PermissionUtil.allGranted(grantResults)) {
                    Timber.i("READ_CONTACTS permission was GRANTED.");
                    onContactsPermissionGranted();
                } else {
                    // remember if READ_CONTACTS permission was denied in the previous request
                    contactsPermissionDenied = true;
                    Timber.i("READ_CONTACTS permission was NOT granted.");
                    Toast.makeText(getContext(), R.string.permission_read_contacts_deny_msg, Toast.LENGTH_LONG).show();
                    fillLists((UserContact.List) null, (FbFirstDegree.List) null);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Fetches the users this user referred and shows up to five profile images, hiding the number
     * label on each filled slot. An empty result or an error leaves the slots unchanged.
     */
    private void showReferredFriends() {
        mCoinsNumber.setText("+30");

        GetUserReferredFriendsUseCase.create(TAG).fetchReferredFriends(getBaseActivity().createRetrofit(), new GetUserReferredFriendsUseCase.Callback() {
            @Override
            public void onSuccess(FacebookFriend.List result) {
                final int FACEBOOK_FRIENDS_NEED_TO_REFER = 5;
                int maxFriendNumber = FACEBOOK_FRIENDS_NEED_TO_REFER;
                int numberOfFriendsReffered = result.size();
                if (numberOfFriendsReffered == 0) {
                    return;
                }
                // Caps the count at five, so 8 referred users fill all five slots.
                if (numberOfFriendsReffered <= FACEBOOK_FRIENDS_NEED_TO_REFER) {
                    maxFriendNumber = numberOfFriendsReffered;
                }

                // fill the slots from the highest one down; the first slot is filled after the switch
                switch (maxFriendNumber) {
                    // Cases have no break until case 2, so 3 users run case 3 and then case 2.
                    // Slot 1 is filled after the switch, giving slots 3, 2 and 1.
                    case 1:
                        break;
                    case 5: {
                        loadProfileImage(mReferredUser5, result.get(4).getProfileImageUrl());
                        if (mReferredUser5NumberTextView != null) {
                            mReferredUser5NumberTextView.setVisibility(View.GONE);
                        }
                    }
                    case 4: {
                        loadProfileImage(mReferredUser4, result.get(3).getProfileImageUrl());
                        if (mReferredUser4NumberTextView != null) {
                            mReferredUser4NumberTextView.setVisibility(View.GONE);
                        }
                    }
                    case 3: {
                        loadProfileImage(mReferredUser3, result.get(2).getProfileImageUrl());
                        if (mReferredUser3NumberTextView != null) {
                            mReferredUser3NumberTextView.setVisibility(View.GONE);
                        }
                    }
                    case 2: {
                        loadProfileImage(mReferredUser2, result.get(1).getProfileImageUrl());
                        if (mReferredUser2NumberTextView != null) {
                            mReferredUser2NumberTextView.setVisibility(View.GONE);
                        }
                        break;
                    }
                    default:
                        return;
                }
                loadProfileImage(mReferredUser1, result.get(0).getProfileImageUrl());
                if (mReferredUser1NumberTextView != null) {
                    mReferredUser1NumberTextView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(Throwable t) {

            }
        });
    }

    /**
     * Skips slots missing from the layout and swallows Glide's argument and state exceptions. The
     * yellow placeholder shows while loading and on error.
     */
    private void loadProfileImage(CircularImageView circularImageView, String profileImageUrl) {
        if (circularImageView != null) {
            try {
                Glide.with(getContext()).load(profileImageUrl).placeholder(R.drawable.ic_yellow_profile_placeholder_33dp).error(R.drawable.ic_yellow_profile_placeholder_33dp).dontAnimate().into(circularImageView);
            } catch (IllegalArgumentException | IllegalStateException e) {

            }
        }
    }

    /**
     * Acts only on visibleUsers: if every visible user is selected, all are deselected, otherwise
     * all are selected. For example, 3 visible with 2 selected become 3 selected, and a second
     * press clears all 3; users hidden by the filter keep their state. Relies on the adapter,
     * which exists once the header is created.
     */
    private void toggleSelectAll() {
        if (visibleUsers != null) {
            boolean isAllSelected = isAllVisibleSelected();
            for (AutocompleteUser user : visibleUsers) {
                user.setSelected(!isAllSelected);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty list counts as all selected because the loop finds no unselected user; a null list
     * returns false.
     */
    private boolean isAllVisibleSelected() {
        if (visibleUsers != null) {
            for (AutocompleteUser user : visibleUsers) {
                if (!user.isSelected()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Checks every user in allUsers, ignoring the search filter. The same empty and null rules as
     * isAllVisibleSelected apply.
     */
    private boolean isAllUsersSelected() {
        if (allUsers != null) {
            for (AutocompleteUser user : allUsers) {
                if (!user.isSelected()) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Progress and the invite button use the selected count over all users: 4 of 150 selected
     * shows 4 on a max of 150 and enables the button, while 0 disables it. Needs allUsers and
     * headerView, which loadUsersList sets up.
     */
    private void updateSelectionUi() {
        int allSelected = allUsers.getSelected().size();
        mReachProgressBar.setProgress(allSelected);
        headerView.setSelectAllChecked(isAllVisibleSelected());
        mInviteButton.setEnabled(allSelected > 0);
    }

    /**
     * Swaps the adapter's content for the users matching the query and refreshes the header
     * checkbox, which then reflects only those matches. fillLists later resets visibleUsers to the
     * full list.
     */
    private void filterUsers(String filterQuery) {
        if (allUsers != null) {
            visibleUsers = allUsers.getFilteredBy(filterQuery);
            adapter.clear();
            adapter.update(visibleUsers, type, bonusPerFriend);
            adapter.notifyDataSetChanged();
            headerView.setSelectAllChecked(isAllVisibleSelected());
        }
    }

    /**
     * Calls onDismissed on every close, whether from the x button, an empty list or a claimed
     * bonus.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }


    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    /**
     * Reported to the base dialog as not cancelable; the x button calls dismiss() itself.
     */
    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    /**
     * Delivered on the main thread while the fragment is registered between onResume and onPause.
     * After a contact item click it refreshes the progress, the header checkbox and the invite
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactItemClickEvent(OnContactItemClickEvent ev) {
        updateSelectionUi();

    }
}
