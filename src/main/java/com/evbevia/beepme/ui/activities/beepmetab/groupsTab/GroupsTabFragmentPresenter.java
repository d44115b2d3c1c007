/*
 * Presents the groups tab: it builds a GroupsItemList from the user's active routes stored in the
 * database and from nearby routes fetched over the network, then asks the IRidesTabView to redraw.
 * downloadRides starts both requests. pendingRequests counts them, and each callback calls
 * onRequestFinished, so loading is hidden only after the last request ends. The two results can
 * arrive in either order, so userMasterRoutes and nearByRoutes stay null until loaded, and
 * whichever arrives second is merged into the list the first one built. Bus events from list rows
 * are handled on the main thread and passed straight to the view.
 */
package com.evbevia.beepme.ui.activities.beepmetab.groupsTab;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.v4.app.ActivityCompat;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.GetNearByMasterRoutesUseCase;
import com.evbevia.beepme.model.useCases.GetUserMasterRoutesUseCase;
import com.evbevia.beepme.ui.activities.BasePresenter;
import com.evbevia.beepme.ui.busEvents.LeaveRouteEvent;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OnDeleteRideRequestEvent;
import com.evbevia.beepme.ui.busEvents.OnJoinGroupsButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemNotificationButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemShareButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnNearbyGroupClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnNewRideClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnRemoveGroupsTipEvent;
import com.evbevia.beepme.ui.busEvents.OnRideClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnShareRideEvent;
import com.evbevia.beepme.ui.busEvents.OnShowMoreButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnUserMasterRouteReloadedEvent;
import com.evbevia.beepme.ui.interfaces.IRidesTabView;
import com.evbevia.beepme.util.LocationUtil;
import com.evbevia.beepme.util.SharedPrefUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;

import timber.log.Timber;

public class GroupsTabFragmentPresenter extends BasePresenter {

    private static final String TAG = GroupsTabFragmentPresenter.class.getSimpleName();

    private final Context context;
    private final IRidesTabView view;
    /**
     * Passed unchanged to both use cases for every network request.
     */
    private Retrofit retrofit;
    /**
     * Assigned only in the constructor and mutated in place, so callers of getItemList keep seeing
     * the current contents.
     */
    private GroupsItemList itemList;
    /**
     * Null until showUserMasterRoutes first runs; the nearby callbacks check it to decide whether
     * they can update the list right away.
     */
    private UserMasterRoute.List userMasterRoutes;
    /**
     * Null until a nearby request succeeds; a non-empty value makes fetchNearByRoutes skip the
     * network.
     */
    private MasterRoute.List nearByRoutes = null;
    // running requests; loading is hidden once this drops back to zero
    private int pendingRequests = 0;

    private GroupsTabFragmentPresenter(IRidesTabView view, Context context, Retrofit retrofit) {
        this.context = context;
        this.view = view;
        itemList = GroupsItemList.newInstance();
        this.retrofit = retrofit;
    }

    public static GroupsTabFragmentPresenter create(IRidesTabView view, Context context, Retrofit retrofit) {
        return new GroupsTabFragmentPresenter(view, context, retrofit);
    }

    public GroupsItemList getItemList() {
        return itemList;
    }

    /**
     * Rebuilds the whole list. It clears the list, then adds either the tip slot, the navigation
     * item and the routes, or a no-rides placeholder. It then adds any nearby routes already
     * loaded and finally refreshes the view once.
     */
    private void showUserMasterRoutes(UserMasterRoute.List userMasterRoutes) {

        Timber.d("add %d user master routes to list", userMasterRoutes.size());
        itemList.clear();
        // Once this is non-null, later nearby callbacks append to the list directly instead of
        // only caching their result.
        this.userMasterRoutes = userMasterRoutes;

        if (!userMasterRoutes.isEmpty()) {

            showGroupsTipIfNeeded();
            setupNavigationListeners();

            itemList.addUserMasterRoutes(userMasterRoutes);

        } else {

            itemList.addNoActiveRides();

        }

        // Nearby routes that arrived before the user routes are added here.
        if (nearByRoutes != null) {
            addNearByRoutes();
        }

        view.refreshList();

    }

    private void addNearByRoutes() {
        itemList.addNearbyGroups(nearByRoutes);
    }

    /**
     * Picks at most one prompt, checked in a fixed priority: rate app, rate friends, missing
     * phone, unverified profile. It returns INVALID when none applies or when there is no context.
     * For example, a user who qualifies for both the friends prompt and the phone prompt gets
     * RATE_FRIENDS.
     */
    private GroupsItemList.ItemType resolvePopupItemType() {

        if(context == null) {
            return GroupsItemList.ItemType.INVALID;
        }

        return EvbeVia.appUser().getUser().showRateAppPopup(context) ?
                GroupsItemList.ItemType.RATE_APP
                : EvbeVia.appUser().getUser().showRateFriendsPopup(context) ?
                GroupsItemList.ItemType.RATE_FRIENDS
                : EvbeVia.appUser().getUser().showMissingPhonePopup(context) ?
                GroupsItemList.ItemType.MISSING_PHONE
                : EvbeVia.appUser().getUser().showVerifyMyProfileFragment(context) ?
                GroupsItemList.ItemType.UNVERIFIED
                : GroupsItemList.ItemType.INVALID;

    }

