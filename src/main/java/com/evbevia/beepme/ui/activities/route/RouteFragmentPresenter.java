/*
 * Runs the route screen's feed by keeping the shared RouteMatcher filled with matches and partner
 * suggestions and telling IRouteView what to display. For each of the two kinds of data,
 * loadRoute() shows what the matcher already holds or otherwise asks the server for it. Matches
 * come in pages of 15 starting at the matcher's offset: the first page replaces the stored lists,
 * and later pages are added to them. Bus subscribers pass clicks to the view. Any action on the
 * user's own post that the server does not have yet first publishes the post through saveNewPost
 * and then runs on the returned copy. Deleting a post goes from the options dialog to a yes/no
 * confirmation and then to the delete use case.
 */
package com.evbevia.beepme.ui.activities.route;

import android.content.Context;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.TypeSourceEvent;
import com.evbevia.beepme.model.entities.database.Match;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.PostLike;
import com.evbevia.beepme.model.entities.database.RouteMatcher;
import com.evbevia.beepme.model.entities.database.SuggestedPartner;
import com.evbevia.beepme.model.useCases.DeletePostUseCase;
import com.evbevia.beepme.model.useCases.GetMatchesFromServerUseCase;
import com.evbevia.beepme.model.useCases.GetPartnersSuggestionsUseCase;
import com.evbevia.beepme.model.useCases.InvitePeopleToPostUseCase;
import com.evbevia.beepme.model.useCases.LikeRequestsUseCase;
import com.evbevia.beepme.model.useCases.NewPostUseCase;
import com.evbevia.beepme.ui.activities.BasePresenter;
import com.evbevia.beepme.ui.activities.beepme.delegates.RoutePartnersExecuter;
import com.evbevia.beepme.ui.adapters.IMultipleAdapterItem;
import com.evbevia.beepme.ui.busEvents.NoNetworkRetryEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAbstractPostItemEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionBoostEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionCommentEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionJoinRideEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionLikeEvent;
import com.evbevia.beepme.ui.busEvents.OnClickActionShareEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddFriendsTipEvent;
import com.evbevia.beepme.ui.busEvents.OnClickAddSuggestedPartnerEvent;
import com.evbevia.beepme.ui.busEvents.OnClickBonusPopUpTipEvent;
import com.evbevia.beepme.ui.busEvents.OnClickExchangeCoinsTipEvent;
import com.evbevia.beepme.ui.busEvents.OnClickInviteUsersEvent;
import com.evbevia.beepme.ui.busEvents.OnClickLoadMoreEvent;
import com.evbevia.beepme.ui.busEvents.OnClickRatingSelectedEvent;
import com.evbevia.beepme.ui.busEvents.OnClickStickyItemCloseEvent;
import com.evbevia.beepme.ui.busEvents.OnGetMatchesFailureEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemLeaveRouteButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemMapClickEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemNotificationButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnMasterRouteItemShareButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnNoMatchesItemAddPeopleButtonClickedEvent;
import com.evbevia.beepme.ui.busEvents.OnRideSettingsButtonClicked;
import com.evbevia.beepme.ui.busEvents.OnToolbarClickedEvent;
import com.evbevia.beepme.ui.dialogs.GenericYesNoDialogFragment;
import com.evbevia.beepme.ui.dialogs.RideOptionsDialogFragment;
import com.evbevia.beepme.ui.interfaces.IRouteView;

