/*
 * Hosts the tabbed main screen. onCreate binds views, creates the presenter, builds the tabs and
 * the floating buttons, and handles the launch intent only on first creation; onNewIntent handles
 * each later intent. The event bus, registered between onStart and onStop, brings group count
 * changes, notification sync changes and clicks from the groups tab. hasGroups and the current tab
 * together decide which floating buttons show. Tab badges are read from the database on every
 * resume and after some events, while push extras can set them directly. Screens started for the
 * groups tab report back through onActivityResult, which may reload that tab's rides.
 */
package com.evbevia.beepme.ui.activities.beepmetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ChatConversation;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.chatTab.ChatTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.GroupsTabFragment;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.messenger.MessengerActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.search.SearchActivity;
import com.evbevia.beepme.ui.busEvents.OnClickEditRideEvent;
import com.evbevia.beepme.ui.busEvents.OnRegularDestinationClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnUserMasterRouteReloadedEvent;
import com.evbevia.beepme.ui.busEvents.OnUserNotificationSyncAdapterStateChangedEvent;
import com.evbevia.beepme.ui.busEvents.OpenPostEvent;
import com.evbevia.beepme.ui.dialogs.FriendJoinedBonusDialogFragment;
import com.evbevia.beepme.ui.dialogs.GroupPickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.NewAppVersionDialogFragment;
import com.evbevia.beepme.ui.interfaces.IBeepMeTabActivityView;
import com.evbevia.beepme.ui.toolbars.BeepMeTabToolbar;
import com.evbevia.beepme.ui.views.TabCustomViewLayout;
import com.evbevia.beepme.util.InAppBilling.IabHelper;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * The main screen after login: five tabs (0 groups, 1 notifications, 2 chat, 3 partners,
 * 4 settings) under a toolbar with search, and on the groups tab a menu of floating buttons to
 * join a group or post a ride. Push notifications open it with extras that pick a tab or are
 * handed on to the tab they are for.
 */
public class BeepMeTabActivity extends BaseActivity implements IBeepMeTabActivityView {

    /**
     * Returned by getLogTag for the base class's logging.
     */
    private static final String TAG = BeepMeTabActivity.class.getSimpleName();

    /**
     * These positions index TAB_ICONS, TAB_TITLES and tabViews, so all three arrays must keep this
     * order.
     */
    public static final int GROUPS_TAB = 0;
    public static final int NOTIFICATIONS_TAB = 1;
    public static final int CHAT_TAB = 2;
    public static final int PARTNERS_TAB = 3;
    public static final int SETTINGS_TAB = 4;

    /**
     * Intent extra set by openBeepMeTab and read only on first creation.
     */
    private static final String JUST_REGISTERED_KEY = "just-registered";

    /**
     * True between onResume and onPause. Chat pushes are shown at once while it is set.
     */
    public static boolean isResumed = false;

    @BindView(R.id.beep_me_tab_toolbar)
    BeepMeTabToolbar mToolBar;
    @BindView(R.id.sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.fab)
    FloatingActionMenu mMainFabMenu;
    @BindView(R.id.no_groups_fab)
    FloatingActionButton mNoGroupsFab;
    @BindView(R.id.join_group_fab_button)
    FloatingActionButton mJoinGroupFab;
    @BindView(R.id.offer_ride_fab_button)
    FloatingActionButton mOfferRideFab;
    @BindView(R.id.find_ride_fab_button)
    FloatingActionButton mFindRideFab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.appbar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Its length sizes tabViews, and setupTabs indexes it by tab position, so it needs one entry
     * for every tab the adapter provides.
     */
    private static final int[] TAB_ICONS = {
            R.drawable.ic_tab_groups_selector,
            R.drawable.ic_tab_notifications_selector,
            R.drawable.ic_tab_chat_selector,
            R.drawable.ic_tab_partners_selector,
            R.drawable.ic_tab_settings_selector
    };

    /**
     * Indexed by position in onTabSelected to set the toolbar title.
     */
    private static final int[] TAB_TITLES = {
            R.string.beep_me_tab_groups_title,
            R.string.beep_me_tab_notifications_title,
            R.string.beep_me_tab_chat_title,
            R.string.beep_me_tab_partners_title,
            R.string.beep_me_tab_settings_title
    };

    /**
     * Created in onCreate; it runs the app version check and calls back showNewVersionDialog.
     */
    private BeepMeTabActivityPresenter presenter;
    private TabFragmentPagerAdapter tabAdapter;
    /**
     * Filled in setupTabs; the badge methods index it directly, so they rely on setupTabs having
     * run first.
     */
    private final TabCustomViewLayout[] tabViews = new TabCustomViewLayout[TAB_ICONS.length];
    /**
     * Seeded from the database in onCreate, then kept current by OnUserMasterRouteReloadedEvent.
     */
    private boolean hasGroups;