    private void showGroupsTipIfNeeded() {
        // The flag defaults to true when it was never stored. After onRemoveGroupsTipEvent writes
        // false, an empty item is put at the top instead of the items being cleared.
        if(SharedPrefUtil.getBoolean(context, "EvbeVia.SharedPref", "show-groups-tip-key", true)) {
            itemList.clearItems();
        } else {
            itemList.addEmptyItemAtTop();
        }
    }

    private void setupNavigationListeners() {

        GroupsItemList.ItemType itemType = resolvePopupItemType();

        OnNavigationClickListeners listeners = new OnNavigationClickListeners() {
            @Override
            public void onItemSelected(GroupsItemList.ItemType type) {

                // The item is removed first, so the index passed to the view is the row that item
                // occupied.
                int index = itemList.removeItemOfType(type);

                view.dismissTip(type, index);
            }

            @Override
            public void onItemSelectedAt(GroupsItemList.ItemType type, int position) {

                // Same removal as above, but the view opens the tip and also gets the position it
                // was selected at.
                int index = itemList.removeItemOfType(type);

                view.openTip(
                        index,
                        type,
                        position
                );
            }
        };

        itemList.addNavigationItem(itemType, listeners);

    }

    /**
     * Reads active routes from the database, posts their count on the bus, sorts them and rebuilds
     * the list. It does no network work, so it redraws from stored data only.
     */
    public void loadUserMasterRoutes() {

        Timber.i("getUserMasterRoutesFromDB");

        final UserMasterRoute.List userMasterRoutes =
                UserMasterRoute.getAllActiveUserMasterRoutes();

        Timber.d("user master route size: %d", userMasterRoutes.size());

        EvbeVia.BUS.post(new OnUserMasterRouteReloadedEvent(userMasterRoutes.size()));
        userMasterRoutes.sortList();
        showUserMasterRoutes(userMasterRoutes);

    }

