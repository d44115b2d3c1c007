/*
 * Runs the invite-contacts step of the join-group wizard. It loads the user's Facebook
 * first-degree friends, merges them into the shared post builder's list and shows them in a
 * searchable, selectable list with a select-all coin bonus. Loading starts in onViewCreated
 * through checkFacebookInvites, which reuses friends kept in memory, fetches them while a
 * pending-load counter shows a spinner, or first asks the user to connect Facebook.
 * addInviteSources then builds the list and either shows it at once or defers it to onResume. The
 * invite and skip buttons lead to completeStep, which hands control back to the wizard activity,
 * either directly or after paying out the select-all bonus.
 */
package com.evbevia.beepme.ui.activities.joinGroupWizard.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.style.DynamicDrawableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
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
import com.evbevia.beepme.app.analytics.mixpanel.events.WizardInviteContactsEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.WizardInviteContactsSkipEvent;
import com.evbevia.beepme.data.network.FacebookMobileRetrofitClientBuilder;
import com.evbevia.beepme.model.entities.AppSetting;
import com.evbevia.beepme.model.entities.AutocompleteUser;
import com.evbevia.beepme.model.entities.FbFirstDegree;
import com.evbevia.beepme.model.entities.PostBuilder;
import com.evbevia.beepme.model.entities.UserBonus;
import com.evbevia.beepme.model.entities.UserContact;
import com.evbevia.beepme.model.entities.database.ActionDetail;
import com.evbevia.beepme.model.syncAdapters.FbAppRequestSyncAdapter;
import com.evbevia.beepme.model.useCases.CoinsNCreditUseCase;
import com.evbevia.beepme.model.useCases.GetFacebookAppRequestUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.adapters.inviteFriendsDialog.InviteFriendsAdapter;
import com.evbevia.beepme.ui.busEvents.OnContactItemClickEvent;
import com.evbevia.beepme.ui.dialogs.ClaimBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetYourBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.views.SearchListItemView;
import com.evbevia.beepme.ui.views.views.SpannableTextView;
import com.evbevia.beepme.util.DebugUtil;

import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import icepick.State;

import timber.log.Timber;

/**
 * Reads and writes its people through the wizard activity's post builder, so selections made here
 * stay in that shared list; the fields below point into it or hold values read from settings.
 */
public class InviteContactsStepFragment extends BaseFragment {

    /**
     * Passed to the use cases and used as the fragment-manager tag for the claim-bonus dialog.
     */
    public static final String TAG = InviteContactsStepFragment.class.getSimpleName();

    /**
     * Each source is merged into the post builder's list at most once; these flags guard that.
     * They outlive a recreated screen, as the post builder's list does.
     */
    @State boolean contactsLoaded = false;
    @State boolean fbFriendsLoaded = false;
    /**
     * Counts loads in flight. showLoading raises it and hideLoading lowers it, and the list is
     * shown only once it is back to zero or below.
     */
    private int pendingLoads = 0;
    /**
     * Set when data arrives while the fragment is not resumed, so that onResume shows the list
     * instead of a paused screen doing it.
     */
    private boolean showListOnResume = false;

    @BindView(R.id.contacts_listView)
    ListView mContactsListView;
    @BindView(R.id.invite_contacts_select_all_bonus_text_and_progress_bar)
    RelativeLayout mProgressBarContainer;
    @BindView(R.id.invite_contacts_select_all_bonus_text)
    SpannableTextView mSelectAllBonusText;
    @BindView(R.id.invite_contacts_reach_progress_bar)
    ProgressBar mReachProgressBar;
    @BindView(R.id.invite_contacts_invite_button)
    TextView mInviteButton;
    @BindView(R.id.invite_contacts_skip_button)
    TextView mSkipButton;
    @BindView(R.id.invite_contacts_progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.header_title_textView)
    protected TextView mTitle;
    @BindView(R.id.header_subtitle_textView)
    protected TextView mSubtitle;

    private SearchListItemView searchView;
    private InviteFriendsAdapter inviteFriendsAdapter;
    private PostBuilder postBuilder;

    /**
     * The full list the adapter is built from; after a merge it is the post builder's shared list
     * itself.
     */
    private AutocompleteUser.List autocompleteUsers;
    private FbFirstDegree.List fbFirstDegreeFriends;
    /**
     * The subset matching the current search text. Select-all toggles only these entries, while
     * areAllSelected checks the full list.
     */
    private AutocompleteUser.List filteredUsers;
    /**
     * Both coin values come from stored action details with a fallback of 20; eligibility is
     * decided in showInviteList and read later by completeStep.
     */
    private int selectAllBonusCoins;
    private int coinsPerInvite;
    private boolean selectAllBonusEligible;

