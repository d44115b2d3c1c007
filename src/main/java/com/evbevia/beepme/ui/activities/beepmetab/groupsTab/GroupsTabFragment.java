/*
 * Shows the user's groups as a swipe-to-refresh RecyclerView and serves as the view side of a
 * GroupsTabFragmentPresenter, which loads the data and calls back through the IRidesTabView
 * methods. The presenter and the adapter, which is built from the presenter's item list, are
 * created in onViewCreated; the presenter is registered on the app event bus only between onStart
 * and onStop. Two flags, dataRequested and refreshStopped, decide whether becoming visible or
 * resuming starts a full download or only a reload. The remaining callbacks react to item actions
 * by opening activities or dialogs, recording tip dates in shared preferences, or marking rows
 * deleted locally and requesting a sync.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.MissingPhoneEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.RateFriendsPopupEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareGroupEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.VerifyMyProfilePopupEvent;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.NewPostUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.beepmetab.AbstractPageTabFragment;
import com.evbevia.beepme.ui.activities.beepmetab.groupsTab.items.GroupContainerItem;
import com.evbevia.beepme.ui.activities.joinGroupWizard.JoinGroupWizardActivity;
import com.evbevia.beepme.ui.activities.masterRoute.JoinGroupActivity;
import com.evbevia.beepme.ui.activities.missingPhone.MissingPhoneActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.ratingCarousel.RatingCarouselActivity;
import com.evbevia.beepme.ui.activities.route.RouteActivity;
import com.evbevia.beepme.ui.activities.routeNotifications.RouteNotificationActivity;
import com.evbevia.beepme.ui.activities.verifyProfile.VerifyYourProfileDialogActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.dialogs.CompleteActionUsingDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.evbevia.beepme.ui.interfaces.IRidesTabView;
import com.evbevia.beepme.ui.snackBar.SnackbarFactory;
import com.evbevia.beepme.util.ShareUtil;
import com.evbevia.beepme.util.SharedPrefUtil;
import com.evbevia.beepme.util.SwipeRefreshLayoutUtil;
import com.evbevia.beepme.util.SyncUtil;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Groups tab fragment
 */
public class GroupsTabFragment extends AbstractPageTabFragment implements IRidesTabView {

    /**
     * Used as the tag for the dialogs and the post use case this fragment creates.
     */
    private static final String TAG = GroupsTabFragment.class.getSimpleName();

    public static GroupsTabFragment newInstance() {
        return new GroupsTabFragment();
    }

    @BindView(R.id.groupsList) RecyclerView mGroupsList;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeLayout;

    /**
     * Null until onViewCreated runs; every lifecycle and view callback below dereferences it.
     */
    private GroupsTabFragmentPresenter presenter;
    private GroupsItemsAdapter adapter;
    /**
     * True from the call to presenter.downloadRides() until hideLoading or onStop clears it, so a
     * second download is not started while one is pending.
     */
    private boolean dataRequested = false;
    /**
     * Set by hideLoading once a load has finished; while true, onResume calls reloadRides instead
     * of downloading. onStop (when a request was pending) and onDestroyView clear it.
     */
    private boolean refreshStopped = false;