    /**
     * Opens the tabs. A user who has just signed up is sent on to the join-group wizard.
     */
    public static void openBeepMeTab(Activity activity, boolean justRegistered) {
        Intent intent = new Intent(activity, BeepMeTabActivity.class);
        // A false value also opens the plain tab screen without the wizard.
        intent.putExtra(JUST_REGISTERED_KEY, justRegistered);
        activity.startActivity(intent);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beep_me_tab);
        ButterKnife.bind(this);

        presenter = BeepMeTabActivityPresenter.create(this);

        mToolBar.setOnToolbarIconsClickListener(new BeepMeTabToolbar.OnToolbarIconsClickListener() {
            @Override
            public void onSearchClick() {
                SearchActivity.start(BeepMeTabActivity.this);
            }
        });

        // The tabs have to exist before updateFabs and the badge refreshes, since those read the
        // pager's current item and tabViews.
        setupTabs();
        setupFabs();

        // Any active route counts as having groups.
        hasGroups = !UserMasterRoute.getAllActiveUserMasterRoutes().isEmpty();
        updateFabs();

        // After a rotation or a process restore savedInstanceState is non-null, so the wizard and
        // the push extras are not handled a second time.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra(JUST_REGISTERED_KEY, false)) {
                Timber.i("new user - opening join group wizard");
                JoinGroupWizardActivity.startWithNewUserFlow(this, true);
            }
            handlePushExtras(getIntent());
        }

        // Runs on every creation, recreations included.
        presenter.checkAppVersion();
        IabHelper.saveSkuDetails(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest push for any later reads.
        setIntent(intent);
        handlePushExtras(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events posted while the screen is stopped are not delivered here; onResume then rebuilds
        // the badges from the database.
        EvbeVia.BUS.register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
        // All three badges are rebuilt from stored counts, which replaces any number a push set
        // directly.
        refreshNotificationsTabBadge();
        refreshChatTabBadge();
        refreshPartnersTabBadge();
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the flag is already false while the base class pauses.
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onStop() {
        EvbeVia.BUS.unregister(this);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open menu, then returns to the groups tab, and leaves the screen
        // only from the groups tab with the menu closed.
        if (mMainFabMenu.isOpened()) {
            mMainFabMenu.close(true);
        } else if (mViewPager.getCurrentItem() != GROUPS_TAB) {
            mViewPager.setCurrentItem(GROUPS_TAB);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Screens started for the groups tab answer here (the tab starts them through this activity).
     * Any of them may ask for the groups to be reloaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A missing result intent counts as no refresh request. For example, request 704 with
        // RESULT_OK and no extra still refreshes, while request 89 with RESULT_OK refreshes only
        // if the extra is true.
        boolean needsRefresh = data != null && data.getBooleanExtra("need-to-refresh-key", false);
        switch (requestCode) {
            case 7243:
                // join group wizard (it opens its new post itself)
                break;
            case 1274:
            case 704:
                // missing phone (a verified phone removes the groups tab tip) and a group's
                // notification level
                needsRefresh = needsRefresh || resultCode == RESULT_OK;
                break;
            case 89:
            case 7291:
            case 1352:
                // route, join group, search
                break;
            default:
                // results of screens the tab fragments started themselves went to those fragments
                needsRefresh = false;
                break;
        }

        if (needsRefresh) {
            GroupsTabFragment groupsTab = (GroupsTabFragment) getTabFragment(GROUPS_TAB);
            // A groups fragment that is not attached is skipped, so reloadRides only runs on a
            // live tab.
            if (groupsTab != null && groupsTab.isAdded()) {
                groupsTab.reloadRides();
            }
        }
    }

    // Tabs
    // ---------------------------------------------------------------------------------------------

    private void setupTabs() {
        tabAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(tabAdapter);
        // Every tab stays alive, so switching back shows it as it was.
        mViewPager.setOffscreenPageLimit(tabAdapter.getCount() - 1);
        mTabLayout.setupWithViewPager(mViewPager);

        // After setupWithViewPager the tab count equals the adapter's count, and tabViews has
        // TAB_ICONS.length slots, so the adapter must not offer more tabs than there are icons.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabCustomViewLayout tabView = new TabCustomViewLayout(this);
            tabView.setImageSelector(TAB_ICONS[i]);
            tabViews[i] = tabView;
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabView);
            }
        }

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Title, selection state and floating buttons all follow the newly selected tab.
                onTabSelected(position);
            }
        });
        // The listener fires only on changes, so the first page is applied by hand.
        onTabSelected(mViewPager.getCurrentItem());
    }

    private void onTabSelected(int position) {
        Timber.d("tab selected - %d", position);
        mToolBar.setText(TAB_TITLES[position]);
        // Expanding the app bar brings the toolbar back if the previous tab had scrolled it away.
        mAppBarLayout.setExpanded(true, true);
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(i == position);
            AbstractPageTabFragment fragment = getTabFragment(i);
            // A fragment with no view yet gets no setPageSelected call.
            if (fragment != null && fragment.getView() != null) {
                fragment.setPageSelected(i == position);
            }
        }
        updateFabs();
    }

    /**
     * The tab's fragment, also one the fragment manager restored; null before it is made.
     */
    private AbstractPageTabFragment getTabFragment(int position) {
        // After recreation the fragment manager may already hold the restored fragment under its
        // tag, so that lookup comes before the adapter's cache.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabAdapter.makeFragmentTag(mViewPager.getId(), position));
        if (fragment instanceof AbstractPageTabFragment) {
            return (AbstractPageTabFragment) fragment;
        }
        // May return null when the position has never been created.
        return tabAdapter.getCachedFragment(position);
    }

    private void selectTab(int position) {
        // Jumps without the scroll animation, which also fires onTabSelected through the listener.
        mViewPager.setCurrentItem(position, false);
    }

    public void refreshNotificationsTabBadge() {
        // Reads the stored count on each call; push extras and events call these methods to keep
        // the badges current.
        tabViews[NOTIFICATIONS_TAB].setBadgeNumber(UserNotification.getUnseenNotificationsNumber());
    }

    public void refreshChatTabBadge() {
        tabViews[CHAT_TAB].setBadgeNumber(ChatConversation.getUnseenConversationNumber());
    }

    public void refreshPartnersTabBadge() {
        tabViews[PARTNERS_TAB].setBadgeNumber(PartnerRequest.getPartnerRequestsNumber());
    }

    // Floating buttons
    // ---------------------------------------------------------------------------------------------

    private void setupFabs() {
        // A tap outside the open menu closes it.
        mMainFabMenu.setClosedOnTouchOutside(true);

        View.OnClickListener joinGroupListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainFabMenu.close(true);
                // false, unlike the just-registered start in onCreate, keeps the wizard out of its
                // new-user flow.
                JoinGroupWizardActivity.startWithNewUserFlow(BeepMeTabActivity.this, false);
            }
        };
        mNoGroupsFab.setOnClickListener(joinGroupListener);
        mJoinGroupFab.setOnClickListener(joinGroupListener);

        mOfferRideFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainFabMenu.close(true);
                postARide(true);
            }
        });

        mFindRideFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainFabMenu.close(true);
                postARide(false);
            }
        });
    }

    /**
     * A ride is posted in one of the user's groups, so the group is picked first.
     */
    private void postARide(final boolean isDriver) {
        // isDriver goes both to the picker and to the ride dialog, so offer and find lead to the
        // matching form.
        GroupPickerDialogFragment.newInstance(isDriver)
                .setOnGroupSelectedListener(new GroupPickerDialogFragment.OnGroupSelectedListener() {
                    @Override
                    public void onNewGroupClicked() {
                        JoinGroupWizardActivity.startWithNewUserFlow(BeepMeTabActivity.this, false);
                    }

                    @Override
                    public void onGroupSelected(UserMasterRoute route) {
                        // The chosen route becomes the group the ride is posted in.
                        PostARideDialogFragment.newInstanceForRide(BeepMeTabActivity.this, route, isDriver)
                                .show(getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
                    }
                })
                .showDialog(getSupportFragmentManager());
    }

    /**
     * The buttons belong to the groups tab: the menu when the user has groups, otherwise the
     * single join-group button.
     */
    private void updateFabs() {
        // The outcome is a three-way choice. On the groups tab with groups, the menu shows. On the
        // groups tab without groups, only the single join button shows. On any other tab, both are
        // hidden.
        boolean groupsTab = mViewPager.getCurrentItem() == GROUPS_TAB;
        if (groupsTab && hasGroups) {
            mMainFabMenu.showMenu(true);
        } else {
            // The menu is closed without animation before it is hidden, so an expanded menu does
            // not come back open.
            mMainFabMenu.close(false);
            mMainFabMenu.hideMenu(true);
        }
        if (groupsTab && !hasGroups) {
            mNoGroupsFab.show(true);
        } else {
            mNoGroupsFab.hide(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMasterRouteReloadedEvent(OnUserMasterRouteReloadedEvent event) {
        // The event carries the number of active groups.
        hasGroups = event.getRouteCount() > 0;
        // The buttons switch at once, for example to the menu when the first group is joined.
        updateFabs();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserNotificationSyncAdapterStateChangedEvent(OnUserNotificationSyncAdapterStateChangedEvent event) {
        // The event only signals a change, and the count is read again from the database.
        refreshNotificationsTabBadge();
    }

    /**
     * A regular destination (university, work, family) on the groups tab: the wizard sets up its route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegularDestinationClickedEvent(OnRegularDestinationClickedEvent event) {
        JoinGroupWizardActivity.startWithNewUserFlow(this, false);
    }

    /**
     * An active ride's edit on the groups tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickEditRideEvent(OnClickEditRideEvent event) {
        // The post from the event is opened in the ride dialog for editing.
        PostARideDialogFragment.newInstanceForEdit(this, event.getPost()).show(getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
    }

    /**
     * An active ride's riders on the groups tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPostEvent(OpenPostEvent event) {
        // Source and position come from the event unchanged.
        PostActivity.launchPostWithoutRoute(this, event.getPostId(), false, false, event.getSource(), event.getPosition());
    }

    // Push extras
    // ---------------------------------------------------------------------------------------------

    /**
     * Hands what a notification brought to the tab it is for.
     */
    private void handlePushExtras(Intent intent) {
        Bundle extras = intent.getExtras();
        // An intent without extras changes nothing.
        if (extras == null) {
            return;
        }

        // partner requests
        if (extras.containsKey("num-of-partners-requests")) {
            // The pushed count is shown as is until the next onResume replaces it with the stored
            // count.
            tabViews[PARTNERS_TAB].setBadgeNumber(extras.getInt("num-of-partners-requests", 0));
        }
        // Selecting the tab is separate from the badge, so a push can do either or both.
        if (extras.getBoolean("open-partners-request", false)) {
            selectTab(PARTNERS_TAB);
        }

        // a friend joined through the user's referral
        String referralUserId = extras.getString("friend-signup-referral-user-id");
        // Both dismiss callbacks are empty, so closing or claiming leaves this screen unchanged.
        if (referralUserId != null) {
            FriendJoinedBonusDialogFragment.newInstance(referralUserId, "friend signup referral notification",
                    new FriendJoinedBonusDialogFragment.OnDialogDismissListener() {
                        @Override
                        public void onDismissed() {
                        }

                        @Override
                        public void onClaimed() {
                        }
                    }).showDialog(getSupportFragmentManager());
        }

        // chat
        String conversationId = extras.getString("notification-chat-conversation-id");
        // Chat extras are handled only when a conversation id is present.
        if (conversationId != null) {
            handleChatExtras(conversationId, extras);
        }
    }

    private void handleChatExtras(String conversationId, Bundle extras) {
        String systemMessage = extras.getString("notification-chat-system-message-seen");
        ChatTabFragment chatTab = (ChatTabFragment) getTabFragment(CHAT_TAB);
        // The tab counts as ready only once its fragment has a view; before that, messages for it
        // are not passed on.
        boolean chatTabReady = chatTab != null && chatTab.getView() != null;

        // A system message takes precedence over the other chat cases, and it is dropped if the
        // chat tab is not ready.
        if (systemMessage != null) {
            if (chatTabReady) {
                chatTab.handleSystemMessage(systemMessage, conversationId, null);
            }
        } else if (extras.getBoolean("notification-chat-open-conversation", false)) {
            Timber.i("opening conversation %s", conversationId);
            selectTab(CHAT_TAB);
            // Opening the conversation works even when the chat tab has no view yet, since only
            // the tab selection and the messenger start are needed.
            MessengerActivity.openFromConversation(this, conversationId, false, "notification");
        } else if (chatTabReady) {
            chatTab.handleNewMessageInConversation(conversationId);
        }
        // Runs in every chat case, so the badge reflects the stored unseen count afterwards.
        refreshChatTabBadge();
    }

    // Flows asked for by the tabs and the presenter
    // ---------------------------------------------------------------------------------------------

    /**
     * The presenter's version check found this version out of date; isSupported says whether it
     * still works, and only then may the user close the update dialog.
     */
    @Override
    public void showNewVersionDialog(Boolean isSupported) {
        // Boolean.TRUE.equals treats null as false, so a null isSupported gives the dialog the
        // user cannot close.
        NewAppVersionDialogFragment.newInstance(Boolean.TRUE.equals(isSupported))
                .show(getSupportFragmentManager(), NewAppVersionDialogFragment.TAG);
    }

    /**
     * After a country change the screen is built again in the new language.
     */
    public void restartForNewLocale() {
        // recreate builds the activity again with a non-null savedInstanceState, so the launch
        // extras are not handled again.
        recreate();
    }
}
