/*
 * Shows a full-width dialog with three tabbed, paged lists of community leaders: top, recent and
 * friends. getCustomView binds the views and then either builds the pager from lists it already
 * holds (restored or fetched earlier) or fetches them through CommunityLeadersUseCase. On success
 * the callback stores the lists and builds the pager; on failure it shows a toast and dismisses
 * the dialog. Event-bus handlers are registered between onStart and onStop, and they open
 * profiles, request the contacts permission or start Facebook sign-in. The tab listener is
 * attached between onResume and onPause and tracks tab changes.
 */
package com.evbevia.beepme.ui.dialogs.communityLeaders;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.UserCommunityLeader;
import com.evbevia.beepme.model.useCases.CommunityLeadersUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.busEvents.CommunityLeadersOpenUserProfileEvent;
import com.evbevia.beepme.ui.busEvents.OpenFindFriendsButtonEvent;
import com.evbevia.beepme.ui.busEvents.OpenSearchContactsButtonEvent;
import com.evbevia.beepme.ui.dialogs.AbstractGenericDialogFragment;
import com.evbevia.beepme.ui.dialogs.FacebookSignInDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.communityLeaders.adapter.CommunityLeadersItemList;
import com.evbevia.beepme.util.PermissionUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class CommunityLeadersDialogFragment extends AbstractGenericDialogFragment implements TabLayout.OnTabSelectedListener {

    public static final String TAG = CommunityLeadersDialogFragment.class.getSimpleName();
    /**
     * Package-private so the Icepick companion class can save and restore it. It is set only in
     * newInstance and is passed to analytics.
     */
    String mSource;

    @BindView(R.id.community_leaders_x_button)
    ImageView mXButton;
    @BindView(R.id.community_leaders_sliding_tabs)
    TabLayout mTabLayout;
    @BindView(R.id.community_leaders_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.community_leaders_progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.community_leaders_title)
    TextView mTitle;
    @BindView(R.id.community_leaders_tabs_bottom_divider)
    View mTabsBottomDivider;
    @BindView(R.id.community_leaders_support_button_container)
    RelativeLayout mSupportButton;
    @BindView(R.id.community_leaders_support_button_title)
    TextView mSupportButtonTitle;
    @BindView(R.id.community_leaders_support_button_subtitle)
    TextView mSupportButtonSubtitle;

    /**
     * These three stay null until restored or fetched. Only when all three are non-null does
     * getCustomView skip the network request.
     */
    ArrayList<UserCommunityLeader> mFriendsLeaders;
    ArrayList<UserCommunityLeader> mAllUsersLeaders;
    ArrayList<UserCommunityLeader> mRecentActivities;

    private CommunityLeadersItemList friendsList;
    private CommunityLeadersItemList topList;
    private CommunityLeadersItemList recentList;
    private CommunityLeadersPagerAdapter pagerAdapter;

    /**
     * When true and a pager adapter exists, setupPager notifies the existing adapters instead of
     * building a new pager.
     */
    private boolean needsRefresh = false;

    /**
     * The "opened" event is tracked each time an instance is created, even before the dialog is
     * shown.
     */
    public static CommunityLeadersDialogFragment newInstance(String source) {
        CommunityLeadersDialogFragment fragment = new CommunityLeadersDialogFragment();
        fragment.mSource = source;
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("community leaders dialog - opened", null, source));
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Event handlers below receive events only while the fragment is started.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // mTabLayout is null until getCustomView has bound the views, so the listener is attached
        // only once it exists.
        if (mTabLayout != null) {
            mTabLayout.addOnTabSelectedListener(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mTabLayout != null) {
            mTabLayout.removeOnTabSelectedListener(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override protected boolean isFullWidth() {
        return true;
    }

    @Override protected View getCustomView() {
        // The layout is inflated with no parent, and ButterKnife.bind must run before any bound
        // field below is used.
        View view = this.getActivity().getLayoutInflater().inflate(R.layout.dialog_community_leaders, null);
        ButterKnife.bind(this, view);

        // If even one list is missing, all three are fetched again.
        if (mFriendsLeaders != null && mAllUsersLeaders != null && mRecentActivities != null) {
            setupPager();
        } else {
            loadLeaders();
        }

        // The title and subtitle strings are chosen by the app user's gender.
        mSupportButtonTitle.setText(EvbeVia.appUser().isMale() ? R.string.community_leaders_dialog_support_button_title_male : R.string.community_leaders_dialog_support_button_title_female);
        mSupportButtonSubtitle.setText(EvbeVia.appUser().isMale() ? R.string.community_leaders_dialog_support_button_subtitle_male : R.string.community_leaders_dialog_support_button_subtitle_female);
        mSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The coins-changed callback is left empty, so this dialog does not react to a
                // change in the amount.
                GetBonusCoinsDialogFragment getBonusCoinsDialog = GetBonusCoinsDialogFragment.newInstance("community leaders dialog", new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
                    @Override public void onAmountChanged() {

                    }
                });
                getBonusCoinsDialog.show(CommunityLeadersDialogFragment.this.getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
            }
        });

        mXButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                CommunityLeadersDialogFragment.this.dismiss();
            }
        });

        return view;
    }

    // PRIVATE METHODS

    private void setupPager() {
        // Rebuilds the item lists from the raw leader lists. It is called from getCustomView when
        // the lists are already held, and from the load callback after they arrive.
        buildLists();

        if (this.needsRefresh && pagerAdapter != null) {
            Timber.d("community leaders - refreshing lists", new Object[0]);
            pagerAdapter.getRecentAdapter().notifyDataSetChanged();
            pagerAdapter.getFriendsAdapter().notifyDataSetChanged();
            pagerAdapter.getTopAdapter().notifyDataSetChanged();
            this.needsRefresh = false;
        } else {
            // Constructor order gives pages top, recent, friends at positions 0, 1, 2, which
            // matches the labels in onTabSelected.
            pagerAdapter = new CommunityLeadersPagerAdapter(getContext(), topList, friendsList, recentList);
            mViewPager.setAdapter(pagerAdapter);
            // A limit of 3 with only three pages keeps every page attached, whichever page is
            // current.
            mViewPager.setOffscreenPageLimit(3);

            // Tab labels come from the pager adapter's getPageTitle.
            mTabLayout.setupWithViewPager(mViewPager);
            // set the middle position tab as default (selected on opening)
            mViewPager.setCurrentItem(1);
        }
    }

    private void buildLists() {
        topList = CommunityLeadersItemList.create(mAllUsersLeaders, 0, null);
        // Only the friends list gets a tip type; the other two get null. For example, a user who
        // is not logged in to Facebook gets "fb_tip" here.
        friendsList = CommunityLeadersItemList.create(mFriendsLeaders, 2, getTipType());
        recentList = CommunityLeadersItemList.create(mRecentActivities, 1, null);
    }

    private void loadLeaders() {
        // The bar stays visible until the callback hides it, whether the fetch succeeds or fails.
        mProgressBar.setVisibility(View.VISIBLE);

        // The cast throws ClassCastException if the host activity is not a BaseActivity, and the
        // Retrofit instance comes from that activity.
        CommunityLeadersUseCase.newInstance(TAG).fetchCommunityLeaders(BaseActivity.class.cast(this.getActivity()).createRetrofit(), new CommunityLeadersUseCase.Callback() {
            @Override
            public void onLeadersLoaded(UserCommunityLeader.List friends, UserCommunityLeader.List allUsers, UserCommunityLeader.List recent) {
                Timber.d("community leaders download successfully", new Object[0]);
                // Results that arrive after the dialog is no longer added are dropped. The lists
                // then stay null, so the next getCustomView fetches again.
                if (CommunityLeadersDialogFragment.this.isAdded()) {
                    mProgressBar.setVisibility(View.GONE);

                    // The lists are stored before setupPager, because buildLists reads these
                    // fields.
                    CommunityLeadersDialogFragment.this.mFriendsLeaders = friends;
                    CommunityLeadersDialogFragment.this.mAllUsersLeaders = allUsers;
                    CommunityLeadersDialogFragment.this.mRecentActivities = recent;

                    setupPager();
                }

            }

            @Override
            public void onError(Throwable error) {
                // An error that arrives after the dialog is no longer added is ignored silently.
                if (CommunityLeadersDialogFragment.this.isAdded()) {
                    Timber.e(error, "Error: could not get community leaders");
                    mProgressBar.setVisibility(View.GONE);
                    showNetworkError();
                    // dismissAllowingStateLoss lets the dismissal go ahead even if the activity's
                    // state has already been saved.
                    CommunityLeadersDialogFragment.this.dismissAllowingStateLoss();
                }

            }
        });
    }

    // BUS EVENTS

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void communityLeadersOpenUserProfileEvent(CommunityLeadersOpenUserProfileEvent event) {
        // Opens the profile for the event's user id and passes the event's source along.
        ProfileActivity.startWithIdentifier(this.getBaseActivity(), event.getUserId(), event.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openSearchContactsButtonEvent(OpenSearchContactsButtonEvent event) {
        // The answer arrives in onRequestPermissionsResult with the same request code, 1332.
        requestContactsPermission();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openFindFriendsButtonEvent(OpenFindFriendsButtonEvent event) {
        // Only a successful login changes this dialog, by removing the first friends entry;
        // failure and cancel do nothing here.
        FacebookSignInDialogFragment.newInstance(new FacebookSignInDialogFragment.Callbacks() {
            @Override public void onFacebookLogInSuccess() {
                removeFriendsTip();
            }
            @Override public void onFacebookLogInFailure() {
            }
            @Override public void onFacebookLogInCancel() {
            }
        }).showDialog(this.getActivity().getSupportFragmentManager());
    }

    // PRIVATE METHODS

    private void showNetworkError() {
        Toast.makeText(getContext(), R.string.network_error_message, Toast.LENGTH_LONG).show();
    }

    public String getTipType() {
        // Checks run in order. For example, a user logged in to Facebook who has not granted
        // READ_CONTACTS gets "contact_tip", and one with both gets "no_tip".
        return !EvbeVia.appUser().isFacebookLoggedIn() ? "fb_tip" : !hasContactsPermission() ? "contact_tip" : "no_tip";
    }

    private boolean hasContactsPermission() {
        return ActivityCompat.checkSelfPermission(this.getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestContactsPermission() {
        // Requesting through the fragment routes the result to this fragment's
        // onRequestPermissionsResult and not to the activity's.
        requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 1332);
    }

    private void onContactsPermissionGranted() {
        removeFriendsTip();
    }

    private void removeFriendsTip() {
        // Relies on setupPager having run, since friendsList and pagerAdapter are assigned only
        // there. The entry is removed from the data before notifying, so the adapter sees the new
        // size.
        this.friendsList.remove(0);
        pagerAdapter.getFriendsAdapter().notifyItemRemoved(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any other request code is passed to the superclass unchanged.
        if (requestCode == 1332) {
            Timber.i("Received response for READ_CONTACTS permission request.");

            if (PermissionUtil.allGranted(grantResults)) {
                // We have permission, do the thing!
                Timber.i("READ_CONTACTS permission was GRANTED.");
                onContactsPermissionGranted();
            } else {
                Timber.i("READ_CONTACTS permission was NOT granted.");
                // On denial the friends entry stays in place and the user sees a message.
                Toast.makeText(getContext(), R.string.permission_read_contacts_deny_msg, Toast.LENGTH_LONG).show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A position outside 0–2 leaves tabType empty, and the event is still tracked.
        String tabType = "";
        switch (tab.getPosition()) {
            case 0:
                tabType = "top";
                break;
            case 1:
                tabType = "recent";
                break;
            case 2:
                tabType = "friends";
                break;
        }
        // The source is null here, unlike the "opened" event, which carries mSource.
        EvbeVia.mixPanel.track(TypeSourceEvent.newInstance("community leaders dialog - change tabs", null, null)
                .addKeyValue("tab", tabType));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
