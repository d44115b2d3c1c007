/*
 * Shows a full-width dialog that lists the user's phone contacts, and can also list Facebook
 * first-degree friends. The user can search and select people, send invites, and then receive a
 * per-invite bonus and, under some conditions, a one-time bonus for selecting everyone.
 * getCustomView loads the bonus settings and binds the views, then starts initUsersList directly
 * or after a Facebook connect dialog. initUsersList is re-entered after each async step (sign-in,
 * friend loading, permission request, fillLists) until the list data exists, and only then builds
 * the adapter and the send button. The users/filteredUsers lists, requestCounter and the pending
 * flags are shared across these callbacks, and work that finishes while the fragment is not
 * resumed is replayed in onResume.
 */
package com.evbevia.beepme.ui.dialogs;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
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
import com.evbevia.beepme.model.contentResolvers.ContactsContentResolver;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.UserContact;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.syncAdapters.FbAppRequestSyncAdapter;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.GetFacebookAppRequestUseCase;
import com.evbevia.beepme.model.useCases.InviteFriendsUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.InviteFriendsAdapter;
import com.evbevia.beepme.ui.busEvents.OnContactItemClickEvent;
import com.evbevia.beepme.ui.views.CircularImageView;
import com.evbevia.beepme.ui.views.SearchListItemView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.AppUtil;
import com.evbevia.beepme.util.DebugUtil;
import com.evbevia.beepme.util.PermissionUtil;

import icepick.State;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Dialog for inviting contacts and fb friends invites
 */

public class InviteContactsDialogFragment extends AbstractGenericDialogFragment {
    public static final String TAG = InviteContactsDialogFragment.class.getSimpleName();

    @State String source;
    @State String extraId;
    @State long bonusForAllSelected;
    @State boolean useFacebookAppInvites;
    /**
     * Guard flags that let fillLists add each source only once, even though initUsersList and
     * fillLists call each other repeatedly.
     */
    @State boolean contactsAdded = false;
    @State boolean firstDegreeAdded = false;
    /**
     * Counts invite sends still in flight. It is incremented per send path in the invite click
     * handler and decremented by onInvitationSent or onInviteFailure; the summary step runs only
     * when it drops to zero or below.
     */
    @State int requestCounter = 0;
    @State InviteFriendsDialogFragment.Type type;
    @State boolean inviteForCoins;

    /**
     * Full list of candidates. fillLists points filteredUsers at this same object, and only a
     * search replaces filteredUsers with a separate filtered list.
     */
    private AutocompleteUser.List users;
    private AutocompleteUser.List filteredUsers;
    private InviteFriendsAdapter adapter;
    private SearchListItemView searchView;
    /**
     * Set when READ_CONTACTS is refused, so initUsersList stops asking for the permission and goes
     * on with whatever is already in users.
     */
    private boolean contactsPermissionDenied = false;
    /**
     * Passed to the invite use case as is; nothing in this class assigns it.
     */
    private boolean sendAsReminder = false;
    /**
     * Held only in memory, not in the saved state; every use checks it for null first.
     */
    private Callback callback;

    @BindView(R.id.dialog_xTextView) ImageView mXButton;
    @BindView(R.id.dialog_customLayout_circularImageView) CircularImageView mCircularImageView;
    @BindView(R.id.dialog_customLayout_listView) ListView mListView;
    @BindView(R.id.dialog_customLayout_reachProgressBar) ProgressBar mReachProgressBar;
    @BindView(R.id.dialog_customLayout_loadingProgressBar) ProgressBar mLoadingProgressBar;

    @BindView(R.id.dialog_customLayout_titleTextView) TextView mTitle;
    @BindView(R.id.dialog_customLayout_subTitleTextView) TextView mSubtitle;
    @BindView(R.id.dialog_customLayout_inviteTextView) TextView mInviteButton;