    /**
     * onCreateView method of the fragment called by the system
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rides_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.i("view created");
        ButterKnife.bind(this, view);

        // The host must be a BaseActivity, because the presenter needs its Retrofit instance; any
        // other host makes the cast throw ClassCastException.
        presenter = GroupsTabFragmentPresenter.create(this, getContext(),
                BaseActivity.class.cast(getActivity()).createRetrofit());
        // The presenter has to exist before this line, because the adapter is built from its item
        // list.
        adapter = new GroupsItemsAdapter(presenter.getItemList());
        // A pull shows the spinner and asks the presenter to fetch the routes; the spinner stays
        // on until the presenter calls hideLoading.
        mSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showRefreshing();
                presenter.fetchUserMasterRoutes();
            }
        });
        SwipeRefreshLayoutUtil.setup(mSwipeLayout);
        mGroupsList.setAdapter(adapter);
        mGroupsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A ViewPager can call this before the fragment is attached, so the flags and isAdded()
        // stop a download from starting too early or twice.
        if (isVisibleToUser && !refreshStopped && !dataRequested) {
            if (!isAdded()) {
                Timber.d("isAdded=false, waiting...", new Object[0]);
                // not added yet; onResume() requests the data once the fragment is added
            } else {
                dataRequested = true;
                presenter.downloadRides();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("Starting", new Object[0]);
        // Registered here and unregistered in onStop, so the presenter receives bus events only
        // while the fragment is started.
        EvbeVia.BUS.register(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // download when nothing is pending yet, otherwise reload the routes
        if (!refreshStopped && !dataRequested) {
            dataRequested = true;
            presenter.downloadRides();
        } else {
            // Reached when a download is pending or a load has already finished (refreshStopped
            // true); in that case only loadUserMasterRoutes runs, not downloadRides.
            reloadRides();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resets the flags only when a request is still pending. If the user leaves mid-download,
        // dataRequested and refreshStopped both become false, so the next onResume starts a fresh
        // download.
        if (dataRequested) {
            refreshStopped = false;
            dataRequested = false;
            presenter.resetPendingRequests();
        }
        EvbeVia.BUS.unregister(presenter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the finished-load flag when the view is torn down; dataRequested is left as it
        // is.
        refreshStopped = false;
    }

    @Override
    public void refreshList() {
        // Redraws every row; no per-item change is reported.
        adapter.notifyDataSetChanged();
    }

    public void reloadRides() {
        presenter.loadUserMasterRoutes();
    }

    @Override
    public void openRoute(final String rideId, final RouteActivity.RideType rideType,
                               final String startPointAddress, final String endPointAddress, int totalPassengers) {
        Intent intent = RouteActivity.createRouteIntent(getContext(), rideId, rideType, startPointAddress,
                endPointAddress, totalPassengers);
        // Started on the activity, so the result with request code 89 reaches the host activity's
        // onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(intent, 89);
    }

    @Override
    public void removeItemAt(int position) {
        // A negative position, such as -1 for an item not found, leaves the list unchanged.
        if (position > -1) {
            adapter.removeAt(position);
        }
    }

    @Override
    public void showPostARideDialog(UserMasterRoute userRoute, boolean isDriver) {
        PostARideDialogFragment.newInstanceForRide(getContext(), userRoute, isDriver).show(
                getActivity().getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
    }

    @Override
    public void reloadItem(IMultipleAdapterItem item) {
        adapter.reloadItem(item);
    }

    @Override
    public void dismissTip(GroupsItemList.ItemType type, int position) {
        // The tip row is removed first. Only the four tip types below then record a last-seen date
        // in "EvbeVia.SharedPref" and send a dismissed event; any other type is only removed.
        if (position > -1) {
            adapter.removeAt(position);
        }
        
        //Check if verify my profile
        if (type == GroupsItemList.ItemType.UNVERIFIED) {
            SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "verify_my_profile_popup_last_seen", DateTime.now().toDate());
            EvbeVia.mixPanel.track(new VerifyMyProfilePopupEvent("Verify my profile - Dismissed").dismissed());
        }

        //Check if missing phone is shown
        if (type == GroupsItemList.ItemType.MISSING_PHONE) {
            SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "missing_phone_popup_last_seen", DateTime.now().toDate());
            EvbeVia.mixPanel.track(new MissingPhoneEvent("Missing Phone - Dismissed").dismissed());
        }
        
        //Check if rate friends is shown
        if (type == GroupsItemList.ItemType.RATE_FRIENDS) {
            SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "rate-friends-popup-last-seen", DateTime.now().toDate());
            EvbeVia.mixPanel.track(new RateFriendsPopupEvent("Rate friends popup - Dismissed").dismissed());
        }
        
        //Check if rate app is shown
        if (type == GroupsItemList.ItemType.RATE_APP) {
            SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "rate-app-popup-last-seen", DateTime.now().toDate());
            EvbeVia.mixPanel.track(new RateFriendsPopupEvent("Rate app popup - Dismissed").dismissed());
        }
    }

    @Override
    public void openTip(int position, GroupsItemList.ItemType type, int starsNumber) {
        // Clicking a tip removes its row before opening its target. starsNumber is read only in
        // the RATE_APP case.
        if (position > -1) {
            adapter.removeAt(position);
        }

        // open the screen that belongs to the clicked tip
        switch (type) {
            case MISSING_PHONE:
                MissingPhoneActivity.startFromActivity((BaseActivity) getActivity());
                break;

            case UNVERIFIED:
                VerifyYourProfileDialogActivity.start((BaseActivity) getActivity(),
                        "groups tab");
                break;
            case RATE_FRIENDS:
                // A click also records the last-seen date, as dismissing does in dismissTip.
                // MISSING_PHONE and UNVERIFIED record no date here.
                SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "rate-friends-popup-last-seen", DateTime.now().toDate());
                RatingCarouselActivity.startWithServerFriends((BaseActivity) getActivity(), true,
                        "rate fb friends banner");
                break;
            case RATE_APP:
                SharedPrefUtil.putDate(getContext(), "EvbeVia.SharedPref", "rate-app-popup-last-seen", DateTime.now().toDate());
                // Five stars open the forced love dialog. Any other count, for example 3, opens
                // RateUsDialogFragment with 3; in both cases the count is then stored under
                // "beepme_last_rated_star_number".
                if(starsNumber == 5) {
                    LoveBeepMeOldDialogFragment.showForced((BaseActivity) getActivity(), TAG,
                            LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_RATE_APP_TIP);
                } else {
                    RateUsDialogFragment.newInstance(TAG, starsNumber).show(
                            getActivity().getSupportFragmentManager(), RateUsDialogFragment.TAG);
                }
                // TODO should we handle user rated earlier?
                SharedPrefUtil.putInt(getContext(), "EvbeVia.SharedPref", "beepme_last_rated_star_number", starsNumber);
                break;
            default:
                break;
        }
    }

    @Override
    public void showRouteNotifications(UserMasterRoute userMasterRoute) {
        //Show Notifications
        RouteNotificationActivity.start((BaseActivity) getActivity(), userMasterRoute.getId());
    }

    @Override
    public void openJoinGroupWizard() {
        JoinGroupWizardActivity.startWithNewUserFlow((BaseActivity) getActivity(), false);
    }

    @Override
    public void showRouteDetails(MasterRoute route) {
        // Opens the join screen with only the route's id.
        JoinGroupActivity.start((BaseActivity) getActivity(), route.getId());
    }

    @Override
    public void hideLoading() {
        Timber.d("stop refreshing", new Object[0]);
        // Marks the load as finished: the next onResume calls reloadRides, and a visibility change
        // starts no download until onStop or onDestroyView clears refreshStopped.
        dataRequested = false;
        refreshStopped = true;
        // The spinner may already be off, for example when nothing triggered showRefreshing, so it
        // is only switched off when it is showing.
        if (mSwipeLayout.isRefreshing()) {
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void showRefreshing() {
        // Posting defers setRefreshing to the view's message queue, so it runs on the UI thread
        // after the layout's pending work rather than immediately.
        mSwipeLayout.post(new Runnable() {
            @Override public void run() {
                Timber.d("start refreshing", new Object[0]);
                mSwipeLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void shareRide(final Post post) {
        // A post of the user's own that is not yet on the server is published first, and the share
        // dialog gets the post returned in onSuccess. If publishing fails, a network-error toast
        // is shown and no dialog opens.
        if (post.isMine() && !post.isSavedOnServer()) {
            NewPostUseCase newPostUC = NewPostUseCase.create(getBaseActivity().createRetrofit(), TAG);
            newPostUC.publishPost(post, new NewPostUseCase.Callback() {
                @Override
                public void onSuccess(Post originalPost) {
                    ShareDialogFragment.newInstance(originalPost, TAG)
                            .show(getActivity().getSupportFragmentManager(), ShareDialogFragment.TAG);
                }

                @Override
                public void onFailure() {
                    Toast.makeText(getContext(),
                            R.string.network_error_message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            ShareDialogFragment.newInstance(post, TAG)
                    .show(getActivity().getSupportFragmentManager(), ShareDialogFragment.TAG);
        }
    }

    @Override
    public void confirmDeleteRide(final GroupContainerItem containerItem, final Post post) {
        GenericYesNoDialogFragment.newInstance(
                R.string.delete_ride_dialog_title,
                R.string.delete_ride_dialog_body,
                R.string.delete_ride_dialog_positive_button,
                R.string.delete_ride_dialog_negative_button,
                new GenericYesNoDialogFragment.OnButtonClicked() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        dialog.dismiss();
                        // Deletion is local: the status is set to DELETE and saved, a sync of the
                        // user posts provider is requested, and the row is reloaded so it shows
                        // the new state. The negative button only closes the dialog.
                        post.setStatus(InternalStatusModel.Status.DELETE);
                        post.savePost();
                        SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserPostsContentProvider", true);
                        adapter.reloadItem(containerItem);
                    }
                }).showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void leaveRoute(GroupContainerItem containerItem) {
        removeRouteWithUndo(containerItem);
    }

    @Override
    public void showAppInviteChooser(final MasterRoute route) {
        Timber.d("opening invites", new Object[0]);

        // show app chooser dialog
        final CompleteActionUsingDialogFragment dialog = CompleteActionUsingDialogFragment.newInstance(
                GroupsTabFragment.TAG);

        // Only these two invite options are offered, and the switch below handles only them.
        dialog.withGoogleAppInvites().withFacebookAppInvites();

        dialog.setApplicationClickListener(new CompleteActionUsingDialogFragment.OnApplicationClickListener() {
            @Override
            public void onApplicationClicked(CompleteActionUsingDialogFragment.CompleteActionUsingApplication application) {
                dialog.dismiss();
                Timber.d("clicked on %s", application.name());
                switch (application) {
                    case GOOGLE_APP_INVITES:
                        ShareUtil.sendGoogleAppInvite(
                                (BaseActivity) getActivity(),
                                getString(R.string.google_app_invite_title),
                                getString(R.string.google_app_invite_message));
                        break;

                    case FACEBOOK_APP_INVITES:
                        // The invite URL ends with the current user's id; when
                        // sendFacebookAppInvite returns false, a toast is shown instead.
                        boolean sent = ShareUtil.sendFacebookAppInvite((BaseActivity) getActivity(),
                                "http://www.invites.example/app-invite/" + EvbeVia.appUser().getBeepMeId());
                        if (!sent) {
                            Toast.makeText(getContext(), "FB Messenger is not installed", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }
        });

        dialog.showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void shareRoute(MasterRoute route) {
        // Both null and the MasterRoute.NULL sentinel open nothing; the callback's two methods are
        // empty, so the dialog's result causes no further action here.
        if (route != null && !route.equals(MasterRoute.NULL)) {
            Timber.i("Open route sharing dialog");
            // Invite members
            EvbeVia.mixPanel.track(new ShareGroupEvent().context("group item"));
            InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.GROUP,
                    "group item", new InviteFriendsDialogFragment.Callback() {
                @Override
                public void onDismissed() {
                }

                @Override
                public void onSelectionConfirmed(boolean inviteFriendsPressed, int peopleSelected) {
                }
            }).show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
        }
    }

    /**
     * Deletes a route row with an undo option. The row's index is read before removal so that undo
     * can reinsert the row at the same place. The status is saved as DELETE right away, and undo
     * saves the old status back.
     */
    public void removeRouteWithUndo(final GroupContainerItem containerItem) {
        final int indexOfContainerItem = adapter.indexOfItem(containerItem);
        final UserMasterRoute userRoute = containerItem.getUserMasterRoute();

        // Mark the route deleted locally; undo restores the previous status
        final InternalStatusModel.Status previousUserRouteStatus = userRoute.getStatus();
        userRoute.setStatus(InternalStatusModel.Status.DELETE);
        userRoute.save();
        Snackbar snackbar = SnackbarFactory.createSnackbar(getContext(), mGroupsList, getString(R.string.snackbar_deleted_route_message));
        snackbar.setAction(R.string.snackbar_deleted_route_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Restores both the row, at its old index, and the previous status, so list
                    // and database agree again.
                    adapter.insertItem(containerItem, indexOfContainerItem);
                    userRoute.setStatus(previousUserRouteStatus);
                    userRoute.save();
                }
            })
                .setActionTextColor(Color.YELLOW);
        snackbar.setCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, @DismissEvent int event) {
                super.onDismissed(snackbar, event);
                // Only a timeout or a swipe commits the deletion to the server. Pressing undo (an
                // action dismissal) requests no sync, and neither does a consecutive dismissal,
                // for example when another snackbar replaces this one, so the route then stays
                // DELETE locally until some other sync runs.
                if (event == DISMISS_EVENT_TIMEOUT || event == DISMISS_EVENT_SWIPE) {
                    SyncUtil.requestSync("com.evbevia.beepme.model.contentProviders.UserMasterRouteContentProvider", false);
                }
            }
        });
        snackbar.show();
        // The row is removed after the snackbar is shown; the undo listener reinserts the same
        // item object.
        adapter.removeItem(containerItem);
    }

    public void scrollToTop() {
        // Posted so the scroll runs on the UI thread after the list's pending layout and adapter
        // updates.
        mGroupsList.post(new Runnable() {
            @Override public void run() {
                mGroupsList.scrollToPosition(0);
            }
        });
    }

    @Override
    public void setPageSelected(boolean isSelected) {
        // Pull-to-refresh works only while this page is the selected tab.
        mSwipeLayout.setEnabled(isSelected);
    }

    @Override
    public void showNetworkError() {
        // A network error only redraws the current items; no message is shown here.
        adapter.notifyDataSetChanged();
    }
}
