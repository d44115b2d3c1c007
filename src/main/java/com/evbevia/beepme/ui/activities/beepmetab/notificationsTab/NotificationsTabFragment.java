/*
 * Shows the user's notifications in a swipe-to-refresh list that is rebuilt from the local
 * database each time the presenter finishes a load. onViewCreated builds the presenter, the item
 * list and the adapter, and the presenter sits on the event bus only between onStart and onStop,
 * so click and retry events reach it only while the fragment is started. A load can start from a
 * swipe, from the page becoming visible, from a request flagged before the view existed, or from
 * an outside refreshNotifications call that waits for onResume. The presenter answers through
 * rebuildList or showNetworkError, and it reads the static visibleToUser flag before sending a
 * seen request.
 */
package com.evbevia.beepme.ui.activities.beepmetab.notificationsTab;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.UserNotification;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.BeepMeTabActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.notifications.UserNotificationItemList;
import com.evbevia.beepme.ui.adapters.notifications.UserNotificationsItemAdapter;
import com.evbevia.beepme.ui.interfaces.INotificationsTabView;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;

import java.util.Date;

import timber.log.Timber;

public class NotificationsTabFragment extends AbstractPageTabFragment implements INotificationsTabView {

    public static final String TAG = NotificationsTabFragment.class.getSimpleName();
    /**
     * Static so the presenter's delayed seen task can read the latest visibility hint; every
     * setUserVisibleHint call overwrites it.
     */
    public static Boolean visibleToUser = false;
    private UserNotificationItemList notificationList;

    private UserNotificationsItemAdapter adapter;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.notificationsRecyclerView)
    RecyclerView mUserNtfRecyclerView;

    /**
     * True once a load has started for the current view; onDestroyView resets it, so a recreated
     * view loads again when next shown.
     */
    private boolean initialized = false;
    private NotificationsTabFragmentPresenter presenter;
    /**
     * Sent date of the first entry from the last non-empty rebuild; while it stays null the
     * presenter skips the seen request.
     */
    private Date lastSentDate = null;
    /**
     * Set when the page becomes visible before the fragment is added; onViewCreated then starts
     * the load that setUserVisibleHint could not.
     */
    private boolean refreshPending;
    private boolean refreshOnResume = false;

    public static NotificationsTabFragment newInstance() {
        return new NotificationsTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notifications_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // A swipe starts a fetch; the indicator is cleared later by rebuildList or by the
        // presenter's failure path.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Timber.d("ON Refresh");
                presenter.loadNotifications();
            }
        });
        SwipeRefreshLayoutUtil.setup(mSwipeRefreshLayout);

        mUserNtfRecyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mUserNtfRecyclerView.setLayoutManager(linearLayoutManager);

        // The presenter exists only from here on, so it is null before the first onViewCreated;
        // the cast requires the host activity to be a BaseActivity.
        presenter = NotificationsTabFragmentPresenter.create(this, ((BaseActivity) getActivity()).createRetrofit());
        notificationList = new UserNotificationItemList();
        // The adapter wraps the same list instance, so later clear and add calls followed by
        // notifyDataSetChanged are what redraw it.
        adapter = new UserNotificationsItemAdapter(notificationList);
        mUserNtfRecyclerView.setAdapter(adapter);

        // Finishes a first load that was requested while the fragment was not yet added.
        if (refreshPending) {
            Timber.d("Not added - refreshing");
            showRefreshing();
            initialized = true;
            presenter.loadNotifications();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here relies on onViewCreated having already created the presenter.
        EvbeVia.BUS.register(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (refreshOnResume) {
            refreshOnResume = false;
            Timber.d("refreshNotifications - refreshing");
            showRefreshing();
            presenter.loadNotifications();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // A fetch may still be running, so the spinner is stopped here; otherwise it would keep
        // showing after the fragment comes back.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        EvbeVia.BUS.unregister(presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        initialized = false;
    }

    /**
     * Visible but not added defers the load; visible and added with no load since the view was
     * created starts one; visible after that schedules a seen request and refreshes the tab badge.
     * Becoming hidden only updates visibleToUser.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Timber.d("setUserVisibleHint - %b", isVisibleToUser);
        visibleToUser = isVisibleToUser;

        if (isVisibleToUser && !isAdded()) {
            refreshPending = true;
        } else if (isVisibleToUser && !initialized) {
            Timber.d("Not initialized - refreshing");
            showRefreshing();
            initialized = true;
            presenter.loadNotifications();
        } else if (presenter != null && visibleToUser) {
            presenter.markSeenDelayed(lastSentDate);
            BeepMeTabActivity.class.cast(getActivity()).refreshNotificationsTabBadge();
        }
    }

    @Override
    public void showRefreshing() {
        // Posted rather than set directly, so the change runs on the UI thread after pending
        // layout work.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                Timber.d("show progress bar");
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void hideRefreshing() {
        Timber.d("hide progress bar");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Reads every stored notification instead of the fetched batch. An empty table yields one
     * placeholder item at position 0, and a non-empty one stores the first entry's date as the
     * seen marker. With refresh true, the presenter schedules a seen request for that date; an
     * empty fetch passes false, so it schedules none.
     */
    @Override
    public void rebuildList(boolean refresh) {
        Timber.d("refresh notifications list");
        notificationList.clear();
        UserNotification.List userNotifications = UserNotification.getAllFromDB();
        if (userNotifications.isEmpty()) {
            notificationList.addNoNotifications(0);
            mUserNtfRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mUserNtfRecyclerView.setVisibility(View.VISIBLE);
            notificationList.addNotifications(userNotifications, notificationList.size());
            lastSentDate = userNotifications.get(0).getSentDate();
            if (refresh) {
                presenter.markSeenDelayed(userNotifications.get(0).getSentDate());
            }
        }
        adapter.notifyDataSetChanged();
        hideRefreshing();
    }

    /**
     * Replaces all content with a single error item; the presenter hides the spinner itself right
     * after this call.
     */
    @Override
    public void showNetworkError() {
        notificationList.clear();
        notificationList.addNetworkError();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshTabBadge() {
        BeepMeTabActivity.class.cast(getActivity()).refreshNotificationsTabBadge();
    }

    /**
     * The item argument is not used; the whole list is redrawn.
     */
    @Override
    public void refreshItem(IMultipleAdapterItem notificationItem) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void markNotificationOpened() {
        // Records in shared preferences that a notification was opened.
        SharedPrefUtil.putBoolean(getContext(), "EvbeVia.SharedPref", "open-notification-key", true);
    }

    @Override
    public void setPageSelected(boolean selected) {
        // Swipe-to-refresh works only while this page is the selected one.
        mSwipeRefreshLayout.setEnabled(selected);
    }

    public void removeFacebookLikeItem() {
        // The list returns the removed position, or -1 when there was no such item, so only an
        // actual removal is animated.
        int pos = notificationList.removeFacebookLikeItem();
        if (pos > -1) {
            adapter.notifyItemRemoved(pos);
        }
    }

    /**
     * Loads at once only when the fragment is resumed; otherwise the flag makes onResume start the
     * load and show the spinner.
     */
    public void refreshNotifications() {
        if (this.isResumed()) {
            // fragment is visible (not in background)
            if (mSwipeRefreshLayout != null) {
                Timber.d("refreshNotifications - refreshing");
                showRefreshing();
                presenter.loadNotifications();
            }
        } else {
            // fragment is in background - no need to update now but we need to show the new feed when it becomes visible.
            Timber.d("refreshNotifications - waiting for onResume");
            refreshOnResume = true;
        }
    }
}