    @BindView(R.id.dialog_customLayout_deliveredMessageTextView1) TextView mReferredUser1NumberTextView;
    @BindView(R.id.dialog_customLayout_circularImageView1) CircularImageView mReferredUser1;
    @BindView(R.id.dialog_customLayout_deliveredMessageTextView2) TextView mReferredUser2NumberTextView;
    @BindView(R.id.dialog_customLayout_circularImageView2) CircularImageView mReferredUser2;
    @BindView(R.id.dialog_customLayout_deliveredMessageTextView3) TextView mReferredUser3NumberTextView;
    @BindView(R.id.dialog_customLayout_circularImageView3) CircularImageView mReferredUser3;
    @BindView(R.id.dialog_customLayout_deliveredMessageTextView4) TextView mReferredUser4NumberTextView;
    @BindView(R.id.dialog_customLayout_circularImageView4) CircularImageView mReferredUser4;
    @BindView(R.id.dialog_customLayout_deliveredMessageTextView5) TextView mReferredUser5NumberTextView;
    @BindView(R.id.dialog_customLayout_circularImageView5) CircularImageView mReferredUser5;
    @BindView(R.id.dialog_customLayout_selectAllBonusTextView) SpannableTextView mSelectAllBonusText;
    @BindView(R.id.dialog_customLayout_selectAllBonusTextAndProgressBarContainer) RelativeLayout mSelectAllBonusTextAndProgressBarContainer;
    /**
     * Reward for each invited contact, set in loadBonusSettings and multiplied by the selected
     * count when the bonus dialog is shown.
     */
    private int bonusPerInvite;
    /**
     * Whether the select-all bonus footer is shown and whether selecting everyone earns the extra
     * bonus. initUsersList also clears it for lists under 100 users.
     */
    private boolean showSelectAllBonus;
    /**
     * Work that arrives while the fragment is not resumed (no UI can be shown safely). onResume
     * performs it and clears the flag.
     */
    private boolean pendingSelectAllCoinsBonus = false;
    private boolean pendingSelectAllKarmaBonus = false;
    private boolean pendingUsersInit = false;

    /**
     * Records an opening analytics event and returns a dialog fixed to the CONTACTS type. type
     * must be set before getCustomView runs, because getLayoutId and loadBonusSettings both switch
     * on it.
     */
    public static InviteContactsDialogFragment newInstance(final String source, final Callback callback) {
        EvbeVia.mixPanel
                .track(TypeSourceEvent.newInstance("invite friends dialog - opened", InviteFriendsDialogFragment.Type.CONTACTS.name(), source));

        InviteContactsDialogFragment dialog = new InviteContactsDialogFragment();
        dialog.type = InviteFriendsDialogFragment.Type.CONTACTS;
        dialog.source = source;
        dialog.callback = callback;
        return dialog;
    }

