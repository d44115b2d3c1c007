/*
 * Shows one route's page as a RecyclerView of route info, the active ride, matches, tips and
 * progress rows, fed by RouteFragmentPresenter, which works on the shared RouteMatcher that a
 * static factory sets up before the fragment is added. onViewCreated creates the adapter, seeds it
 * and asks the presenter to load, and the presenter reports back through IRouteView methods such
 * as showLoadedMatches and showMatches, which write to the adapter. Bus events and view callbacks
 * open dialogs or other activities, often by casting getActivity() to RouteActivity or
 * BaseActivity. While started, the page is registered with App Indexing using an action built from
 * the ride type. After matches load, one follow-up dialog, either a group invite or a delayed
 * rating prompt, is chosen from Once keys and match scores.
 */
package com.evbevia.beepme.ui.activities.route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.OnLeaveRouteButtonClickedEvent;
import com.evbevia.beepme.app.analytics.mixpanel.events.ShareGroupEvent;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.ParentRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.entities.database.RouteMatcher;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.evbevia.beepme.model.useCases.UpdateUserMasterRouteOnServerUseCase;
import com.evbevia.beepme.ui.activities.BaseActivity;
import com.evbevia.beepme.ui.activities.boostRequestCarousel.BoostRequestCarouselActivity;
import com.evbevia.beepme.ui.activities.joinRide.JoinRideActivity;
import com.evbevia.beepme.ui.activities.map.MapActivity;
import com.evbevia.beepme.ui.activities.popover.PopOverActivity;
import com.evbevia.beepme.ui.activities.post.PostActivity;
import com.evbevia.beepme.ui.activities.postARide.fragments.PostARideDialogFragment;
import com.evbevia.beepme.ui.activities.routeNotifications.RouteNotificationActivity;
import com.evbevia.beepme.ui.activities.userProfile.ProfileActivity;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.adapters.match.items.RouteMatchItem;
import com.evbevia.beepme.ui.adapters.route.RouteItemList;
import com.evbevia.beepme.ui.adapters.route.RouteItemsAdapter;
import com.evbevia.beepme.ui.busEvents.OnAngelMatchClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnBoostBoostedPostClickEvent;
import com.evbevia.beepme.ui.busEvents.OnBoostBoostedProfileClickEvent;
import com.evbevia.beepme.ui.busEvents.OnClickLockedPostEvent;
import com.evbevia.beepme.ui.busEvents.OnOpenBoostedPostClickEvent;
import com.evbevia.beepme.ui.busEvents.OpenBecomeAProDialogEvent;
import com.evbevia.beepme.ui.busEvents.OpenFreeForeverDialogEvent;
import com.evbevia.beepme.ui.busEvents.OpenInvite5FriendsDialogEvent;
import com.evbevia.beepme.ui.dialogs.AbstractGenericDialogFragment;
import com.evbevia.beepme.ui.dialogs.AddPhoneNumberDialogFragment;
import com.evbevia.beepme.ui.dialogs.BecomeAProDialogFragment;
import com.evbevia.beepme.ui.dialogs.BuyKarmaDialogFragment;
import com.evbevia.beepme.ui.dialogs.ExchangeCoinsForMoneyDialogFragment;
import com.evbevia.beepme.ui.dialogs.FreeForeverDialogFragment;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.GetBonusCoinsDialogFragment;
import com.evbevia.beepme.ui.dialogs.InviteFriendsDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoaderDialogFragment;
import com.evbevia.beepme.ui.dialogs.LockedAngelPostDialogFragment;
import com.evbevia.beepme.ui.dialogs.LockedPostDialogFragment;
import com.evbevia.beepme.ui.dialogs.LoveBeepMeOldDialogFragment;
import com.evbevia.beepme.ui.dialogs.PostPickerDialogFragment;
import com.evbevia.beepme.ui.dialogs.RateUsDialogFragment;
import com.evbevia.beepme.ui.dialogs.share.ShareDialogFragment;
import com.evbevia.beepme.ui.fragments.BaseFragment;
import com.evbevia.beepme.ui.interfaces.IRouteView;
import com.evbevia.beepme.ui.layoutManagers.ScrollingLinearLayoutManager;
import com.evbevia.beepme.ui.snackBar.SnackbarFactory;
import com.evbevia.beepme.util.SupportUtil;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RouteFragment extends BaseFragment implements IRouteView {

    /**
     * Serves both as the log tag and as the source string handed to dialogs, activities and the
     * leave-route use case.
     */
    public static final String TAG = RouteFragment.class.getSimpleName();

    /**
     * Once key that is marked done whenever the invite branch of dispatchDialog runs; until it has
     * been marked, dispatchDialog takes the invite branch.
     */
    private static final String NOT_ENOUGH_MEMBERS_DEBUG              = "debug-not-enpugh-members-dialog";
    /**
     * Once key checked with a one-day window in dispatchDialog and marked together with the debug
     * key in the invite branch.
     */
    private static final String NOT_ENOUGH_MEMBERS_KEY                = "show-not-enough-members-dialog-key";

    /**
     * Built in onCreate, connected in onStart and disconnected in onStop; in this class it is used
     * for the App Indexing start and end calls.
     */
    private GoogleApiClient apiClient;

    /**
     * Created in onViewCreated, so it is null before the first view exists; it is registered on
     * the bus between onResume and onPause.
     */
    private RouteFragmentPresenter presenter;

    /**
     * RouteFragment$$Icepick reads and writes this field directly, so it must stay
     * package-visible; onViewCreated, onStart and onStop dereference it, so a factory or restored
     * state must have set it first.
     */
    RouteMatcher routeMatcher;

    @BindView(R.id.route_list) RecyclerView mRecyclerView;
    @BindView(R.id.routeProgressBar) RelativeLayout mRouteProgressBar;
    /**
     * Updated from scrollListener with the adapter's tip position and type, and hidden when a tip
     * item is removed.
     */
    @BindView(R.id.route_sticky_tip_header) RouteStickyHeaderView mRouteStickyHeaderView;

    /**
     * Replaced with a new adapter on each onViewCreated, so rows from an earlier view are lost;
     * refreshAll clears and reseeds it instead.
     */
    private RouteItemsAdapter adapter;
    private LoaderDialogFragment loaderDialog;

    /**
     * Handler for the thread that constructs the fragment; only notifyRideChangedDelayed posts to
     * it, which lets that method clear all its messages.
     */
    private Handler handler = new Handler();
    /**
     * Added in onResume and removed in onPause, so the sticky header only follows scrolling while
     * the fragment is resumed.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Last first-visible position seen; starting at NO_POSITION lets the first scroll that reports
     * a real position update the header.
     */
    private int stickyPosition = RecyclerView.NO_POSITION;
    /**
     * These two flags gate the single dialog shown after matches load. showLoadedMatches dispatches it
     * only while dialogAllowed is set, and otherwise marks it pending. onBoostedPostSent then
     * dispatches a pending dialog or opens the gate. dispatchDialog clears both flags, so one
     * opening gives at most one dispatch.
     */
    private boolean dialogPending;
    private boolean dialogAllowed;

    /**
     * These defaults leave the dialog gate open; createForPost is the factory that closes it,
     * making the post-load dialog wait for onBoostedPostSent.
     */
    public RouteFragment() {
        dialogPending = false;
        dialogAllowed = true;
    }

    /**
     * Takes the route from the post itself, passes null as the third argument, and closes the
     * dialog gate.
     */
    public static RouteFragment createForPost(Post ridePost) {
        RouteFragment fragment = new RouteFragment();
        fragment.routeMatcher = RouteMatcher.newPostInstance(ridePost.getUserMasterRoute(), ridePost, null);
        fragment.dialogAllowed = false;
        return fragment;
    }

    /**
     * Like createForPost but with an explicit route and source screen, and with the dialog gate
     * left open.
     */
    public static RouteFragment createForPostRoute(final Post ridePost, final UserMasterRoute userMasterRoute, final String fromScreen) {
        RouteFragment fragment = new RouteFragment();
        fragment.routeMatcher = RouteMatcher.newPostInstance(userMasterRoute, ridePost, fromScreen);
        return fragment;
    }

    /**
     * The ride type given here decides later branches such as buildAppIndexAction, joinRide and
     * showRatingDialog.
     */
    public static RouteFragment createForRoute(UserMasterRoute routeData, RouteActivity.RideType rideType, String routeId) {
        RouteFragment fragment = new RouteFragment();
        fragment.routeMatcher = RouteMatcher.newInstance(rideType, routeData, routeId);
        return fragment;
    }

    /**
     * No UserMasterRoute object is passed here, only ids, group data and the new-member count, so
     * initAdapterData adds the route info row only if the matcher reports a route.
     */
    public static RouteFragment createForSearch(String routeId, RouteActivity.RideType rideType, String groupId, String groupName, int newGroupMembersCount) {
        RouteFragment fragment = new RouteFragment();
        fragment.routeMatcher = RouteMatcher.newInstance(rideType, routeId, groupId, groupName, newGroupMembersCount);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance so the same client serves every start and stop cycle.
        apiClient = new GoogleApiClient.Builder(getContext()).addApi(AppIndex.API).build();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_route, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        timber.log.Timber.i("view created");
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before the views below are used, or mRecyclerView, mRouteProgressBar
        // and the sticky header are still null.
        ButterKnife.bind(this, view);

        // Declares that item changes do not change the RecyclerView's own size, so it can skip
        // relayout of its parent on updates.
        mRecyclerView.setHasFixedSize(true);
        final ScrollingLinearLayoutManager layoutManager = new ScrollingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        timber.log.Timber.i("Creating new adapter");
        // Starts from a new empty item list each time the view is created.
        adapter = new RouteItemsAdapter(new RouteItemList());
        mRecyclerView.setAdapter(adapter);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares against the cached position so the header is recomputed only when the
                // first visible row changes, not on every scrolled pixel.
                if (stickyPosition != layoutManager.findFirstVisiblePosition()) {
                    stickyPosition = layoutManager.findFirstVisiblePosition();
                    mRouteStickyHeaderView.updateForPosition(stickyPosition, adapter.getTipPosition(), adapter.getTipType());
                }
            }
        };

        // The adapter already exists at this point. The presenter's callbacks (showLoadedMatches,
        // showMatches) write to it, so it has to be created before loadRoute. initAdapterData
        // seeds the list and its progress item before the load starts.
        presenter = RouteFragmentPresenter.create(this, (RouteActivity)getActivity(), routeMatcher);
        initAdapterData();
        presenter.loadRoute();
        // This second listener is not removed in onPause, so it checks isResumed itself; it stays
        // attached until onDestroyView clears all listeners.
        setScrollListener();

        // A click listener makes the overlay consume taps, so the list beneath it cannot be
        // touched while it is shown; the next line keeps those swallowed taps silent.
        mRouteProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //empty method
            }
        });
        mRouteProgressBar.setSoundEffectsEnabled(false);


    }

    @Override
    public void onStart() {
        timber.log.Timber.tag(TAG).i("route fr starting");
        super.onStart();

        // The client is connected on each start, and onStop issues the matching end call before
        // disconnecting it.
        apiClient.connect();

        // onStop checks the same condition, so start and end stay paired as long as canBeIndexed
        // gives the same answer in both.
        if (routeMatcher.canBeIndexed()) {
            AppIndex.AppIndexApi.start(apiClient, buildAppIndexAction())
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(@NonNull Status status) {
                            if (status.isSuccess()) {
                                timber.log.Timber.d("App Indexing API: post page indexed successfully started.", new Object[0]);
                            } else {
                                timber.log.Timber.d("App Indexing API: failed to start index post page. %s", status.toString());
                            }
                        }
                    });
        }
        // Paired with BUS.unregister(this) in onStop. The fragment gets events from start to stop, but the
        // presenter only from resume to pause.
        EvbeVia.BUS.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EvbeVia.BUS.register(presenter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        EvbeVia.BUS.unregister(presenter);
        mRecyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    public void onStop() {
        if (routeMatcher.canBeIndexed()) {
            AppIndex.AppIndexApi.end(apiClient, buildAppIndexAction()).setResultCallback(new ResultCallback<Status>() {
                @Override
                public void onResult(@NonNull Status status) {
                    if (status.isSuccess()) {
                        timber.log.Timber.d("App Indexing API: post page indexed successfully ended.", new Object[0]);
                    } else {
                        timber.log.Timber.d("App Indexing API: failed to end index post page. %s", status.toString());
                    }
                }
            });
        }
        // The end call is issued on the client before it is disconnected here.
        apiClient.disconnect();
        super.onStop();
        EvbeVia.BUS.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also removes the listener from setScrollListener, which onPause never removes; the next
        // onViewCreated adds it again.
        mRecyclerView.clearOnScrollListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        timber.log.Timber.i("onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);

        // Only request code 7533 is handled; any other result is logged and ignored.
        switch (requestCode) {
            case 7533:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Acts only on RESULT_OK with data and the new-ride-request flag set; a
                    // cancelled or empty result changes nothing.
                    if (data.getBooleanExtra("new-ride-request-created-key", false)) {

                        // The cast assumes the extra under this key holds a RideRequest.
                        RideRequest rideRequest = (RideRequest) data.getSerializableExtra("saved-ride-request-key");

                        // show created ride:
                        String matchPostId = rideRequest.getDriver().isMe() ? rideRequest.getRiderPostId() : rideRequest.getDriverPostId();
                        // Looks up the match by the other side's post: the rider's post id if the
                        // current user is the driver, otherwise the driver's; findMatchItem may
                        // return null.
                        RouteMatchItem matchItem = adapter.findMatchItem(matchPostId);
                        if (matchItem != null) {
                            final Match match = matchItem.getMatch();
                            // The request is attached to the match and the post is saved before
                            // the row is reloaded, so the redrawn row shows the booking.
                            match.addRideRequest(rideRequest);
                            match.savePost();
                        }
                        adapter.reloadItem(matchItem);

                        // Either the phone-number dialog or the love dialog is shown, not both;
                        // the love dialog's OpenedFrom value depends on whether the current user
                        // drives.
                        if(EvbeVia.appUser().getUser().showAddPhoneNumberDialog(getContext())){
                            AddPhoneNumberDialogFragment dialog = AddPhoneNumberDialogFragment.newInstance(rideRequest.getOtherUser(), "booked a ride", null);
                            dialog.showDialog(getActivity().getSupportFragmentManager());
                        }
                        else {
                            LoveBeepMeOldDialogFragment.showIfAllowed((BaseActivity) getActivity(), TAG, (rideRequest.getDriver().isMe()) ? LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_NEW_RIDE_INVITATION : LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_NEW_RIDE_REQUEST);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void openExchangeCoinsDialog() {
        ExchangeCoinsForMoneyDialogFragment.newInstance("tip", true)
                .show(getActivity().getSupportFragmentManager(), ExchangeCoinsForMoneyDialogFragment.TAG);
    }

    /**
     * Seeds rows in a fixed order: route info when the matcher has a route, the active ride, then
     * a progress row; both callers have just created or cleared the adapter.
     */
    private void initAdapterData() {
        if (routeMatcher.hasUserMasterRoute()) {
            adapter.addRouteInfo(routeMatcher.getUserMasterRoute());
        }

        adapter.addActiveRide(routeMatcher.getPost());

        adapter.addProgressBar(); // -> because the adapter is empty

        // A full refresh is used since several rows were inserted at once.
        adapter.notifyDataSetChanged();
    }

    /**
     * Debounces refreshes: clearing all pending messages first means calls within 300 ms of each
     * other yield one refreshActiveRide, 300 ms after the last call; calls at 0 and 200 ms give a
     * single refresh at 500 ms.
     */
    private void notifyRideChangedDelayed() {
        timber.log.Timber.i("notifyRideItemChangedWithDelay");

        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.refreshActiveRide();
            }
        }, 300);
    }

    /**
     * Only a post still marked new changes state: the matcher records the server save and the
     * active-ride row is refreshed; an already-saved post is only logged.
     */
    public void refreshPostState() {
        if (!routeMatcher.getPost().isNew()) {
            timber.log.Timber.d("Updating new post from server", new Object[0]);
        } else {
            routeMatcher.onPostSavedOnServer();
            // Queues the refresh on the RecyclerView's message queue so it runs after the current
            // main-thread work, and then waits a further 300 ms.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    notifyRideChangedDelayed();
                }
            });
        }
    }

    /**
     * The argument order flips here: the adapter method takes the old id first.
     */
    public void replaceRideItemId(String newId, String oldId) {
        adapter.onRideItemIdChanged(oldId, newId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAngelMatchClickedEvent(OnAngelMatchClickedEvent event) {
        LockedAngelPostDialogFragment.newInstance("angel post in feed", event.getMatchId()).show(getActivity().getSupportFragmentManager(), LockedAngelPostDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenBoostedPostClickEvent(OnOpenBoostedPostClickEvent event) {
        // For a POST matcher the current post is passed as context, otherwise Post.NULL; scroll
        // and keyboard flags are false and the tab is -1.
        PostActivity.launchPost((BaseActivity) getActivity(), event.getPost().getId(), routeMatcher.getUserMasterRoute(),
                routeMatcher.isType(RouteActivity.RideType.POST) ? routeMatcher.getPost() : Post.NULL, false, false, event.getSource(), -1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoostBoostedPostClickEvent(OnBoostBoostedPostClickEvent event) {
        BoostRequestCarouselActivity.startForBoostedPost((BaseActivity) getActivity(), event.getPost().getId(), TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBoostBoostedProfileClickEvent(OnBoostBoostedProfileClickEvent event) {
        ProfileActivity.startWithIdentifier((BaseActivity) getActivity(), event.getPost().getUserId(), event.getSource());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openFreeForeverDialogEvent(OpenFreeForeverDialogEvent event) {
        FreeForeverDialogFragment.newInstance("feed", event.getType()).show(getActivity().getSupportFragmentManager(), FreeForeverDialogFragment.simpleName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openBecomeAProDialogEvent(OpenBecomeAProDialogEvent event) {
        BecomeAProDialogFragment.newInstance("feed").show(getActivity().getSupportFragmentManager(), BecomeAProDialogFragment.CLASS_NAME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLockedPostEvent(final OnClickLockedPostEvent event) {
        timber.log.Timber.d(event.toString(), new Object[0]);
        // The source string tells apart one post's matches from all route matches; after
        // unlocking, the activity refreshes coins and the whole list rebinds to show the unlocked
        // post.
        final LockedPostDialogFragment postDialogFragment = LockedPostDialogFragment.newInstance(event.getPost(),
                (routeMatcher.getRideType() == RouteActivity.RideType.POST)? "ride matches" : "all ride matches",
                new LockedPostDialogFragment.LockedPostDialogCallbacks() {
                    @Override
                    public void onPostUnlocked(Post post) {
                        timber.log.Timber.d("on post unlocked", new Object[0]);

                        RouteActivity routeActivity = RouteActivity.class.cast(getActivity());
                        routeActivity.onCoinsChanged();

                        adapter.notifyDataSetChanged();
                    }
                });
        postDialogFragment.show(getActivity().getSupportFragmentManager(), LockedPostDialogFragment.TAG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openInvite5FriendsDialogEvent(OpenInvite5FriendsDialogEvent event) {
        timber.log.Timber.d(event.toString(), new Object[0]);
        // Both callbacks are empty, so nothing in this fragment reacts to the dialog's outcome.
        InviteFriendsDialogFragment inviteFriendsDialogFragment = InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.INVITE_5_FRIENDS, event.getSource(), new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean success, int selectedFriendsCount) {

            }

            @Override
            public void onDismissed() {

            }
        });
        inviteFriendsDialogFragment.show(getActivity().getSupportFragmentManager(), LockedPostDialogFragment.TAG);
    }

    /////////////////////////////////////////////////////////////
    // Route Interface
    /////////////////////////////////////////////////////////////

    @Override
    public void showLoadedMatches() {
        timber.log.Timber.d("add matches", new Object[0]);
        // The adapter takes the whole matcher, so this relies on the matcher already holding the
        // loaded matches.
        adapter.setMatches(routeMatcher);

        if(dialogAllowed) {
            // showNotEnoughMatches is read at dispatch time; a pending dialog reads it again later
            // in onBoostedPostSent.
            dispatchDialog(routeMatcher.showNotEnoughMatches());
        } else {
            dialogPending = true;
        }
    }

    @Override
    public void showMatches(Match.List matches, boolean hasMoreItems) {
        timber.log.Timber.d("add %d More Matches", matches.size());

        // Used for pages after the first; unlike showLoadedMatches it leaves the dialog gate
        // alone.
        adapter.addMoreMatches(matches, hasMoreItems);
    }

    @Override
    public void removeItemOfSameType(IMultipleAdapterItem item) {
        // The view type is used as an ordinal into ItemType, so view type values must follow the
        // enum's order; a value outside it throws ArrayIndexOutOfBoundsException.
        final RouteItemList.ItemType itemType = RouteItemList.ItemType.values()[item.getItemViewType()];

        adapter.removeItemByType(item.getItemViewType());

        // Only the two tip types also reset the adapter's tip and hide the sticky header, which
        // displays tip state; other types just lose their row.
        switch (itemType) {
            case ADD_FRIENDS_TIP:
            case RATING_POPUP:
                adapter.resetTip();
                mRouteStickyHeaderView.hide();
                break;
        }
    }

    @Override
    public void removeItem(IMultipleAdapterItem item) {
        adapter.removeItem(item);
    }

    @Override
    public void showSuggestedPartners() {
        adapter.setSuggestedPartners(routeMatcher.getSuggestedPartners());    // Update with suggested Partners
    }

    @Override
    public void showDialog(AbstractGenericDialogFragment fragment, String tag) {
        // only show the dialog while the fragment is resumed
        if(isResumed()) {
            fragment.show(getActivity().getSupportFragmentManager(), tag);
        }
    }

    @Override
    public void showProgressOverlay() {
        // onPostDeleteFailed is where the overlay is hidden again; on success onPostDeleted
        // finishes the activity instead.
        mRouteProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPostDeleted(final Post post) {
        // The post is deleted locally even while paused, but the activity is only finished while
        // resumed, so a paused screen stays open with the overlay visible.
        post.deletePost();

        if(isResumed()) {
            RouteActivity.class.cast(getActivity()).finishWithResult(true);
        }
    }

    @Override
    public void onPostDeleteFailed(final Post post) {
        // The overlay is hidden even when paused, while the retry snackbar needs the fragment
        // resumed.
        mRouteProgressBar.setVisibility(View.GONE);

        if(isResumed()) {
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or replaced; its
            // action calls presenter.deletePost again with the same post.
            Snackbar snackbar = SnackbarFactory.createSnackbarWithDuration(getContext(), getView(), getString(R.string.snackbar_delete_ride_dialog_failure_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAction(R.string.snackbar_delete_ride_dialog_failure_action, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.deletePost(post);
                }
            }).setActionTextColor(Color.YELLOW);

            snackbar.setCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    super.onDismissed(snackbar, event);
                }
            });

            snackbar.show();
        }
    }

    @Override
    public void openPost(String postId, boolean scrollToBottom, boolean showKeyboard, String openSource, int tabToOpen) {
        // Same context rule as onOpenBoostedPostClickEvent: the current post only for a POST
        // matcher, Post.NULL otherwise.
        PostActivity.launchPost((BaseActivity) getActivity(), postId, routeMatcher.getUserMasterRoute(),
                routeMatcher.isType(RouteActivity.RideType.POST) ? routeMatcher.getPost() : Post.NULL, scrollToBottom, showKeyboard, openSource, tabToOpen);
    }

    @Override
    public void drawRouteBetween(Location source, Location destination) {
        Intent intent = MapActivity.createIntent(getActivity(), source, destination);
        getActivity().startActivity(intent);
    }

    @Override
    public void openRouteNotifications(UserMasterRoute routeData) {
        RouteNotificationActivity.start((BaseActivity) getActivity(), routeData.getId());
    }

    @Override
    public void inviteUsersToRoute(MasterRoute masterRoute) {
        timber.log.Timber.d("opening invites", new Object[0]);

        InviteFriendsDialogFragment inviteFriendsDialogFragment = InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.GROUP, "invite to group - plus sign - route fragment", new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean success, int selectedFriendsCount) {

            }

            @Override
            public void onDismissed() {

            }
        });
        inviteFriendsDialogFragment.showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void inviteFriendsToApp() {
        InviteFriendsDialogFragment inviteFriendsDialogFragment = InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.APP_INVITE, "empty matches - group", new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean success, int selectedFriendsCount) {

            }

            @Override
            public void onDismissed() {

            }
        });
        inviteFriendsDialogFragment.show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
    }

    @Override
    public void shareRoute(MasterRoute route) {
        // A null route or the MasterRoute.NULL value does nothing; the share event is tracked only
        // after the dialog has been shown.
        if (route != null && !route.equals(MasterRoute.NULL)) {
            timber.log.Timber.i("Open route sharing dialog");

            InviteFriendsDialogFragment inviteFriendsDialogFragment = InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.GROUP, "add people - group preview", new InviteFriendsDialogFragment.Callback() {
                @Override
                public void onSelectionConfirmed(boolean success, int selectedFriendsCount) {

                }

                @Override
                public void onDismissed() {

                }
            });
            inviteFriendsDialogFragment.show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
            EvbeVia.mixPanel.track(new ShareGroupEvent().context("route toolbar"));
        }
    }

    @Override
    public void confirmLeaveRoute(final MasterRoute masterRoute) {
        timber.log.Timber.i( "Open Leave route dialog");
        GenericYesNoDialogFragment leaveRouteDialog = GenericYesNoDialogFragment.newInstance(R.string.leave_route_dialog_header,
                R.string.leave_route_dialog_body,
                R.string.leave_route_dialog_positive_button,
                R.string.leave_route_dialog_negative_button,
                new GenericYesNoDialogFragment.OnButtonClicked() {

                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        timber.log.Timber.d("Leaving route %s", masterRoute.getId());
                        EvbeVia.mixPanel.track(new OnLeaveRouteButtonClickedEvent().leave());
                        final UserMasterRoute userMasterRoute = UserMasterRoute.getByMasterRouteId(masterRoute.getId());
                        userMasterRoute.leaveRoute();
                        userMasterRoute.saveAsyncCB(new ResultTransactionListener() {
                            @Override
                            public void onResultReceived(Object restModel) {
                                updateRouteOnServer((List<Model>) restModel);
                            }

                            public void updateRouteOnServer(List<Model> restModels) {
                                // getActivity() is read when the save callback fires, so the
                                // fragment must still be attached to a BaseActivity at that time.
                                UpdateUserMasterRouteOnServerUseCase.create(TAG).updateUserMasterRoute(((BaseActivity) getActivity()).createRetrofit(), userMasterRoute, new UpdateUserMasterRouteOnServerUseCase.Callback() {
                                    @Override
                                    public void onSuccess() {
                                        timber.log.Timber.d("Leaving route %s succeeded", masterRoute.getId());
                                        RouteActivity.class.cast(getActivity()).finishWithResult(true);
                                    }

                                    @Override
                                    public void onFailure() {
                                        timber.log.Timber.d("Leaving route %s failed", masterRoute.getId());
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        timber.log.Timber.d("Dismiss leaving route %s", masterRoute.getId());
                        EvbeVia.mixPanel.track(new OnLeaveRouteButtonClickedEvent().stay());
                    }
                });
        leaveRouteDialog.show(getActivity().getSupportFragmentManager(), GenericYesNoDialogFragment.TAG);
    }
    @Override
    public void editPost(Post post) {
        post.checkAndFixInvalidDates();
        PostARideDialogFragment.newInstanceForEdit(getContext(), post).show(getActivity().getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
    }

    @Override
    public void sharePost(final Post post) {
        // A post of the current user that is not yet on the server is saved first and the dialog
        // opens with the post from the save callback; any other post is shared at once.
        if (post.isMine() && !post.isSavedOnServer()) {
            presenter.saveNewPost(post, new RouteFragmentPresenter.OnPostSaveListener() {
                @Override
                public void onPostSaved(Post post) {
                    ShareDialogFragment.newInstance(post, TAG).show(getActivity().getSupportFragmentManager(), ShareDialogFragment.TAG);
                }
            });
        } else {
            ShareDialogFragment.newInstance(post, TAG).show(getActivity().getSupportFragmentManager(), ShareDialogFragment.TAG);
        }
    }

    @Override
    public void joinRide(final Post post) {
        // For a POST matcher the current post is the user's side of the join and is saved first if
        // still local; for other matchers the user picks or creates a post, passing the opposite
        // of the clicked post's role, and that post becomes their side.
        if (routeMatcher.isType(RouteActivity.RideType.POST)) {
            if (routeMatcher.getPost().isMine() && !routeMatcher.getPost().isSavedOnServer()) {
                presenter.saveNewPost(routeMatcher.getPost(), new RouteFragmentPresenter.OnPostSaveListener() {
                    @Override
                    public void onPostSaved(Post savedPost) {
                        JoinRideActivity.startWithPostFromFragment(RouteFragment.this, post, savedPost);
                    }
                });
            } else {
                JoinRideActivity.startWithPostFromFragment(this, post, routeMatcher.getPost());
            }
        } else {
            PostPickerDialogFragment.newInstance(!post.isDriver(), post.getUser().getFirstName()).setOnPostSelectedListener(new PostPickerDialogFragment.OnPostSelectedListener() {
                @Override
                public void onPostSelected(Post newPost) {
                    JoinRideActivity.startWithPostFromFragment(RouteFragment.this, post, newPost);
                }

                @Override
                public void onNewPostSelected() {
                    // A newly created post is handed straight to JoinRideActivity through the
                    // created-post callback, with the route taken from the matcher.
                    PostARideDialogFragment.newInstanceForRide(getContext(), routeMatcher.getUserMasterRoute(), !post.isDriver()).setOnPostCreatedListener(new PostARideDialogFragment.OnPostCreatedListener() {
                        @Override
                        public void onPostCreated(Post newPost) {
                            JoinRideActivity.startWithPostFromFragment(RouteFragment.this, post, newPost);
                        }
                    }).show(getActivity().getSupportFragmentManager(), PostARideDialogFragment.LOG_TAG);
                }
            }).show(getActivity().getSupportFragmentManager(), PostPickerDialogFragment.fragmentTag);
        }
    }

    @Override
    public void boostPost(final Post post) {
        // Same save-first rule as sharePost, after which the activity opens the boost dialogs with
        // the saved post.
        if (post.isMine() && !post.isSavedOnServer()) {
            presenter.saveNewPost(post, new RouteFragmentPresenter.OnPostSaveListener() {
                @Override
                public void onPostSaved(Post post) {
                    RouteActivity.class.cast(getActivity()).openBoostPostDialogs(post);
                }
            });
        } else {
            RouteActivity.class.cast(getActivity()).openBoostPostDialogs(post);
        }
    }

    @Override
    public void openAddFriendsPopOver() {
        PopOverActivity.start((BaseActivity) getActivity(), PopOverActivity.ADD_FRIENDS_FRAGMENT);
    }

    @Override
    public void openGetBonusCoinsDialogFromTip(String source) {
        GetBonusCoinsDialogFragment.newInstance(source, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
            @Override
            public void onAmountChanged() {

            }
        }).show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
    }

    @Override
    public void scrollToMatch(String matchId) {
        // A null id and "invalid-value" never reach findMatchItem. The equals call is made on
        // the literal, so a null id is not dereferenced.
        if("invalid-value".equals(matchId) || matchId == null) {
            // With no usable id the list scrolls to position 1, the row after the first one.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.smoothScrollToPosition(1);
                }
            });
            return;
        }

        // When no match item is found, nothing happens.
        final RouteMatchItem matchItem = adapter.findMatchItem(matchId);
        if(matchItem != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The index is looked up inside the posted runnable, after earlier queued work
                    // has run, not at the time findMatchItem was called.
                    final int position = adapter.indexOfItem(matchItem);

                    mRecyclerView.smoothScrollToPosition(position);
                    // The 1000 ms wait gives the smooth scroll time to settle before the match at
                    // the captured position is refreshed and rebound.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.refreshMatchAt(position);
                            adapter.notifyItemChanged(position);
                        }
                    }, 1000);
                }
            });
        }
    }

    @Override
    public void openGetBonusCoinsDialog(String source) {
        // Unlike openGetBonusCoinsDialogFromTip, this variant tells the activity when the coin
        // amount changes.
        GetBonusCoinsDialogFragment.newInstance(source, new GetBonusCoinsDialogFragment.OnBeepCoinsAmountChanged() {
            @Override
            public void onAmountChanged() {
                RouteActivity routeActivity = RouteActivity.class.cast(getActivity());
                routeActivity.onCoinsChanged();
            }
        }).show(getActivity().getSupportFragmentManager(), GetBonusCoinsDialogFragment.TAG);
    }

    @Override
    public void openBuyKarmaDialog(String source) {
        // Confirming reports the purchase to the activity; dismissal does nothing.
        BuyKarmaDialogFragment.newInstance(true, source, new BuyKarmaDialogFragment.Callbacks() {
            @Override
            public void onConfirmed() {
                RouteActivity routeActivity = RouteActivity.class.cast(getActivity());
                routeActivity.onKarmaBought();
            }

            @Override
            public void onDismissed() {
                // Empty method
            }
        }).show(getActivity().getSupportFragmentManager(), BuyKarmaDialogFragment.TAG);
    }

    @Override
    public void showNetworkError() {
        adapter.showNetworkError();
    }

    @Override
    public void reloadRoute() {
        // Runs the same clear, reseed and load path as the first display.
        refreshAll();
    }

    @Override
    public void openRateUsDialog() {
        RateUsDialogFragment.newInstance(TAG).show(getActivity().getSupportFragmentManager(), TAG);
    }

    @Override
    public void contactSupport() {
        SupportUtil.contactSupport((BaseActivity)getActivity(), ((BaseActivity)getActivity()).createRetrofit(), "matches toolbar-contact us");
    }

    @Override
    public void openRatingDialog(int rating) {
        // Only the value 5 takes the forced path. Every other rating is passed through to the rate
        // dialog.
        if(rating == 5) {
            LoveBeepMeOldDialogFragment.showForced((BaseActivity) getActivity(), "route_rating_item", LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_RATE_APP_TIP);
        } else {
            RateUsDialogFragment.newInstance("route_rating_item", rating).show(getActivity().getSupportFragmentManager(), RateUsDialogFragment.TAG);
        }
    }

    /**
     * The dialog gate flags are not reset, so after a first dispatch a reload only marks the
     * dialog pending and waits for onBoostedPostSent.
     */
    private void refreshAll() {
        adapter.clearItems();

        initAdapterData();

        presenter.loadRoute();
    }

    public void refreshItem(String itemId) {
        adapter.refreshItemById(itemId);
    }

    /**
     * A pending dialog is dispatched now. If none is pending, the gate opens for the next
     * showLoadedMatches.
     */
    public void onBoostedPostSent() {
        timber.log.Timber.d("onBoostedPostSent", new Object[0]);
        if(dialogPending) {
            dispatchDialog(routeMatcher.showNotEnoughMatches());
        } else {
            dialogAllowed = true;
        }
    }

    private void dispatchDialog(boolean showNotEnoughMembersDialog) {
        timber.log.Timber.d("dispatchDialog, notEnoughMatches= %b", showNotEnoughMembersDialog);
        // Flags are cleared before the resume check, so a call made while paused uses up the one
        // dispatch without showing anything.
        dialogAllowed = false;
        dialogPending = false;

        if(!isResumed()) {
            return;
        }

        // The rating path is taken when Once.needToDo reports false for the debug key, and in addition
        // either no not-enough-members dialog is requested or the one-day Once.beenDone check on its key
        // passes. Any other case marks both keys and schedules the invite dialog.
        if (!Once.needToDo(NOT_ENOUGH_MEMBERS_DEBUG) && (!showNotEnoughMembersDialog || Once.beenDone(TimeUnit.DAYS, 1, NOT_ENOUGH_MEMBERS_KEY))) {
            showRatingDialog();
        } else {
            // 20 + nextInt(31) gives an int from 20 to 50 inclusive; nextInt returning 7 gives 27.
            final Random random = new Random();
            // Marking both keys now means a second dispatch within a day, even with the
            // not-enough-members flag set, takes the rating path, because the one-day check on the
            // key passes.
            Once.markDone(NOT_ENOUGH_MEMBERS_DEBUG);
            Once.markDone(NOT_ENOUGH_MEMBERS_KEY);
            scheduleNotEnoughMembersDialog(20 + random.nextInt(31));
        }
    }

    /**
     * The dialog is built at once but shown one second later only if the fragment is still
     * resumed; a new Handler per call keeps this delay out of reach of notifyRideChangedDelayed's
     * clearing.
     */
    private void scheduleNotEnoughMembersDialog(int count) {
        final InviteFriendsDialogFragment inviteFriendsDialogFragment = InviteFriendsDialogFragment.newInstance(InviteFriendsDialogFragment.Type.GROUP, "not enough members", new InviteFriendsDialogFragment.Callback() {
            @Override
            public void onSelectionConfirmed(boolean success, int selectedFriendsCount) {

            }

            @Override
            public void onDismissed() {

            }
        });

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isResumed()) {
                    timber.log.Timber.d( "not enough showed", new Object[0]);
                    inviteFriendsDialogFragment.show(getActivity().getSupportFragmentManager(), InviteFriendsDialogFragment.TAG);
                }
            }
        }, 1000);
    }

    /**
     * Checks run in order and the first failure returns false: POST matcher, new or
     * notification-opened post, at least five matches, first three scores at least 0.8, fragment
     * resumed; on success the love dialog is scheduled and true returned, though dispatchDialog
     * ignores the result.
     */
    private boolean showRatingDialog() {
        timber.log.Timber.d("showRatingDialog", new Object[0]);

        if (routeMatcher.getRideType() != RouteActivity.RideType.POST) {
            timber.log.Timber.d("not a post", new Object[0]);
            return false;
        }

        // show rating dialog only for a new post or one opened from a notification
        boolean newPost = routeMatcher.isNewPost() || routeMatcher.getNotificationMatchesIds() != null;
        if (!newPost) {
            timber.log.Timber.d("not new post or not from ntf", new Object[0]);
            return false;
        }

        if (!routeMatcher.hasMatches()) {
            timber.log.Timber.d("no matches", new Object[0]);
            return false;
        }

        if(routeMatcher.getMatches().size() < 5) {
            timber.log.Timber.d("showRatingDialog not enough matches - %d, return", routeMatcher.getMatches().size());
            return false;
        }

        // The size check above guarantees indexes 0 to 2 exist; the first three matches in list
        // order are tested, and a score of exactly 0.8 passes while 0.79 fails.
        for(int i = 0; i < 3; i++) {
            if (routeMatcher.getMatches().get(i).getScore() < 0.8) {
                timber.log.Timber.d("Score < 0.8", new Object[0]);
                return false;
            }
        }

        if(!isResumed()) {
            return false;
        }

        // The delay is 5 or 10 seconds with equal chance.
        final int timeToWait = Math.random() < 0.5? 5000: 10000;

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                timber.log.Timber.d("showRatingDialog - pop dialog", new Object[0]);

                // Resumption is checked again when the delay ends, since the user may have left
                // the screen in between.
                if (isResumed()) {
                    timber.log.Timber.d("love beep me dialog", new Object[0]);
                    LoveBeepMeOldDialogFragment.showIfAllowed((BaseActivity) getActivity(), TAG, LoveBeepMeOldDialogFragment.OpenedFrom.OPENED_FROM_MATCH_NOTIFICATION);
                }
            }
        }, timeToWait);

        return true;
    }

    /**
     * onStart and onStop both build the action, so start and end describe the same page while the
     * matcher is unchanged; POST uses the post's share URL and deep link, PARENT_ROUTE the parent
     * route's, and any other type the app's main addresses from resources.
     */
    private Action buildAppIndexAction() {
        String title;
        Uri viewUrl;
        Uri viewUrlAndroid;
        switch(routeMatcher.getRideType()) {
            case POST:
                title = getString(R.string.app_index_post_title);
                viewUrl = Uri.parse(routeMatcher.getPost().getShareUrl());
                viewUrlAndroid = Uri.parse(routeMatcher.getPost().getAndroidDeeplink());
                break;
            case PARENT_ROUTE:
                ParentRoute parentRoute = routeMatcher.getParentRoute();
                title = getString(R.string.app_index_parent_route_title);
                viewUrl = Uri.parse(parentRoute.getShareUrl());
                viewUrlAndroid = Uri.parse(parentRoute.getAndroidDeeplink());
                break;
            default:
                title = getString(R.string.app_index_main_title);
                viewUrl = Uri.parse(getString(R.string.app_index_website_main_address));
                viewUrlAndroid = Uri.parse(getString(R.string.app_index_app_main_address));
        }
        return Action.newAction(
                "http://schema.org/ViewAction",
                title,
                viewUrl,
                viewUrlAndroid);
    }

    private void setScrollListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Needed because this listener stays attached while paused; the host activity must
                // be a RouteActivity for the cast to succeed.
                if (isResumed()) {
                    // Idle and dragging set the tooltip flag to false and true; the settling state
                    // leaves it as it was.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        RouteActivity.class.cast(getActivity()).updateFabTooltip(false);
                    }

                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        RouteActivity.class.cast(getActivity()).updateFabTooltip(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void showLoaderDialog() {
        // Each call replaces the stored reference, so hideLoaderDialog can only dismiss the most
        // recent loader.
        loaderDialog = LoaderDialogFragment.newInstance();
        loaderDialog.showDialog(getActivity().getSupportFragmentManager());
    }

    @Override
    public void hideLoaderDialog() {
        // A hide while paused leaves the dialog showing, and the stored reference is kept after
        // dismissal.
        if(isResumed()) {
            if(loaderDialog != null) {
                loaderDialog.dismiss();
            }
        }
    }
}