import jonathanfinerty.once.Once;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class RouteFragmentPresenter extends BasePresenter {

    /**
     * Passed to every use case so that their requests carry this presenter's name.
     */
    private static final String TAG = RouteFragmentPresenter.class.getSimpleName();

    /**
     * Passed to scrollToMatch by showMatches() and then replaced with "invalid-value", so a value
     * set here reaches the view at most once.
     */
    private String scrollToMatchId;

    private final IRouteView view;

    /**
     * Holds the state shared with the view: match lists, suggested partners, paging offset and
     * flags. The view reads what is shown from here, for example in showLoadedMatches().
     */
    private RouteMatcher matcher;

    private RoutePartnersExecuter partnersExecuter;

    private final GetMatchesFromServerUseCase getMatchesUseCase;

    private final NewPostUseCase newPostUseCase;

    private final InvitePeopleToPostUseCase invitePeopleUseCase;

    private final DeletePostUseCase deletePostUseCase;

    private final LikeRequestsUseCase likeRequestsUseCase;

    private final Context context;

    public static RouteFragmentPresenter create(IRouteView view, RouteActivity activity, RouteMatcher m) {
        return new RouteFragmentPresenter(view, activity, m);
    }

    /**
     * Only the application context is kept, and it is used for the failure toast. Each use case is
     * built from its own activity.createRetrofit() call.
     */
    private RouteFragmentPresenter(IRouteView v, RouteActivity activity, RouteMatcher m) {
        view = v;
        context = activity.getApplicationContext();
        matcher = m;
        getMatchesUseCase = GetMatchesFromServerUseCase.create(activity.createRetrofit(), TAG);
        partnersExecuter = RoutePartnersExecuter.newInstance(activity.createRetrofit(), EvbeVia.appUser(), TAG);
        deletePostUseCase = DeletePostUseCase.newInstance(TAG, activity.createRetrofit());
        likeRequestsUseCase = LikeRequestsUseCase.create(activity.createRetrofit(), TAG);
        newPostUseCase = NewPostUseCase.create(activity.createRetrofit(), TAG);
        invitePeopleUseCase = InvitePeopleToPostUseCase.create(activity.createRetrofit(), TAG);
    }

    /**
     * The two checks are independent. The matcher can hold cached matches but no partners, and
     * then only the partners are downloaded. Matches follow fetchMatches → onFirstMatchesLoaded or
     * onMoreMatchesLoaded → saveMatches or appendMatches.
     */
    public void loadRoute() {
        if(matcher.hasMatches()) {
            Timber.d("restoring matches");
            showMatches();
        } else {
            Timber.d("downloading matches");
            fetchMatches();
        }
        if(matcher.hasSuggestedPartners()) {
            Timber.d("restoring partners");
            view.showSuggestedPartners();
        } else {
            Timber.d("downloading partners");
            loadPartnerSuggestions(matcher.getMasterRouteId(), matcher.getRideType(), matcher.getExtraId());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddFriendsTipEvent(OnClickAddFriendsTipEvent event) {
        Timber.i(event.toString());
        view.openAddFriendsPopOver();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickExchangeCoinsTipEvent(OnClickExchangeCoinsTipEvent event) {
        Timber.i(event.toString());
        view.openExchangeCoinsDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickBonusPopUpTipEvent(OnClickBonusPopUpTipEvent event) {
        Timber.i(event.toString());
        // The label handed to the view depends on the event: "feed sticky header" when the click
        // came from the sticky header, "feed banner" otherwise.
        view.openGetBonusCoinsDialogFromTip(event.isFromStickyHeader() ? "feed sticky header" : "feed banner");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickStickyItemCloseEvent(OnClickStickyItemCloseEvent event) {
        Timber.i(event.toString());
        // Besides removing the card, this disables the rating pop-up on the matcher and records
        // the once-tag "rating-popup-dismiss-timestamp" as done.
        view.removeItem(event.getAdapterItem());
        matcher.disableRatingPopUp();
        Once.markDone("rating-popup-dismiss-timestamp");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickRatingSelectedEvent(OnClickRatingSelectedEvent event) {
        Timber.i(event.toString());
        view.openRatingDialog(event.getRating());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLoadMoreEvent(OnClickLoadMoreEvent event) {
        // Requests the next page. The matcher's offset is non-zero by then, so the result is
        // appended and does not replace the feed.
        fetchMatches();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMatchesFailureEvent(OnGetMatchesFailureEvent event) {
        Timber.i(event.toString());
        view.showNetworkError();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickAddSuggestedPartnerEvent(OnClickAddSuggestedPartnerEvent event) {
        Timber.d(event.toString());
        final SuggestedPartner partner = event.getSuggestedPartner();
        final IMultipleAdapterItem item = event.getAdapterItem();

        // Removes the partner from the matcher's suggestions as well as from the adapter, so a
        // later showSuggestedPartners() does not bring it back.
        matcher.removePartnerSuggestion(partner);
        view.removeItem(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteItemMapClick(OnMasterRouteItemMapClickEvent event) {
        Timber.i(event.toString());

        view.drawRouteBetween(event.getFirstLocation(), event.getSecondLocation() );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteShareButtonClicked(OnMasterRouteItemShareButtonClickedEvent event) {
        view.shareRoute(event.getMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoMatchesItemAddPeopleButtonClickedEvent(OnNoMatchesItemAddPeopleButtonClickedEvent event) {
        // When the event carries no route, the user is invited to the app itself.
        if(event.getRoute() != null) {
            view.shareRoute(event.getRoute());
        } else {
            view.inviteFriendsToApp();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickInviteUsersEvent(OnClickInviteUsersEvent event) {
        Timber.d(event.toString());

        view.inviteUsersToRoute(event.getMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteLeaveRouteButtonClicked(OnMasterRouteItemLeaveRouteButtonClickedEvent event) {
        view.confirmLeaveRoute(event.getMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRouteToolbarClickedEvent(OnToolbarClickedEvent event) {

        // At most one action runs, checked in this order: rate-us, contact, coins, karma. If none
        // of the flags is set, nothing happens.
        if(event.isRateUsClicked())
            view.openRateUsDialog();
        else if(event.isContactUsClicked())
            view.contactSupport();
        else if(event.isCoinsClicked())
            view.openGetBonusCoinsDialog("route toolbar");
        else if(event.isKarmaClicked())
            view.openBuyKarmaDialog("route toolbar");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterRouteNotificationButtonClicked(OnMasterRouteItemNotificationButtonClickedEvent event) {
        Timber.i(event.toString());
        view.openRouteNotifications(event.getUserMasterRoute());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRideSettingsButtonClicked(OnRideSettingsButtonClicked clicked) {
        Timber.i(clicked.toString());
        // The same guard opens most post-action handlers below. An own post with no server copy is
        // published first, and the action then runs on the post returned by the server. In every
        // other case the action runs at once on the event's post.
        if(clicked.getPost().isMine() && (!clicked.getPost().isSavedOnServer())) {
            saveNewPost(clicked.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post ride) {
                    RideOptionsDialogFragment dialog = createRideOptionsDialog(ride);
                    view.showDialog(dialog, RideOptionsDialogFragment.TAG);
                }
            });
        } else {
            RideOptionsDialogFragment dialog = createRideOptionsDialog(clicked.getPost());
            view.showDialog(dialog, RideOptionsDialogFragment.TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostItemClickEvent(final OnClickAbstractPostItemEvent event) {
        Timber.i(event.toString());
        if(event.getPost().isMine() && (!event.getPost().isSavedOnServer())) {
            saveNewPost(event.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post ride) {
                    // The id comes from the freshly saved post. The source is the matcher's source
                    // joined to the event's source with a dot; for example "route" and "card" give
                    // "route.card".
                    view.openPost(ride.getId(), false, false, matcher.getMixPanelSource() + "." + event.getSource(), -1 );
                }
            });
        } else {
            view.openPost(event.getPostId(), false, false, matcher.getMixPanelSource() + "." + event.getSource(), -1 );
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickCommentActionEvent(final OnClickActionCommentEvent event) {
        Timber.i(event.toString());
        if(event.getPost().isMine() && (!event.getPost().isSavedOnServer())) {
            saveNewPost(event.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post ride) {
                    // Same as opening the post from an item click, but the second flag is true and
                    // the last argument is 0.
                    view.openPost(ride.getId(), true, false, matcher.getMixPanelSource() + "." + event.getSource(), 0);
                }
            });
        } else {
            view.openPost(event.getPostId(), true, false, matcher.getMixPanelSource() + "." + event.getSource(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickShareActionEvent(OnClickActionShareEvent event) {
        Timber.i(event.toString());

        if(event.getPost().isMine() && (!event.getPost().isSavedOnServer())) {
            saveNewPost(event.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post ride) {
                    view.sharePost(ride);
                }
            });
        } else {
            view.sharePost(event.getPost());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickActionJoinRideEvent(OnClickActionJoinRideEvent event) {
        Timber.i(event.toString());

        if(event.getPost().isMine() && (!event.getPost().isSavedOnServer())) {
            saveNewPost(event.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post ride) {
                    view.joinRide(ride);
                }
            });
        } else {
            view.joinRide(event.getPost());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickActionBoostEvent(OnClickActionBoostEvent event) {
        Timber.i(event.toString());

        if(event.getPost().isMine() && (!event.getPost().isSavedOnServer())) {
            saveNewPost(event.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post ride) {
                    view.boostPost(ride);
                }
            });
        } else {
            view.boostPost(event.getPost());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClickLikeActionEvent(final OnClickActionLikeEvent event) {
        Timber.i(event.toString());

        if (event.getPost().isMine() && (!event.getPost().isSavedOnServer())) {
            saveNewPost(event.getPost(), new OnPostSaveListener() {
                @Override
                public void onPostSaved(Post post) {
                    // The like was created before the post had a server id, so its postId is set
                    // to the saved post's id before sending. The send callback does nothing.
                    PostLike newLike = event.getLike();
                    newLike.setPostId(post.getId());
                    likeRequestsUseCase.sendLike(newLike, new LikeRequestsUseCase.Callback() {
                        @Override
                        public void onLikeSent(PostLike like) {

                        }
                    });
                }
            });
        } else {

            likeRequestsUseCase.sendLike(event.getLike(), new LikeRequestsUseCase.Callback() {
                @Override
                public void onLikeSent(PostLike like) {

                }
            });
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void noNetworkRetryEvent(NoNetworkRetryEvent retryEvent) {

        // Retry events from other screens are ignored; only a retry from the route screen reloads
        // the route.
        if (retryEvent.isRouteScreen()) {
            Timber.i(retryEvent.toString());

            view.reloadRoute();
        }
    }

    /**
     * Replaces all four match lists, the load-more flag and the total in the matcher rather than
     * adding to them. It then reports the locked-post count to analytics and shows the whole feed.
     */
    private void saveMatches(Match.List mMatches, Match.List mRecentMatches, Match.List mFromNotificationMatches, Match.List mBoostedMatches, boolean canLoadMore, int totalPostCount) {
        matcher.setMatches(mMatches);
        matcher.setNewMatches(mRecentMatches);
        matcher.setFromNotificationMatches(mFromNotificationMatches);
        matcher.setBoostedPosts(mBoostedMatches);
        matcher.setCanLoadMore(canLoadMore);
        matcher.setTotalPostCount(totalPostCount);

        EvbeVia.mixPanel.track(TypeSourceEvent
                .newInstance("Locked post", null, "matches feed")
                .addKeyValue("number", "" + matcher.getLockedPostCount(context)));

        showMatches();
    }

    /**
     * Only the regular matches are added to the matcher and the view. The recent, notification and
     * boosted lists of a later page are not passed in.
     */
    private void appendMatches(Match.List newMatches, int totalPostCount, boolean canLoadMore) {
        matcher.addMoreMatches(newMatches);
        matcher.setTotalPostCount(totalPostCount);

        view.showMatches(newMatches, canLoadMore);
    }

    private void showMatches() {

        view.showLoadedMatches();
        view.scrollToMatch(scrollToMatchId);
        // Later calls pass "invalid-value" unless scrollToMatchId is set again.
        scrollToMatchId = "invalid-value";
    }

    /**
     * On success the partners are stored on the matcher before the view is told to show them. On
     * failure nothing changes, and the view keeps whatever it had.
     */
    public void loadPartnerSuggestions(String masterRouteId, RouteActivity.RideType rideType, String extraId) {

        partnersExecuter.requestSuggestions(masterRouteId, rideType, extraId, new GetPartnersSuggestionsUseCase.Callback() {
            @Override
            public void onGetPartnersSuggestionsSuccess(SuggestedPartner.List partners) {
                matcher.setSuggestedPartners(partners);
                view.showSuggestedPartners();
            }

            @Override
            public void onGetPartnersSuggestionsFailure() {

            }
        });
    }

    /**
     * Delete goes through confirmDeletePost first, while edit opens the editor right away. Both
     * close the options dialog before acting.
     */
    private RideOptionsDialogFragment createRideOptionsDialog(Post post) {
        RideOptionsDialogFragment dialog = RideOptionsDialogFragment.newInstance(
                post, new RideOptionsDialogFragment.OnPostOptionDialogClickListener() {
                    @Override
                    public void onDeleteClicked(RideOptionsDialogFragment dialog, Post ride) {
                        dialog.dismiss();
                        confirmDeletePost(ride);
                    }

                    @Override
                    public void onEditClicked(RideOptionsDialogFragment dialog, Post ride) {
                        dialog.dismiss();
                        view.editPost(ride);
                    }
                });
        return dialog;
    }

    private void confirmDeletePost(final Post post) {

        // ask for confirmation and then delete the ride
        view.showDialog(GenericYesNoDialogFragment.newInstance(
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
                        // The delete request is sent only after the positive button. The negative
                        // button just closes the dialog.
                        deletePost(post);
                    }
                }), "onDeleteRideRequestDialog");
    }

    /**
     * A progress overlay is shown before the request. Both callbacks report the post that was
     * passed in, not the one returned by the use case.
     */
    void deletePost(final Post post) {

        view.showProgressOverlay();
        deletePostUseCase.deletePost(post, new DeletePostUseCase.Callback() {
            @Override
            public void onSuccess(Post deletedPost) {
                view.onPostDeleted(post);
            }

            @Override
            public void onFailure() {
                view.onPostDeleteFailed(post);
            }
        });
    }

    /**
     * On success the listener runs first, then hideLoaderDialog(), then the invitation for the saved
     * post. On failure a long toast is shown from the application context and the listener is
     * never called, so the follow-up action is dropped.
     */
    void saveNewPost(final Post m, final OnPostSaveListener listener) {

        // The loader is shown before publishing and hidden on both outcomes.
        view.showLoaderDialog();

        newPostUseCase.publishPost(m, new NewPostUseCase.Callback() {
            @Override
            public void onSuccess(Post post) {
                listener.onPostSaved(post);
                view.hideLoaderDialog();
                invitePeopleUseCase.invitePeopleToPost(post, "new post - match screen");
            }

            @Override
            public void onFailure() {
                Toast.makeText(context, R.string.network_error_message, Toast.LENGTH_LONG).show();
                view.hideLoaderDialog();
            }
        });
    }

    /**
     * Asks for 15 matches starting at the matcher's current offset. The callback reads the offset
     * again to pick the path: 0 means first load, so the lists are replaced; any value above 0,
     * such as 15, means the page is appended.
     */
    private void fetchMatches() {

        getMatchesUseCase.loadMatches(
                matcher.getRideType(),
                matcher.getExtraId(),
                matcher.getPost(),
                matcher.getNotificationMatchesIds(),
                matcher.getMasterRouteId(),
                new GetMatchesFromServerUseCase.Callback() {
                    @Override
                    public void onMatchesLoaded(Match.List newMatches, Match.List newRecentMatches, Match.List fromNotificationMatches, Match.List boostedPosts, boolean canLoadMore, int totalPostCount) {

                        EvbeVia.mixPanel.track(TypeSourceEvent
                                .newInstance("get matches", matcher.getRideType().name(), "route screen")
                                .addKeyValue("matches", "" + (newMatches == null ? 0 : newMatches.size()))
                                .addKeyValue("total posts", "" + totalPostCount)
                                .addKeyValue("can load more", "" + canLoadMore));

                        if (matcher.getOffset() > 0) {
                            onMoreMatchesLoaded(newMatches, newRecentMatches, fromNotificationMatches, boostedPosts, canLoadMore, totalPostCount);
                        } else {
                            onFirstMatchesLoaded(newMatches, newRecentMatches, fromNotificationMatches, boostedPosts, canLoadMore, totalPostCount);
                        }
                    }

                    @Override
                    public void onFailure() {
                        Timber.e("GetPostMatchUseCaseCallback Fail");
                        view.showNetworkError();
                    }
                },
                15, matcher.getOffset());
    }

    /**
     * The four lists are merged only to persist them in one saveSync() call. Persisting is skipped
     * when all four are empty, but saveMatches still runs so that the matcher and the view show
     * the empty result.
     */
    private void onFirstMatchesLoaded(Match.List newMatches, Match.List newRecentMatches, Match.List fromNotificationMatches, Match.List boostedPosts, boolean canLoadMore, int totalPostCount) {

        Timber.d("Got matches: matches=%d, recent=%d, promoted=%d, can load more=%b, total post count=%d",
                newMatches.size(), newRecentMatches.size(), fromNotificationMatches.size(), canLoadMore, totalPostCount);

        // collect all matches in one list
        Match.List allMatches = new Match.List();
        allMatches.addAll(newMatches);
        allMatches.addAll(newRecentMatches);
        allMatches.addAll(fromNotificationMatches);
        allMatches.addAll(boostedPosts);

        // if we got no matches, we are done
        if (allMatches.isEmpty()) {
            saveMatches(newMatches, newRecentMatches, fromNotificationMatches, boostedPosts, canLoadMore, totalPostCount);
            return;
        }

        allMatches.saveSync();

        // update view and save matches
        saveMatches(newMatches, newRecentMatches, fromNotificationMatches, boostedPosts, canLoadMore, totalPostCount);
    }

    /**
     * Same persist step as onFirstMatchesLoaded, but the page is appended instead of replacing the
     * stored lists.
     */
    private void onMoreMatchesLoaded(final Match.List newMatches, Match.List newRecentMatches, Match.List fromNotificationMatches, Match.List boostedPosts, boolean canLoadMore, int totalPostCount) {

        // collect all matches in one list
        Match.List allMatches = new Match.List();
        allMatches.addAll(newMatches);
        allMatches.addAll(newRecentMatches);
        allMatches.addAll(fromNotificationMatches);
        allMatches.addAll(boostedPosts);

        // if we got no matches, we are done
        if (allMatches.isEmpty()) {
            appendMatches(newMatches, totalPostCount, canLoadMore);
            return;
        }

        allMatches.saveSync();

        // update view and save matches
        appendMatches(newMatches, totalPostCount, canLoadMore);
    }

    /**
     * Callback for saveNewPost. It runs only when publishing succeeds, and it gets the server's
     * copy of the post.
     */
    interface OnPostSaveListener {
        void onPostSaved(Post post);
    }
}
