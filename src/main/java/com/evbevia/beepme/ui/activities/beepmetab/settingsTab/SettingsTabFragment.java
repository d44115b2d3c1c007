/*
 * Shows the settings list in a RecyclerView and reacts to taps on its rows. Taps arrive as
 * event-bus events, and only while the fragment is between onStart and onStop. Notification
 * settings are fetched when the tab first becomes visible while resumed, kept in static fields and
 * exposed through static getters. If the notifications row is tapped before they arrive,
 * awaitingSettings is set and the success callback opens that screen later. Pending karma credit
 * is fetched each time the tab shows or resumes and is pushed into the community status row. Other
 * rows open dialogs, activities or web pages, and most taps are also tracked in Mixpanel.
 */
package com.evbevia.beepme.ui.activities.beepmetab.settingsTab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.BeepMeSettingsClickedEvent;
import com.evbevia.beepme.data.network.requests.bodies.BMGetNotificationSettingsBody;
import com.evbevia.beepme.data.network.responses.BMUserPendingCredit;
import com.evbevia.beepme.model.entities.NotificationSettings;
import com.evbevia.beepme.model.useCases.GetPendingCreditUseCase;
import com.evbevia.beepme.model.useCases.NotificationSettingsUseCase;
import com.evbevia.beepme.model.useCases.OnKarmaPendingTimeOverUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.becomeATester.BecomeATesterActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.activities.beepmetab.settingsTab.items.SettingsCommunityStatusItem;
import com.evbevia.beepme.ui.activities.customTabs.CustomChromeTabActivity;
import com.evbevia.beepme.ui.activities.settings.SettingsActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.OnClickRatingSelectedEvent;
import com.evbevia.beepme.ui.busEvents.OnInfKarmaTimeOverEvent;
import com.evbevia.beepme.ui.busEvents.OnKarmaPendingTimeOverEvent;
import com.evbevia.beepme.ui.busEvents.OnSettingItemClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnSettingsCommunityItemClickedEvent;
import com.evbevia.beepme.ui.busEvents.OpenUserProfileEvent;
import com.evbevia.beepme.ui.dialogs.BecomeAProDialogFragment;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.CountrySelectDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.dialogs.communityLeaders.CommunityLeadersDialogFragment;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SupportUtil;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class SettingsTabFragment extends AbstractPageTabFragment {

    /**
     * Used as the source name for the use cases, the analytics events and several dialogs.
     */
    public static final String TAG = SettingsTabFragment.class.getSimpleName();

    /**
     * These fields are not private because SettingsTabFragment_ViewBinding assigns them directly
     * when ButterKnife.bind runs in onViewCreated.
     */
    @BindView(R.id.swipe_container) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.settings_recyclerView) RecyclerView mSettingsRecyclerView;

    /**
     * Both are set in onViewCreated. Any method that uses them, such as setUserVisibleHint or
     * refreshPendingCredit, assumes the view already exists.
     */
    private SettingsItemAdapter adapter;
    private SettingsItemList itemList;

    /**
     * These are static so the values outlive this instance and can be read through the getters at
     * the bottom. Each stays null until a fetch succeeds.
     */
    private static NotificationSettings pushSettings;
    private static NotificationSettings facebookSettings;
    private static NotificationSettings emailSettings;

    /**
     * Shared by every instance and set when a fetch is started. onDestroy clears it so the next
     * instance fetches again.
     */
    private static boolean settingsRequested = false;
    /**
     * The first two record the outcome of the last fetch. awaitingSettings means the notifications
     * row was tapped before the settings were loaded.
     */
    private boolean settingsLoaded = false;
    private boolean settingsFailed = false;
    private boolean awaitingSettings = false;
    /**
     * This flag is true if the tab became visible before the fragment was resumed.
     */
    private boolean pendingSettingsLoad;

    public static SettingsTabFragment newInstance() {
        return new SettingsTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Pull-to-refresh is turned off, so the spinner only appears through showRefreshing and
        // hideRefreshing.
        mSwipeRefreshLayout.setEnabled(false);
        SwipeRefreshLayoutUtil.setup(mSwipeRefreshLayout);

        // The adapter wraps this same list, so a position found in itemList is also the adapter
        // position.
        itemList = SettingsItemList.createMainSettings(getContext());

        mSettingsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SettingsItemAdapter(itemList);
        mSettingsRecyclerView.setAdapter(adapter);
    }

    /**
     * If the tab is visible and the fragment is resumed, this fetches the settings when no fetch
     * has been made, redraws every row and refetches the pending credit. If the tab is visible but
     * not yet resumed, only pendingSettingsLoad is set, and onResume does the fetch. A call made
     * before onViewCreated therefore never reaches the null adapter.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint - %b", isVisibleToUser);
        if (isVisibleToUser) {
            if (isResumed()) {
                if (!settingsRequested) {
                    settingsRequested = true;
                    loadNotificationSettings();
                    pendingSettingsLoad = false;
                }
                adapter.notifyDataSetChanged();
                refreshPendingCredit();
            } else {
                pendingSettingsLoad = true;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the @Subscribe handlers below only
        // run while the fragment is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible is true only when the fragment is added, not hidden and its view is attached.
        if (isVisible()) {
            refreshPendingCredit();
        }
        // Runs the fetch that setUserVisibleHint deferred. Setting settingsRequested stops a later
        // visibility change from fetching a second time.
        if (pendingSettingsLoad) {
            pendingSettingsLoad = false;
            settingsRequested = true;
            loadNotificationSettings();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared flag lets a new instance fetch the settings again.
        settingsRequested = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        // Only request code 2619 is handled, and only with RESULT_OK and the extra set to true, in
        // which case every row is redrawn. Any other code or result is ignored.
        switch (requestCode) {
            case 2619:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.getBooleanExtra("profile-image-changed-key", false)) {
                        Timber.d("Refreshing list", new Object[0]);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    /**
     * The work is posted to the RecyclerView so it runs on the main thread after pending layout.
     * It looks up the community status row, marks it as loading and asks for the pending credit.
     * Success hands the id, the seconds left and the credit to the row; failure only clears the
     * loading flag. The casts expect a BaseActivity host and a SettingsCommunityStatusItem at the
     * index found.
     */
    private void refreshPendingCredit() {
        mSettingsRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                final int index = itemList.indexOfCommunityStatusItem();
                final SettingsCommunityStatusItem item = (SettingsCommunityStatusItem) itemList.get(index);
                item.setKarmaLoading(true);
                GetPendingCreditUseCase.create(TAG).fetchPendingCredit(
                        BaseActivity.class.cast(getActivity()).createRetrofit(),
                        new GetPendingCreditUseCase.Callback() {
                            @Override
                            public void onPendingCreditLoaded(String id, long secondsLeft, long pendingCredit) {
                                item.setSecondsLeft(id, secondsLeft, pendingCredit);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                item.setKarmaLoading(false);
                            }
                        });
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKarmaPendingTimeOverEvent(OnKarmaPendingTimeOverEvent event) {
        // Karma is raised and saved locally before the server is asked. For example, karma 100
        // with a pending credit of 3600 gives 3700. The failure callback leaves the raised value in
        // place.
        final long newKarma = EvbeVia.appUser().getUser().getKarma() + event.getPendingCredit();
        EvbeVia.appUser().getUser().setKarma(newKarma);
        EvbeVia.appUser().getUser().save();
        // Once karma has been raised, the pending id is sent to the server. On success the row is
        // given the next pending credit, if one exists.
        OnKarmaPendingTimeOverUseCase.create(TAG).requestCredit(
                BaseActivity.class.cast(getActivity()).createRetrofit(), event.getPendingId(),
                new OnKarmaPendingTimeOverUseCase.Callback() {
                    @Override
                    public void onFailure(Throwable throwable) {

                    }

                    @Override
                    public void onSuccess(BMUserPendingCredit credit) {
                        final SettingsCommunityStatusItem item = (SettingsCommunityStatusItem) itemList.get(
                                itemList.indexOfCommunityStatusItem());
                        // A returned credit, for example with 120 seconds left and 50 pending,
                        // restarts the row's countdown. A null credit sets a null id, -1 seconds
                        // and 0 credit.
                        if (credit != null) {
                            item.setSecondsLeft(credit.id, credit.secondsLeft, credit.pendingCredit);
                        }
                        else {
                            item.setSecondsLeft(null, -1, 0);
                        }
                    }
                });
    }

    /**
     * When this event arrives, the pending credit is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInfKarmaTimeOverEvent(OnInfKarmaTimeOverEvent event) {
        refreshPendingCredit();
    }

    /**
     * On success all three settings groups are converted and stored, and the state is marked
     * loaded. On failure the state is marked failed. The shown UI is touched only if the fragment
     * is resumed when the callback arrives.
     */
    private void loadNotificationSettings() {
        Timber.d("getNotificationSettings", new Object[0]);
        NotificationSettingsUseCase.create(TAG).fetchSettings(
                BaseActivity.class.cast(getActivity()).createRetrofit(),
                new NotificationSettingsUseCase.Callback() {
                    @Override
                    public void onSuccess(BMGetNotificationSettingsBody body) {
                        Timber.d("onGetNotificationSettingsSuccess", new Object[0]);
                        pushSettings = NotificationSettings.convert(body.getPushNotificationSettings());
                        facebookSettings = NotificationSettings.convert(body.getFacebookNotificationSettings());
                        emailSettings = NotificationSettings.convert(body.getEmailNotificationSettings());

                        settingsLoaded = true;
                        settingsFailed = false;

                        // If the fragment is not resumed, the settings are still stored but the
                        // spinner stays and awaitingSettings stays set.
                        if (isResumed()) {
                            if (awaitingSettings) {
                                awaitingSettings = false;
                                SettingsActivity.launch((BaseActivity) getActivity(), SettingsActivity.NOTIFICATIONS_SETTINGS);
                            }

                            hideRefreshing();
                        }
                    }

                    @Override
                    public void onFailure(final Throwable throwable) {
                        Timber.e(throwable, "onGetNotificationSettingsFailure");
                        settingsFailed = true;
                        settingsLoaded = false;

                        // The error dialog appears only when the user is waiting on the
                        // notifications row. A failure during a background fetch is silent.
                        if (isResumed() && awaitingSettings) {
                            hideRefreshing();
                            GenericYesNoDialogFragment dialog = GenericYesNoDialogFragment.newInstance(
                                    R.string.network_error_no_network_available_title,
                                    R.string.network_error_no_network_available_body,
                                    R.string.general_retry,
                                    R.string.general_cancel,
                                    new GenericYesNoDialogFragment.OnButtonClicked() {
                                        @Override
                                        public void onPositive(MaterialDialog dialog) {
                                            // Retry shows the spinner again and calls this method
                                            // again, so the user can retry any number of times.
                                            // Cancel does nothing and leaves awaitingSettings set.
                                            showRefreshing();
                                            loadNotificationSettings();
                                        }

                                        @Override
                                        public void onNegative(final MaterialDialog dialog) {

                                        }
                                    });
                            // With cancelling turned off, the dialog can only be closed through
                            // Retry or Cancel.
                            dialog.setCancelable(false);
                            dialog.showDialog(getActivity().getSupportFragmentManager());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingItemClickedEvent(OnSettingItemClickedEvent event) {
        // Dispatches on the row code in the event. Codes that are not listed do nothing.
        switch (event.getSettingItem()) {
            case 3:
                Timber.d("open country dialog", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("country"));

                final CountrySelectDialogFragment countryDialog = CountrySelectDialogFragment.newInstance();
                countryDialog.setOnCountryChangeListener(new CountrySelectDialogFragment.OnCountryChangeListener() {
                    @Override
                    public void onCountryChanged(AppLocale.BeepMeLocale country) {
                        countryDialog.dismiss();
                        // After a country change, the activity is rebuilt in the new language.
                        BeepMeTabActivity.class.cast(getActivity()).restartForNewLocale();
                    }
                });
                countryDialog.show(getActivity().getSupportFragmentManager(), CountrySelectDialogFragment.TAG);
                break;

            case 4:
                Timber.d("open notifications", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("notifications settings"));

                // Until the settings are loaded, the tap only marks the user as waiting and shows
                // the spinner. A new fetch starts only after a failed one; otherwise the success
                // callback of the earlier fetch opens the screen.
                if (!settingsLoaded) {
                    awaitingSettings = true;
                    if (settingsFailed) {
                        loadNotificationSettings();
                    }
                    showRefreshing();
                    break;
                }
                SettingsActivity.launch((BaseActivity) getActivity(), SettingsActivity.NOTIFICATIONS_SETTINGS);
                break;
            case 6:
                Timber.d("open more settings", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("more settings"));
                SettingsActivity.launch((BaseActivity) getActivity(), SettingsActivity.MORE_SETTINGS);
                break;
            case 10:
                Timber.d("open invite friends", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("invite friends"));
                InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.APP_INVITE, TAG, new InviteFriendsDialogFragment.Callback() {
                    @Override
                    public void onSelectionConfirmed(boolean canceled, int selectedFriendsCount) {
                    }

                    @Override
                    public void onDismissed() {
                    }
                }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
                break;
            case 12:
                Timber.d("open rate beepme", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("rate us"));
                RateUsDialogFragment.newInstance(TAG).show(getActivity().getSupportFragmentManager(),
                        RateUsDialogFragment.TAG);
                break;
            case 14:
                Timber.d("open contact support", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("contact us"));
                SupportUtil.contactSupport((BaseActivity)getActivity(), ((BaseActivity) getActivity()).createRetrofit(), "settings tab-contact us");
                break;
            case 15:
                Timber.d("open logout dialog", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("log out"));

                // The male strings are the defaults and are swapped for the female ones when the
                // user is not male.
                int title = R.string.settings_tab_logout_dialog_title_male;
                int text = R.string.settings_tab_logout_dialog_text_male;
                int positiveButton = R.string.settings_tab_logout_dialog_positive_button_male;
                boolean isMale = EvbeVia.appUser().isMale();
                if (!isMale) {
                    title = R.string.settings_tab_logout_dialog_title_female;
                    text = R.string.settings_tab_logout_dialog_text_female;
                    positiveButton = R.string.settings_tab_logout_dialog_positive_button_female;
                }
                GenericYesNoDialogFragment.newInstance(title, text,
                        positiveButton,
                        R.string.settings_tab_logout_dialog_negative_button,
                        new GenericYesNoDialogFragment.OnButtonClicked() {
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                Timber.d("logout", new Object[0]);
                                dialog.dismiss();
                                // The confirm action hands off to the activity's
                                // logout.
                                BeepMeTabActivity.class.cast(getActivity()).logout();
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                dialog.dismiss();
                                Timber.d("return", new Object[0]);
                            }
                        }).showDialog(getActivity().getSupportFragmentManager());
                break;
            case 21:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("terms of use"));
                Timber.d("open term of use", new Object[0]);
                CustomChromeTabActivity.openUrl((BaseActivity)getActivity(),
                        "http://docs.google.com/gview?embedded=true&url=http://www.app.example/privacy_policy/Terms_of_Use.pdf");
                break;
            case 23:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("privacy policy"));
                Timber.d("open privacy policy", new Object[0]);
                CustomChromeTabActivity.openUrl((BaseActivity)getActivity(),
                        "http://docs.google.com/gview?embedded=true&url=http://www.app.example/privacy_policy/privacy_policy.pdf");
                break;
            case 24:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("open source libs"));
                Timber.d("open open source libs", new Object[0]);
                CustomChromeTabActivity.openUrl((BaseActivity)getActivity(), "https://www.app.example/app/attributions");
                break;
            case 25:
                Timber.d("open version", new Object[0]);
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("version"));

                // Each tap counts down towards unlocking the development settings
                int counter = SharedPrefUtil.getInt(getContext(), "EvbeVia.SharedPref", "show_development_setting", 5);
                // With nothing stored, the read returns 5, so successive taps store 4, 3, 2, 1, 0
                // and then negative values.
                counter--;
                SharedPrefUtil.putInt(getContext(), "EvbeVia.SharedPref", "show_development_setting", counter);
                break;
            case 27:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("join beta group"));
                Timber.d("open become a tester activity", new Object[0]);
                BecomeATesterActivity.start((BaseActivity) getActivity());
                break;
            case 28:
                // This is the only listed case that sends no analytics event.
                BecomeAProDialogFragment.newInstance("settings tab").showDialog(getActivity().getSupportFragmentManager());
                break;
            case 29:
                EvbeVia.mixPanel.track(new BeepMeSettingsClickedEvent().source(TAG).clickedOn("development"));
                Timber.d("open development fragment", new Object[0]);
                SettingsActivity.launch((BaseActivity)getActivity(), SettingsActivity.DEV_SETTINGS);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingsCommunityItemClickedEvent(OnSettingsCommunityItemClickedEvent event) {
        // The checks are independent, so one event could open more than one dialog.
        if (event.isBeepCoinsItem()) {
            /*Add beep coins*/
            GetBonusCoinsDialogFragment dialog = GetBonusCoinsDialogFragment.newInstance("settings",
                    new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                        @Override
                        public void onAmountChanged() {
                            // Redraws every row after the coin amount changes.
                            adapter.notifyDataSetChanged();
                        }
                    });
            dialog.show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
        }
        if (event.isPointsItem()) {
            CommunityLeadersDialogFragment.newInstance("settings").show(getActivity().getSupportFragmentManager(),
                    CommunityLeadersDialogFragment.TAG);
        }
        if (event.isKarmaItem()) {
            BuyKarmaDialogFragment.newInstance(true, "Settings", new BuyKarmaDialogFragment.Callbacks() {
                @Override
                public void onConfirmed() {
                    // After a confirmed purchase, every row is redrawn and the pending credit is
                    // fetched again.
                    adapter.notifyDataSetChanged();
                    refreshPendingCredit();
                }

                @Override
                public void onDismissed() {

                }
            }).show(getActivity().getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRatingSelectedEvent(OnClickRatingSelectedEvent event) {
        // The row at position 1 is removed and the adapter is told about that exact position, so
        // the list and the adapter stay in step.
        itemList.remove(1);
        adapter.notifyItemRemoved(1);

        // A rating of 5 forces the other dialog to open. Any other rating, for example 3, opens
        // the rate-us dialog with that rating. In both cases the rating is then stored in shared
        // preferences.
        if (event.getRating() == 5) {
            LoveBeepMeOldDialogFragment.showForced((BaseActivity)getActivity(), TAG,
                    LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_RATE_APP_TIP);
        } else {
            RateUsDialogFragment.newInstance(TAG, event.getRating()).show(getActivity().getSupportFragmentManager(),
                    RateUsDialogFragment.TAG);
        }
        SharedPrefUtil.putInt(getContext(), "EvbeVia.SharedPref",
                "beepme_last_rated_star_number", event.getRating());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openUserProfileEvent(OpenUserProfileEvent event) {
        ProfileActivity.startFromFragment(this, event.getUserId(), event.getSource());
    }

    private void showRefreshing() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    private void hideRefreshing() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Left empty; visibility is handled in setUserVisibleHint.
     */
    @Override
    public void setPageSelected(boolean selected) {

    }

    /**
     * Each of these getters returns null until a fetch succeeds in some instance of this fragment.
     */
    public static NotificationSettings getPushSettings() {
        return pushSettings;
    }

    public static NotificationSettings getEmailSettings() {
        return emailSettings;
    }

    public static NotificationSettings getFacebookSettings() {
        return facebookSettings;
    }
}