    private void fetchNearByRoutes() {

        // A null cache and an empty cache both trigger a request; only a non-empty list is reused.
        if (nearByRoutes != null && !nearByRoutes.isEmpty()) {

            Timber.d("already have near by groups");

        } else {

            // Counted before branching, because each branch below ends in a callback that calls
            // onRequestFinished.
            pendingRequests++;

            // Both coarse and fine location must be granted. If either is missing, or no location
            // is available, the query falls back to the country of the user's locale.
            boolean hasLocationPermission =
                    (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) ==
                            PackageManager.PERMISSION_GRANTED);

            if (hasLocationPermission) {

                Location location = LocationUtil.getBestLocation(context);

                if (location != null) {
                    fetchNearByRoutesByLocation(location);
                } else {
                    fetchNearByRoutesByCountry();
                }

            } else {
                fetchNearByRoutesByCountry();
            }

        }

    }

    private void fetchNearByRoutesByCountry() {

        Timber.d("getNearByRoutesByCountry");

        GetNearByMasterRoutesUseCase.create(TAG).fetchNearByRoutesByCountry(
                retrofit,
                String.valueOf(EvbeVia.appUser().getUser().getLocale().getCountry()),
                new GetNearByMasterRoutesUseCase.Callback() {
                    @Override
                    public void onRoutesLoaded(MasterRoute.List list) {

                        Timber.d("onGetMasterRouteSuccess");

                        nearByRoutes = list;

                        // If the user routes are not shown yet, the result is only cached, and
                        // showUserMasterRoutes adds it later.
                        if (userMasterRoutes != null) {
                            addNearByRoutes();
                            view.refreshList();
                        }

                        onRequestFinished();

                    }

                    @Override
                    public void onFailure() {
                        // A failure leaves nearByRoutes as it was, null or empty, so the next
                        // download asks again; the counter still drops so loading can end.
                        onRequestFinished();
                    }
                });

    }

    private void fetchNearByRoutesByLocation(Location location) {

        Timber.d("getNearByRoutesByLocation");

        GetNearByMasterRoutesUseCase.create(TAG).fetchNearByRoutesByCoordinates(
                retrofit,
                String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()),
                new GetNearByMasterRoutesUseCase.Callback() {

                    @Override
                    public void onRoutesLoaded(MasterRoute.List list) {

                        nearByRoutes = list;

                        // Same merge rule as the country query: append now only if the user routes
                        // are already in the list.
                        if (userMasterRoutes != null) {
                            addNearByRoutes();
                            view.refreshList();
                        }

                        onRequestFinished();
                    }

                    @Override
                    public void onFailure() {
                        onRequestFinished();
                    }
                });

    }

    /**
     * Syncs the user's routes from the server into the database, then reloads the list from the
     * database rather than from the response itself.
     */
    public void fetchUserMasterRoutes() {

        pendingRequests++;

        GetUserMasterRoutesUseCase.create(TAG).fetchMasterRoutes(
                retrofit,
                new GetUserMasterRoutesUseCase.Callback() {
                    @Override
                    public void onSuccess(UserMasterRoute.List userMasterRoutes) {

                        // Stored routes are marked PENDING, the fetched list is saved
                        // synchronously, and rows with PENDING status are then deleted. The reload
                        // waits for the deletion callback, so it reads the database only after
                        // that step has finished.
                        UserMasterRoute.updateUserMasterRouteStatus(
                                InternalStatusModel.Status.PENDING);

                        userMasterRoutes.saveSync();

                        Timber.d("onGetUserMasterRoutesSuccess");

                        UserMasterRoute.deleteByStatus(
                                InternalStatusModel.Status.PENDING,
                                new UserMasterRoute.OnDeleteFinishedListener() {
                                    @Override
                                    public void onDeleteFinished() {
                                        loadUserMasterRoutes();
                                        // The request counts as finished only after the list has
                                        // been rebuilt.
                                        onRequestFinished();
                                    }
                                }
                        );

                    }

                    @Override
                    public void onError(Throwable t) {

                        // The error is shown in the list itself.
                        itemList.showNetworkError();
                        view.showNetworkError();
                        onRequestFinished();

                    }
                });

    }

    /**
     * Shows the refresh indicator and starts both loads. With no cached nearby routes the counter
     * goes from 0 to 2, and hideLoading runs when the second callback brings it back to 0. With
     * cached nearby routes only the user-route request is counted.
     */
    public void downloadRides() {

        Timber.d("download rides");

        view.showRefreshing();

        fetchUserMasterRoutes();

        fetchNearByRoutes();

    }

    /**
     * Synchronized, so callbacks ending at the same time each decrement once, and only the one
     * that reaches zero hides loading.
     */
    private synchronized void onRequestFinished() {
        pendingRequests--;

        if (pendingRequests == 0) {
            view.hideLoading();
        }
    }

    /**
     * Sets the counter to zero without changing the loading display; callbacks still in flight
     * decrement it when they end.
     */
    public void resetPendingRequests() {
        pendingRequests = 0;
    }

    /**
     * Each handler below runs on the main thread and passes the event's data to the matching view
     * method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewRideClickedEvent(OnNewRideClickedEvent event) {

        Timber.i(event.toString());

        view.showPostARideDialog(
                event.getUserMasterRoute(),
                event.isDriver()
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJoinGroupsButtonClicked(OnJoinGroupsButtonClickedEvent event) {

        Timber.i(event.toString());

        view.openJoinGroupWizard();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMoreButtonClickedEvent(OnShowMoreButtonClickedEvent event) {

        Timber.i(event.toString());

        view.reloadItem(event.getItem());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteNotificationButtonClicked(OnMasterRouteItemNotificationButtonClickedEvent event) {

        Timber.i(event.toString());

        view.showRouteNotifications(event.getUserMasterRoute());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareGroupButtonClicked(OnMasterRouteItemShareButtonClickedEvent event) {
        view.shareRoute(event.getMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickInviteUsersEvent(OnClickInviteUsersEvent event) {
        view.showAppInviteChooser(event.getMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRideClickedEvent(OnRideClickedEvent event) {

        view.openRoute(
                event.getTitle(),
                event.getRideType(),
                event.getOrigin(),
                event.getDestination(),
                event.getPosition()
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteRideRequestEvent(OnDeleteRideRequestEvent event) {

        view.confirmDeleteRide(
                event.getGroupItem(),
                event.getPost()
        );

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareRideEvent(OnShareRideEvent event) {
        view.shareRide(event.getPost());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLeaveRouteEvent(LeaveRouteEvent event) {
        view.leaveRoute(event.getItem());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearbyGroupClicked(OnNearbyGroupClickedEvent event) {
        view.showRouteDetails(event.getMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkErrorRetryEvent(NoNetworkRetryEvent event) {
        // Reloads only when the event asks for it. A retry re-runs both requests and shows the
        // spinner again.
        if(event.shouldRetry()) {
            downloadRides();
        }
    }

    /**
     * Removes the tip row and stores false, so later rebuilds take the other branch of
     * showGroupsTipIfNeeded. It then tells the view which position to remove.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveGroupsTipEvent(OnRemoveGroupsTipEvent event) {

        int position = itemList.removeTipItem();

        SharedPrefUtil.putBoolean(
                context,
                "EvbeVia.SharedPref",
                "show-groups-tip-key",
                false
        );

        view.removeItemAt(position);

    }

    /**
     * Implemented in setupNavigationListeners: both callbacks remove the navigation item of the
     * given type, then one dismisses it and the other opens it with a position.
     */
    public interface OnNavigationClickListeners {
        void onItemSelected(GroupsItemList.ItemType type);
        void onItemSelectedAt(GroupsItemList.ItemType type, int position);
    }

}