    public InviteContactsStepFragment() {
    }

    public static InviteContactsStepFragment newInstance() {
        return new InviteContactsStepFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_invite_contacts_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come first, because every following call reads the bound views.
        ButterKnife.bind(this, view);

        setupHeaderText();

        // The host must be JoinGroupWizardActivity, otherwise the cast throws.
        postBuilder = JoinGroupWizardActivity.class.cast(getActivity()).getPostBuilder();

        mInviteButton.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_continue_button_male : R.string.join_group_wizard_invite_contacts_continue_button_female);
        mSkipButton.setText(EvbeVia.appUser().isMale() ? R.string.general_skip : R.string.general_skip_female);

        mInviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected the invite button acts like skip. A selection is tracked
                // with its count out of the full list size, and then the step completes as not
                // skipped.
                if (autocompleteUsers != null && autocompleteUsers.getSelectedSize() > 0) {
                    EvbeVia.mixPanel.track(
                            new WizardInviteContactsEvent()
                                    .source(postBuilder.isNewUserFlow())
                                    .contactsInvited(autocompleteUsers.getSelectedSize())
                                    .ofTotalContacts(autocompleteUsers.size()));
                    completeStep(false);
                } else {
                    showSkipDialog();
                }
            }
        });
        mSkipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSkipDialog();
            }
        });

        // Starts loading; everything after this point is driven by callbacks.
        checkFacebookInvites();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so item-click events update the counters
        // only while the fragment is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(showListOnResume) {
            // The flag is cleared first so that a later resume does not build the list again and
            // add a second search header.
            showListOnResume = false;
            showInviteList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    private void setupHeaderText() {
        mTitle.setTypeface(EvbeVia.assets().getLightTypeface());
        mSubtitle.setTypeface(EvbeVia.assets().getLightTypeface());

        mTitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_title_male : R.string.join_group_wizard_invite_contacts_title_female);
        mSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_subtitle_male : R.string.join_group_wizard_invite_contacts_subtitle_female);
    }

    private void checkFacebookInvites() {
        AppSetting useFbAppInvites = AppSetting.get("ad_setting_use_custom_fb_app_invites_v3");
        // Invites are used only when the remote setting exists and is true; a missing setting
        // counts as false.
        postBuilder.setUseFacebookAppInvites(!AppSetting.NULL.equals(useFbAppInvites) && useFbAppInvites.getBooleanValue());

        if (postBuilder.getUseFacebookAppInvites()) {
            if(EvbeVia.appUser().isFacebookLoggedIn()) {
                // Friends kept from an earlier run are merged without a network call.
                if(fbFirstDegreeFriends != null) {
                    addInviteSources(null, fbFirstDegreeFriends);
                } else {
                    // This showLoading is matched by the hideLoading at the top of
                    // addInviteSources, which both onSuccess and onFailure reach.
                    showLoading();
                    Timber.d("fb app? - %s", DebugUtil.isFacebookAppInstalled(getContext()));
                    GetFacebookAppRequestUseCase.create(TAG).loadAppRequests(FacebookMobileRetrofitClientBuilder.get().build(), new GetFacebookAppRequestUseCase.FirstDegreeCallback() {
                        @Override
                        public void onSuccess(final FbFirstDegree.List fbFriends) {
                            // Starts a background sync of app requests, then merges the friends
                            // returned by this call.
                            FbAppRequestSyncAdapter.startSyncFromSource("Join group - invite contacts step", true);
                            fbFirstDegreeFriends = FbFirstDegree.getAll(); // keep friends in memory for later runs
                            addInviteSources(null, fbFriends);

                        }

                        @Override
                        public void onFailure(Throwable t) {
                            Timber.e(t, "on failure");
                            // Invites are turned off and the list is built from what the post
                            // builder already holds; if that is empty, showInviteList ends the
                            // step as skipped.
                            postBuilder.setUseFacebookAppInvites(false);
                            addInviteSources(null, null);
                        }
                    });
                }
            } else {
                // Without a Facebook login the user is asked to connect. Success runs this check
                // again, and dismissing the dialog ends the step as skipped.
                ConnectWithFacebookStepDialogFragment.newInstance("invite contacts step", new ConnectWithFacebookStepDialogFragment.Callback() {
                    @Override
                    public void onConnected() {
                        checkFacebookInvites();
                    }

                    @Override
                    public void onConnectFailed() {
                    }

                    @Override
                    public void onDismissed() {
                        postBuilder.setUseFacebookAppInvites(false);
                        completeStep(true);
                    }
                }).show(getActivity().getSupportFragmentManager(), ConnectWithFacebookStepDialogFragment.fragmentTag);
            }
        }
    }

    /**
     * Merges newly loaded sources into the post builder's shared list and then shows the list. A
     * contacts or friends argument is ignored when its flag is already set, so repeated or
     * restored calls do not add the same source twice.
     */
    private void addInviteSources(final UserContact.List contacts, final FbFirstDegree.List firstDegrees) {
        hideLoading();

        // A new fragment instance whose flags were restored rebuilds its list from the entries
        // already selected in the shared list, for each type already loaded. For example, after
        // recreation with fbFriendsLoaded true, only the friends selected before appear, and a new
        // friends argument is not merged again.
        if(this.autocompleteUsers == null) {
            AutocompleteUser.List autoCompleteList = new AutocompleteUser.List();

            if (contactsLoaded) {
                autoCompleteList.addAll(postBuilder.getContactAndFbFirstDegreeAutocompleteList().getSelectedOfType(AutocompleteUser.UserType.CONTACT));
            }
            if (fbFriendsLoaded) {
                autoCompleteList.addAll(postBuilder.getContactAndFbFirstDegreeAutocompleteList().getSelectedOfType(AutocompleteUser.UserType.FACEBOOK_FIRST_DEGREE));
            }

            this.autocompleteUsers = autoCompleteList;

           this.filteredUsers = autocompleteUsers;
        }

        if (contacts != null && !contactsLoaded) {
            postBuilder.getContactAndFbFirstDegreeAutocompleteList().add(contacts);
            // From here on the fragment works on the shared list itself, so selection changes
            // reach the post builder.
            this.autocompleteUsers = postBuilder.getContactAndFbFirstDegreeAutocompleteList();
            contactsLoaded = true;
            // Contacts are uploaded only when they are first merged.
            postBuilder.uploadContactsToServer(BaseActivity.class.cast(getActivity()).createRetrofit(), contacts);
        }

        if (firstDegrees != null && !fbFriendsLoaded) {
            postBuilder.getContactAndFbFirstDegreeAutocompleteList().add(firstDegrees);
            this.autocompleteUsers = postBuilder.getContactAndFbFirstDegreeAutocompleteList();
            fbFriendsLoaded = true;
        }

        // Sorted after every merge. The filtered view is reset to the full list, because any
        // earlier filter was taken from the old list.
        autocompleteUsers.abSorting();
        filteredUsers = autocompleteUsers;

        // The list waits until no load is pending; if the fragment is paused, it is shown on the
        // next resume.
        if(!isLoading()) {
            if(isResumed()) {
                showInviteList();
            } else {
                showListOnResume = true;
            }
        }
    }

    /**
     * Synchronized together with hideLoading and isLoading, so the counter is read and changed
     * under one lock.
     */
    private synchronized void showLoading() {
        ++pendingLoads;
        mProgressBar.setVisibility(View.VISIBLE);
    }

    private synchronized void hideLoading() {
        --pendingLoads;
        // The spinner is hidden only when no loads remain, so it stays up while another load is
        // still running.
        if(pendingLoads < 1)
            mProgressBar.setVisibility(View.GONE);
    }

    private synchronized boolean isLoading() {
        return pendingLoads > 0;
    }

    /**
     * Builds the list screen from autocompleteUsers. Each call adds a search header to the list
     * view, and an empty or missing list after loading ends the step as skipped instead.
     */
    private void showInviteList() {
        if(!isLoading() && (autocompleteUsers == null || autocompleteUsers.isEmpty())) {
            // skip this step if there are no contacts to select
            completeStep(true);
            return;
        }

        final ActionDetail inviteAFriend = ActionDetail.getByKey("bonus_add_a_friend");
        // Coins per invite fall back to 20 when no bonus_add_a_friend detail is stored; the value
        // goes to the adapter and into the later bonus total.
        coinsPerInvite = inviteAFriend.equals(ActionDetail.NULL) ? 20 : (int) inviteAFriend.getCoins();
        inviteFriendsAdapter = InviteFriendsAdapter.create(getContext(), getActivity().getLayoutInflater(), autocompleteUsers, InviteFriendsDialogFragment.Type.POST, coinsPerInvite);

        searchView = new SearchListItemView(getContext());
        searchView.setOnTextChangedListener(new SearchListItemView.HeaderCallbacks() {
            @Override
            public void onSearchTextChanged(String text) {
                filterContacts(text);
            }

            @Override
            public void onSelectAllClicked() {
                toggleSelectAll();
                updateSelectionUi();
            }
        });
        searchView.setSelectAllChecked(areAllSelected());

        // Added as a non-selectable header before the adapter is set, so the search box sits above
        // the people and takes no list clicks.
        mContactsListView.addHeaderView(searchView, null, false);
        mContactsListView.setAdapter(inviteFriendsAdapter);
        mContactsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // hide the keyboard
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                searchView.clearFocus(); // drop search focus when the scroll state changes
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
        });

        final ActionDetail inviteAll = ActionDetail.getByKey("bonus_invite_all_friends");
        selectAllBonusCoins = inviteAll.equals(ActionDetail.NULL) ? 20 : (int) inviteAll.getCoins();
        // The bonus text is built from three sections, text, coin icon and text, and the text
        // sections are formatted with the bonus coin count; refreshText renders them together.
        mSelectAllBonusText.getSection()
                            .setText(getString(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_select_all_male_1 : R.string.join_group_wizard_invite_contacts_select_all_female_1, selectAllBonusCoins))
                            .setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
        mSelectAllBonusText.getSection().setImageResId(R.drawable.ic_coin_top_18x18dp).setImageAlignment(DynamicDrawableSpan.ALIGN_BOTTOM).build();
        mSelectAllBonusText.getSection()
                            .setText(getString(EvbeVia.appUser().isMale() ? R.string.join_group_wizard_invite_contacts_select_all_male_2 : R.string.join_group_wizard_invite_contacts_select_all_female_2, selectAllBonusCoins))
                            .setTextSizeRes(R.dimen.beepme_medium_font_size).setBackgroundColorRes(R.color.beepme_primary_text_color_dark).build();
        mSelectAllBonusText.refreshText();

        // once per interval, every 24 hours by default
        selectAllBonusEligible = !Once.beenDone(TimeUnit.MINUTES, inviteAll.equals(ActionDetail.NULL) ? 24 * 60 : inviteAll.getInterval(), "invitations-all-selected");

        // 100 or more contacts and
        // you have not received the prize yet
        if(autocompleteUsers.size() < 100)
            selectAllBonusEligible = false;

        // Eligible only when select-all was not rewarded within the interval, in minutes, from the
        // bonus_invite_all_friends detail (1440, or 24 hours, by default), and only when the list
        // holds at least 100 people. For example, with 99 people the bonus bar is hidden even
        // after the interval has passed.
        if(!selectAllBonusEligible)
            mProgressBarContainer.setVisibility(View.GONE);

        searchView.setSelectAllChecked(areAllSelected());
        // The bar's range is the full list size, so progress shows how many of all people are
        // selected.
        mReachProgressBar.setMax(autocompleteUsers.size());
        updateSelectionUi();
    }

    /**
     * skipped is stored on the post builder first. The bonus path applies only to a non-skipped
     * finish with the bonus eligible and every person selected, and then the bonus dialogs move
     * the wizard on instead of this method.
     */
    private void completeStep(final boolean skipped) {
        postBuilder.setSkippedOnInviteContactsStep(skipped);

        if(!skipped && selectAllBonusEligible && areAllSelected()) {
            // Marked before the server claim, so the interval counts from this finish.
            Once.markDone("invitations-all-selected");
            claimSelectAllBonus();
        } else {
            // continue to next step
            JoinGroupWizardActivity.class.cast(getActivity()).onInviteContactsStepCompleted();
        }
    }

    /**
     * Credits the bonus coins on the server, then chains two dialogs; only the second dialog's
     * callback moves the wizard on.
     */
    private void claimSelectAllBonus() {
        EvbeVia.mixPanel.track(
                new CoinsTransactionEvent(false,"join group - invite contacts").numOfCoins(selectAllBonusCoins).type("Select all").bonusTransaction());
        CoinsNCreditUseCase.newInstance(BaseActivity.class.cast(getActivity()).createRetrofit(), TAG).updateCoinsAndCredit(0, selectAllBonusCoins, 0, 0, "join group - invite contacts_select all", new CoinsNCreditUseCase.Callback() {
            @Override
            public void onSuccess() {
                // show dialog for select all. then continue on the callback of the dialog
                final UserBonus userBonus = new UserBonus();
                userBonus.setBonusName("bonus_add_a_friend");
                userBonus.setCoins(selectAllBonusCoins);

                ClaimBonusDialogFragment.newInstance(userBonus, TAG, new ClaimBonusDialogFragment.Callback() {
                    @Override
                    public void onDismissed() {
                        // The selection is read when the first dialog closes and is used for the
                        // per-invite total.
                        final int invitedAtStep = autocompleteUsers.getSelectedSize();

                        // The offer is coinsPerInvite times the count: with 20 coins per invite
                        // and 150 people selected, it offers 3000 coins for 150 invites.
                        GetYourBonusDialogFragment.newInstance("Join group - invite contacts step", coinsPerInvite * invitedAtStep , invitedAtStep, new GetYourBonusDialogFragment.Callback() {
                            @Override
                            public void onBonusClaimed() {
                                // continue to next step
                                JoinGroupWizardActivity.class.cast(getActivity()).onInviteContactsStepCompleted();
                            }
                        }).showDialog(getActivity().getSupportFragmentManager());
                    }
                }).show(getActivity().getSupportFragmentManager(), TAG);
            }

            @Override
            public void onFailure() {
                // The step does not advance here. The toast is shown only while the fragment is
                // resumed, and the user stays on this step.
                if(isResumed()) Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Updates the counters and the select-all box after each item tap, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContactItemClickEvent(final OnContactItemClickEvent event) {
        updateSelectionUi();
    }

    /**
     * Acts on the filtered subset only. If every visible entry is selected they are all cleared,
     * otherwise they are all selected; entries hidden by the search keep their state.
     */
    private void toggleSelectAll() {
        if (filteredUsers != null) {
            final boolean allSelected = filteredUsers.isAllSelected();
            filteredUsers.setSelected(!allSelected); // toggle
            inviteFriendsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Checks the full list, not the filtered one. An empty list counts as all selected and a null
     * list as not.
     */
    private boolean areAllSelected() {
        if(autocompleteUsers != null) {
            for(AutocompleteUser user : autocompleteUsers) {
                if(!user.isSelected())
                    return false;
            }

            return true;
        }
        return false;
    }


    private void updateSelectionUi() {
        final int numSelected = autocompleteUsers.getSelectedSize();
        mReachProgressBar.setProgress(numSelected);
        searchView.setSelectAllChecked(areAllSelected());
        // The invite button is enabled only when at least one person is selected.
        mInviteButton.setEnabled(numSelected > 0);
    }

    /**
     * Filters the existing list locally.
     */
    private void filterContacts(final String query) {
        // Ignored until the list exists. Each query builds a new filtered list from the full one
        // and reloads the adapter with it.
        if (autocompleteUsers != null) {
            filteredUsers = autocompleteUsers.getFilteredBy(query);

            inviteFriendsAdapter.clear();
            inviteFriendsAdapter.update(filteredUsers, InviteFriendsDialogFragment.Type.POST,coinsPerInvite);
            inviteFriendsAdapter.notifyDataSetChanged(); // because the filtered list is a different list
            searchView.setSelectAllChecked(areAllSelected()); // searching may get you out of select all mode
        }
    }

    /**
     * Confirming ends the step as skipped; declining only tracks the choice and leaves the user on
     * the step. Both choices are tracked with the new-user-flow flag.
     */
    private void showSkipDialog() {
        GenericYesNoDialogFragment.newInstance(null,
                (EvbeVia.appUser().isMale() ? R.string.new_route_skip_invite_contacts_content_male : R.string.new_route_skip_invite_contacts_content_female),
                R.string.new_route_skip_invite_contacts_positive_button, R.string.new_route_skip_invite_contacts_negative_button, new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        EvbeVia.mixPanel.track(new WizardInviteContactsSkipEvent().newUserFlow(postBuilder.isNewUserFlow()).skipped());
                        completeStep(true);
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        EvbeVia.mixPanel.track(new WizardInviteContactsSkipEvent().newUserFlow(postBuilder.isNewUserFlow()).stay());
                    }
                })
                .show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }

}