    /**
     * Replays deferred work first. A pending select-all bonus is marked done in Once before it is
     * granted, so it is not offered again inside the interval. The bus registration here is paired
     * with the unregistration in onPause, so item-click events arrive only while the dialog is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pendingSelectAllCoinsBonus) {
            pendingSelectAllCoinsBonus = false;
            Once.markDone("invitations-all-selected");
            grantSelectAllCoins();
        }
        if (pendingSelectAllKarmaBonus) {
            pendingSelectAllKarmaBonus = false;
            Once.markDone("invitations-all-selected");
            grantSelectAllKarma();
        }
        if (pendingUsersInit) {
            pendingUsersInit = false;
            Timber.d("onResume: initUsersList");
            initUsersList();
        }
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EvbeVia.BUS.unregister(this);
    }

    /**
     * CONTACTS is the only handled type. Any other type logs an error, dismisses the dialog, and
     * still returns the contacts layout so inflation does not fail.
     */
    public int getLayoutId() {
        switch (type) {
            case CONTACTS:
                return R.layout.dialog_invite_contacts;
            default:
                Timber.e(new Exception("Error: could not find type " + type.name()), "Error: could not find type %s", type.name());
                dismiss();
                return R.layout.dialog_invite_contacts;
        }
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected boolean showButtons() {
        return false;
    }

    @Override
    protected boolean isDialogCancelable() {
        return false;
    }

    /**
     * loadBonusSettings must run first, because the footer visibility and text below read
     * showSelectAllBonus and bonusForAllSelected. Setting useFacebookAppInvites to false here
     * makes initUsersList skip its Facebook branch and go straight to contacts.
     */
    @Override
    protected View getCustomView() {
        loadBonusSettings();
        useFacebookAppInvites = false;
        View rootView = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);

        mXButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The footer is hidden up front when no select-all bonus applies. initUsersList may hide
        // it later if the list is short.
        mSelectAllBonusText.setVisibility(showSelectAllBonus ? View.VISIBLE : View.GONE);
        mSelectAllBonusTextAndProgressBarContainer.setVisibility(showSelectAllBonus ? View.VISIBLE : View.GONE);
        // init view
        Timber.d("initCustomView %s", type.name());
        switch (type) {
            case CONTACTS:
                mTitle.setText(
                        EvbeVia.appUser().isMale() ? R.string.boost_request_carousel_contacts_share_title_male :
                                R.string.boost_request_carousel_contacts_share_title_female);
                if (mSubtitle != null) {
                    mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_subtitle_male : R.string
                            .invite_friends_dialog_coins_subtitle_female);
                }
                // Builds the footer from three sections: a gendered text that includes
                // bonusForAllSelected, a coin image aligned to the text bottom, and a second
                // gendered text. refreshText then renders them together.
                mSelectAllBonusText.getSection()
                        .setText(getString(
                                EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_footer_title_male_1 :
                                        R.string.invite_friends_dialog_coins_footer_title_female_1, bonusForAllSelected))
                        .setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
                mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_coin_top_22x22dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
                mSelectAllBonusText.getSection().setTextRes(EvbeVia.appUser().isMale() ? R.string.invite_friends_dialog_coins_footer_title_male_2 :
                        R.string.invite_friends_dialog_coins_footer_title_female_2)
                        .setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();

                mSelectAllBonusText.refreshText();
                mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.general_send_male :
                        R.string.general_send_female);
                break;
        }
        // init recyclerview and data
        mLoadingProgressBar.setVisibility(View.VISIBLE);

        // A user not logged in to Facebook sees the connect dialog first. Dismissing that dialog
        // closes this one too. A successful connection resumes loading. A failure does nothing,
        // leaving the spinner showing.
        if (EvbeVia.appUser().isFacebookLoggedIn()) {
            initUsersList();
        } else {
            ConnectWithFacebookDialogFragment.newInstance(source, type, new ConnectWithFacebookDialogFragment.Callback() {
                @Override
                public void onDialogDismissed() {
                    InviteContactsDialogFragment.this.dismiss();
                }

                @Override
                public void onFacebookConnected() {
                    InviteContactsDialogFragment.this.initUsersList();
                }

                @Override
                public void onFacebookConnectFailure() {
                }
            }).show(getActivity().getSupportFragmentManager(), ConnectWithFacebookDialogFragment.TAG);
        }
        return rootView;
    }

    /**
     * Delivered on the main thread, so the progress bar and buttons can be updated directly after
     * a row's selection changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactItemClickEvent(OnContactItemClickEvent event) {
        updateSelectionUi();
    }

    /**
     * Works as a step machine that is re-entered after every async result. It handles Facebook
     * sign-in and friends (only when useFacebookAppInvites is set), then the contacts permission,
     * then contacts loading. Each unfinished step starts its work and returns. Example: when the
     * permission is denied, fillLists(null, null) creates an empty list and calls back here; users
     * is empty, so the dialog dismisses.
     */
    private void initUsersList() {
        Timber.d("initUsersList");
        if (useFacebookAppInvites) {
            if (!EvbeVia.appUser().isFacebookLoggedIn()) {
                showFacebookSignIn();
                return;
            } else if (!firstDegreeAdded) {
                loadFacebookFriends();
                return;
            }
        }
        // Skipped entirely once the permission was refused, so the user is not asked again in a
        // loop.
        if (!contactsPermissionDenied) {
            if (!checkContactsPermission()) {
                Timber.d("initUsersList return");
                return;
            }
            if (!contactsAdded) {
                // fillLists calls initUsersList again once contactsAdded is true, which carries
                // the flow past this check.
                fillLists(ContactsContentResolver.getContacts(getContext().getContentResolver()), null);
                return;
            }
        }

        // Nothing to invite, so the dialog closes instead of showing an empty list.
        if (users == null || users.isEmpty()) {
            Timber.d("empty list");
            dismiss();
            return;
        }

        Timber.d("mFilteredUsers.size= %d", filteredUsers.size());
        mLoadingProgressBar.setVisibility(View.GONE);
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        // The adapter is built on filteredUsers, which at this point is the same object as users.
        // bonusPerInvite lets each row show its reward.
        adapter = InviteFriendsAdapter.create(inflater.getContext(), inflater, filteredUsers, type, bonusPerInvite);
        searchView = new SearchListItemView(getContext());
        searchView.setOnTextChangedListener(new SearchListItemView.HeaderCallbacks() {
            @Override
            public void onSearchTextChanged(final String text) {
                filterUsers(text);
            }

            @Override
            public void onSelectAllClicked() {
                toggleSelectAll();
                updateSelectionUi();
                searchView.setSelectAllChecked(areAllFilteredSelected());
            }
        });
        searchView.setSelectAllChecked(areAllFilteredSelected());
        // The search header is added as a non-selectable row, so taps on it do not count as item
        // clicks.
        mListView.addHeaderView(searchView, null, false);
        mListView.setAdapter(adapter);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0); // imm.isActive() to check if
                // keyboard is up
                searchView.clearFocus();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // The select-all bonus needs at least 100 users. For example, with 99 users the footer is
        // hidden and showSelectAllBonus becomes false, so onInvitationSent grants no extra bonus.
        if (users.size() < 100) {
            showSelectAllBonus = false;
            mSelectAllBonusText.setVisibility(View.GONE);
            mSelectAllBonusTextAndProgressBarContainer.setVisibility(View.GONE);
        }
        mInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The button is disabled and the spinner shown until the sends finish, so repeated
                // taps cannot launch duplicate requests.
                mLoadingProgressBar.setVisibility(View.VISIBLE);
                mInviteButton.setEnabled(false);
                AutocompleteUser.List firstDegreeInvites = users.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE);
                // Each selected first-degree friend is marked to invite and stored with saveSync.
                // The Facebook sync adapter then sends the requests; this branch counts as done
                // right away and calls onInvitationSent.
                if (useFacebookAppInvites && !firstDegreeInvites.isEmpty()) {
                    requestCounter++;
                    final FbFirstDegree.List fbInvites = new FbFirstDegree.List();

                    for (AutocompleteUser first : firstDegreeInvites) {
                        FbFirstDegree fbTemp = first.getFbFirstDegrees();
                        fbTemp.markToInvite();
                        fbInvites.add(fbTemp);
                    }
                    fbInvites.saveSync();

                    EvbeVia.mixPanel
                            .track(TypeSourceEvent.newInstance("Facebook app invites sent", type.name(), source).addKeyValue("number",
                                    "" + fbInvites.size()));

                    FbAppRequestSyncAdapter.startSyncFromSource("invite friends dialog - " + type, false);
                    onInvitationSent();
                }
                final AutocompleteUser.List contacts = users.getSelectedOfType(AutocompleteUser.UserType.CONTACT);
                // Contacts are sent through the invite use case using the activity's Retrofit
                // instance. Its success and failure callbacks each decrement requestCounter
                // through onInvitationSent or onInviteFailure.
                if (!contacts.isEmpty()) {
                    requestCounter++;

                    InviteFriendsUseCase.create(TAG).sendInvites(
                            BaseActivity.class.cast(getActivity()).createRetrofit(),
                            type,
                            sendAsReminder,
                            contacts,
                            "invite friends dialog#" + source,
                            extraId,
                            new InviteFriendsUseCase.Callback() {
                                @Override
                                public void onInvitesSent() {
                                    Timber.d("Successfully sent contacts invitations");
                                    onInvitationSent();
                                }

                                @Override
                                public void onInvitesFailed(final Throwable throwable) {
                                    Timber.e(throwable, "onSendInvitationFailure %s", throwable.getMessage());
                                    onInviteFailure();
                                }
                            });
                }
            }
        });

        // With the maximum set to the total user count, the progress set in updateSelectionUi
        // shows the selected share, e.g. 30 of 120.
        mReachProgressBar.setMax(users.size());

        // Sets the initial counts and button state for the newly built list.
        updateSelectionUi();
    }

    /**
     * Reads per-invite and select-all rewards from stored action details, with fixed defaults when
     * a key is missing. inviteForCoins is set to true here, so the coin branches apply. Example:
     * when both keys resolve to ActionDetail.NULL, bonusPerInvite = 20, bonusForAllSelected = 20,
     * and the check uses a 1440-minute interval.
     */
    private void loadBonusSettings() {
        switch (type) {
            case CONTACTS:
                inviteForCoins = true;
                final ActionDetail bonusAddAFriend = ActionDetail.getByKey("bonus_add_a_friend");
                bonusPerInvite =
                        bonusAddAFriend.equals(ActionDetail.NULL) ? (inviteForCoins ? 20 :
                                1) : (inviteForCoins ? (int) bonusAddAFriend.getCoins() :
                                (int) bonusAddAFriend.getKarma());
                final ActionDetail bonusInviteAllFriends = ActionDetail.getByKey("bonus_invite_all_friends");
                bonusForAllSelected = bonusInviteAllFriends.equals(ActionDetail.NULL) ? (inviteForCoins ?
                        20L : 1L) :
                        (inviteForCoins ? bonusInviteAllFriends.getCoins() : bonusInviteAllFriends.getMinutesUnlimited() / 60L);
                if (inviteForCoins) {
                    // Once.beenDone reports whether the tag was marked done within the given
                    // number of minutes. The select-all bonus is offered only when it was not, and
                    // onResume and onInvitationSent mark the tag done before granting.
                    showSelectAllBonus = Once.beenDone(TimeUnit.MINUTES,
                            bonusInviteAllFriends.equals(ActionDetail.NULL) ?
                                    1440L :
                                    bonusInviteAllFriends.getInterval(),
                            "invitations-all-selected") ? false : true;
                } else {
                    showSelectAllBonus = true;
                }
                break;
            default:
                Timber.e(new Exception("Error: unknown type - " + type.name()), "Error: unknown type - %s", type.name());
        }
    }

    /**
     * On success the stored first-degree list is read back with FbFirstDegree.getAll rather than
     * taking the callback's argument, and fillLists continues the flow. On failure, Facebook
     * invites are turned off and initUsersList falls back to contacts.
     */
    private void loadFacebookFriends() {
        mLoadingProgressBar.setVisibility(View.VISIBLE);
        Timber.d("getFacebookFriends: fb app? - %s", DebugUtil.isFacebookAppInstalled(getContext()));

        GetFacebookAppRequestUseCase.create(TAG)
                .loadAppRequests(FacebookMobileRetrofitClientBuilder.get().build(), new GetFacebookAppRequestUseCase.FirstDegreeCallback() {
                    @Override
                    public void onSuccess(final FbFirstDegree.List friends) {
                        FbAppRequestSyncAdapter.startSyncFromSource("invite friends dialog - " + type, true);
                        fillLists(null, FbFirstDegree.getAll());
                    }

                    @Override
                    public void onFailure(final Throwable throwable) {
                        Timber.e(throwable, "on failure");
                        useFacebookAppInvites = false;
                        initUsersList();
                    }
                });
    }

    /**
     * Every outcome re-enters initUsersList. Failure and cancel first turn off Facebook invites so
     * the next pass does not show the sign-in again.
     */
    private void showFacebookSignIn() {
        FacebookSignInDialogFragment facebookSignInDialog = FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override
            public void onFacebookLogInSuccess() {
                InviteContactsDialogFragment.this.initUsersList();
            }

            @Override
            public void onFacebookLogInFailure() {
                useFacebookAppInvites = false;
                InviteContactsDialogFragment.this.initUsersList();
            }

            @Override
            public void onFacebookLogInCancel() {
                useFacebookAppInvites = false;
                InviteContactsDialogFragment.this.initUsersList();
            }
        });
        facebookSignInDialog.showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Creates the shared list on first use, then adds each source at most once, guarded by the
     * added flags. It re-sorts and resets filteredUsers to the full list, dropping any current
     * search filter. Called with both arguments null, it only makes sure the list exists before
     * moving on.
     */
    private void fillLists(final UserContact.List contacts, FbFirstDegree.List firstDegrees) {
        Timber.d("fillLists, firstDegrees=%d, contacts=%d", firstDegrees != null ? firstDegrees.size() : 0,
                contacts != null ? contacts.size() : 0);
        if (filteredUsers == null && users == null) {
            filteredUsers = users = new AutocompleteUser.List();
        }
        // init list
        if (contacts != null && !contactsAdded) {
            users.add(contacts);
            contactsAdded = true;
        }
        if (firstDegrees != null && !firstDegreeAdded) {
            users.add(firstDegrees);
            firstDegreeAdded = true;
        }
        users.abSorting();
        filteredUsers = users;
        // A permission dialog or sign-in can pause the fragment, so when it is not resumed,
        // building the UI is deferred to onResume through pendingUsersInit.
        if (isResumed()) {
            initUsersList();
        } else {
            pendingUsersInit = true;
        }
    }

    /**
     * Any failed send closes the dialog once no requests remain. The network toast appears only if
     * the fragment is resumed, because otherwise there may be no valid context to show it.
     */
    private void onInviteFailure() {
        requestCounter--;
        if (requestCounter <= 0) {
            if (isResumed()) {
                AppUtil.showNetworkErrorToast(getContext());
            }
            dismiss();
        }
    }

    /**
     * Runs the summary only when requestCounter reaches zero or below, so sending both Facebook
     * and contact invites gives one summary. It logs analytics and then takes one of two paths:
     * the select-all bonus, or the per-invite bonus screen.
     */
    private void onInvitationSent() {
        requestCounter--;
        if (requestCounter <= 0) {
            mLoadingProgressBar.setVisibility(View.GONE);
            final int selectedContacts = this.users.getSelected().size();
            int contactsSize = this.users.getSelectedOfType(AutocompleteUser.UserType.CONTACT).size();
            int fbSize = this.users.getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE).size();
            EvbeVia.mixPanel
                    .track(TypeSourceEvent.newInstance("invite friends dialog - send invitations", type.name(), source)
                            .addKeyValue("number", "" + selectedContacts).addKeyValue("total users", "" + users.size())
                            .addKeyValue("contacts", "" + contactsSize).addKeyValue("fb friends", "" + fbSize)
                            .addKeyValue("facebook app invites", "" + useFacebookAppInvites));

            if (areAllUsersSelected()) {
                EvbeVia.mixPanel
                        .track(TypeSourceEvent.newInstance("invite friends dialog - select all", type.name(), source)
                                .addKeyValue("number", "" + selectedContacts).addKeyValue("total users", "" + users.size())
                                .addKeyValue("contacts", "" + contactsSize).addKeyValue("fb friends", "" + fbSize)
                                .addKeyValue("facebook app invites", "" + useFacebookAppInvites));
            }

            // Requires every user in the full list to be selected, not just the filtered ones, and
            // the bonus to still be offered.
            boolean shouldGetBonusForSelectAll = areAllUsersSelected() && showSelectAllBonus;
            Log.e(TAG, "shouldGetBonusForSelectAll = " + shouldGetBonusForSelectAll);
            if (shouldGetBonusForSelectAll) {
                Timber.d("%s - get select all bonus", type);
                // The grant shows dialogs, so it is deferred to onResume while the fragment is
                // paused.
                if (isResumed()) {
                    Once.markDone("invitations-all-selected");
                    grantSelectAllCoins();
                } else {
                    pendingSelectAllCoinsBonus = true;
                }
            } else {
                // The callback is told allSelected is false on this path, since
                // shouldGetBonusForSelectAll is always false in this branch.
                if (callback != null) {
                    callback.onInviteCompleted(shouldGetBonusForSelectAll, users.getSelected().size());
                }
                showGetBonus(selectedContacts);
            }
        }
    }

    /**
     * Shows the get-your-bonus dialog for the sent invitations.
     * @param selectedContacts number of invited contacts
     */
    private void showGetBonus(final int selectedContacts) {
        // The total reward is the per-invite amount times the count, e.g. 20 × 3 = 60. Claiming it
        // closes this dialog.
        GetYourBonusDialogFragment.newInstance("invite friends dialog", bonusPerInvite * selectedContacts, selectedContacts,
                new GetYourBonusDialogFragment.Callback() {
                    @Override
                    public void onBonusClaimed() {
                        InviteContactsDialogFragment.this.dismiss();
                    }
                }).showDialog(getActivity().getSupportFragmentManager());
    }

    /**
     * Sends the select-all amount as the second amount argument of updateCoinsAndCredit, with the
     * other amounts set to zero. On success it shows a claim dialog; when that is dismissed, the
     * per-invite bonus dialog appears, and claiming that closes this dialog. The callback receives
     * allSelected = true. On failure the dialog stays open, and a toast appears only if resumed.
     */
    private void grantSelectAllCoins() {
        EvbeVia.mixPanel.track(new CoinsTransactionEvent(false, source).numOfCoins((int) bonusForAllSelected).type(type.name() + " - Select all")
                .bonusTransaction());
        CoinsNCreditUseCase
                .newInstance(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG)
                .updateCoinsAndCredit(
                        0, (int) bonusForAllSelected, 0, 0, source + "_select all", new CoinsNCreditUseCase.Callback() {
                            @Override
                            public void onSuccess() {
                                UserBonus bonus = new UserBonus();
                                bonus.setBonusName("bonus_add_a_friend");

                                bonus.setCoins((int) bonusForAllSelected);

                                final ClaimBonusDialogFragment claimBonusDialog =
                                        ClaimBonusDialogFragment.newInstance(bonus, TAG, new ClaimBonusDialogFragment.Callback() {
                                            @Override
                                            public void onDismissed() {
                                                final int selectedContacts = InviteContactsDialogFragment.this.users.getSelected().size();
                                                GetYourBonusDialogFragment.newInstance("invite friends dialog",
                                                        bonusPerInvite * selectedContacts, selectedContacts, new GetYourBonusDialogFragment
                                                                .Callback() {
                                                            @Override
                                                            public void onBonusClaimed() {

                                                                InviteContactsDialogFragment.this.dismiss();
                                                            }
                                                        }).showDialog(getActivity().getSupportFragmentManager());

                                            }
                                        });
                                claimBonusDialog.show(InviteContactsDialogFragment.this.getActivity().getSupportFragmentManager(), TAG);
                                if (callback != null) {
                                    callback.onInviteCompleted(true, users.getSelected().size());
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
     * Same flow as grantSelectAllCoins, but the amount goes in the fourth argument and is recorded
     * as karma on the bonus shown.
     */
    private void grantSelectAllKarma() {
        EvbeVia.mixPanel.track(new KarmaTransactionEvent(false, source).numOfKarma((int) bonusForAllSelected).type(type.name() + " - Select all")
                .bonusTransaction());
        CoinsNCreditUseCase
                .newInstance(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG)
                .updateCoinsAndCredit(
                        0, 0, 0, (int) bonusForAllSelected, source + "_select all", new CoinsNCreditUseCase.Callback() {
                            @Override
                            public void onSuccess() {
                                UserBonus bonus = new UserBonus();
                                bonus.setBonusName("bonus_add_a_friend");

                                bonus.setKarma((int) bonusForAllSelected);

                                final ClaimBonusDialogFragment claimBonusDialog =
                                        ClaimBonusDialogFragment.newInstance(bonus, TAG, new ClaimBonusDialogFragment.Callback() {
                                            @Override
                                            public void onDismissed() {
                                                final int selectedContacts = InviteContactsDialogFragment.this.users.getSelected().size();
                                                GetYourBonusDialogFragment.newInstance("invite friends dialog",
                                                        bonusPerInvite * selectedContacts, selectedContacts, new GetYourBonusDialogFragment
                                                                .Callback() {
                                                            @Override
                                                            public void onBonusClaimed() {

                                                                InviteContactsDialogFragment.this.dismiss();
                                                            }
                                                        }).showDialog(getActivity().getSupportFragmentManager());

                                            }
                                        });
                                claimBonusDialog.show(InviteContactsDialogFragment.this.getActivity().getSupportFragmentManager(), TAG);
                                if (callback != null) {
                                    callback.onInviteCompleted(true, users.getSelected().size());
                                }
                            }

                            @Override
                            public void onFailure() {
                                Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
                            }
                        });
    }

    /////////////////////////////// Permissions ///////////////////////////////

    private boolean checkContactsPermission() {
        // Check whether the permission is already granted or not.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // Returns false after requesting, so initUsersList stops. The flow continues from
            // onRequestPermissionsResult.
            requestContactsPermission();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Requested through the fragment so the result reaches this fragment's
     * onRequestPermissionsResult. The request code must match the value checked there.
     */
    private void requestContactsPermission() {
        // permission has not been granted yet. Request it directly.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1724);
    }

    private void onContactsPermissionGranted() {
        initUsersList();
    }

    /**
     * If granted, the list loading is resumed. If refused, contactsPermissionDenied is set and
     * fillLists runs with no new data, so initUsersList continues with the existing list or
     * dismisses when it is empty.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1724) {
            Timber.i("Received response for READ_CONTACTS permission request.");
            // Check if the only required permission has been granted
            if (PermissionUtil.allGranted(grantResults)) {
                // Read contacts permission has been granted
                Timber.i("READ_CONTACTS permission was GRANTED.");
                onContactsPermissionGranted();
            } else {
                contactsPermissionDenied = true;
                Timber.i("READ_CONTACTS permission was NOT granted.");
                Toast.makeText(getContext(), R.string.permission_read_contacts_deny_msg, Toast.LENGTH_LONG).show();
                fillLists((UserContact.List) null, null);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Acts only on the currently filtered users. If all of them are selected, it deselects them;
     * otherwise it selects all of them. Example: with 3 of 5 filtered users selected, all 5 become
     * selected. Users outside the filter keep their state.
     */
    private void toggleSelectAll() {
        if (filteredUsers == null) {
            return;
        }
        final boolean areAllSelected = areAllFilteredSelected();

        for (AutocompleteUser user : filteredUsers) {
            user.setSelected(!areAllSelected);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An empty filtered list returns true, because the loop finds no unselected user.
     */
    private boolean areAllFilteredSelected() {
        if (filteredUsers != null) {
            for (AutocompleteUser user : filteredUsers) {
                if (!user.isSelected()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks the full list and is used to decide whether the select-all bonus applies.
     */
    private boolean areAllUsersSelected() {
        if (users != null) {
            for (AutocompleteUser user : users) {
                if (!user.isSelected()) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Needs users and searchView to exist, so it must only run after initUsersList has built the
     * list. The send button is enabled only while at least one user is selected.
     */
    private void updateSelectionUi() {
        int n = users.getSelected().size();
        mReachProgressBar.setProgress(n);
        searchView.setSelectAllChecked(areAllFilteredSelected());
        mInviteButton.setEnabled(n > 0);
    }

    /**
     * Replaces filteredUsers with a filtered view of users and rebuilds the adapter from it.
     * Select-all and the header checkbox then act on this subset.
     */
    private void filterUsers(final String text) {
        if (users == null) {
            return;
        }
        filteredUsers = users.getFilteredBy(text);
        adapter.clear();
        adapter.update(filteredUsers, type, bonusPerInvite);
        adapter.notifyDataSetChanged();
        searchView.setSelectAllChecked(areAllFilteredSelected());
    }

    /**
     * Notifies the owner on every dismissal, whether or not invites were sent.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismissed();
        }
    }

    /**
     * onInviteCompleted is called after sending, with allSelected set to true only when the
     * select-all bonus was granted, and invited set to the number of selected users.
     */
    public interface Callback {

        void onDismissed();

        void onInviteCompleted(boolean allSelected, int invited);
    }
}
