/*
 * Holds match results and related state for one ride type and its subject, which is a master
 * route, a parent route or a post. A factory method picks a constructor. init() must then create
 * and empty the lists before size, isEmpty or addMoreMatches run, because those methods do not
 * check for null. Callers replace lists through setters as results arrive, and paging uses
 * getOffset and canLoadMore. getPost and getParentRoute resolve the subject from mExtraId and
 * return NULL objects instead of null.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.Context;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddPartnerEvent;
import com.evbevia.beepme.ui.activities.route.RouteActivity;

import java.io.Serializable;

public class RouteMatcher implements Serializable {

    /**
     * Threshold for showNotEnoughMatches; a match counts only when its score is strictly above it.
     */
    public static final double MIN_SCORE = 0.7;
    private Match.List mMatches;
    private Match.List mNewMatches;
    private Match.List mFromNotificationMatches;
    private Match.List mBoostedPosts;
    private SuggestedPartner.List mUserPartnersSuggestions;
    /**
     * Only setCanLoadMore sets this, and init resets it to false.
     */
    private boolean mCanLoadMore;
    private UserMasterRoute mUserMasterRoute;
    private Post mPost;

    /**
     * Id of the subject for the ride type: a post id for POST, a parent route id for PARENT_ROUTE;
     * getPost and getParentRoute look the subject up by this value.
     */
    private String mExtraId;

    private RouteActivity.RideType mRideType;
    private boolean mIsNewPost;
    private boolean mIsShowRatingPopup;

    private String mNotificationMatchesIds;
    /**
     * Becomes true once setMatches has been called, even with an empty list, which tells loaded
     * results apart from none yet; init clears it.
     */
    private boolean hasMatches;
    private int mTotalPostCount;
    /**
     * Reported by getRouteUnseenCounter only for MASTER_ROUTE, PARTNER_RIDES and PARENT_ROUTE.
     */
    private int mUnseenRidesNumber;

    /**
     * A post not yet saved on the server marks this matcher as new until onPostSavedOnServer runs;
     * the post's own id becomes mExtraId.
     */
    public RouteMatcher(RouteActivity.RideType rideType, UserMasterRoute userMasterRoute, Post post, String notificationMatchesIds) {
        mRideType = rideType;
        mPost = post;
        mIsNewPost = !post.isSavedOnServer();
        mUserMasterRoute = userMasterRoute;
        mExtraId = post.getId();
        mNotificationMatchesIds = notificationMatchesIds;
    }

    public RouteMatcher(RouteActivity.RideType rideType, UserMasterRoute userMasterRoute, String extraId) {
        mRideType = rideType;
        mUserMasterRoute = userMasterRoute;
        mExtraId = extraId;
    }

    /**
     * Resolves the user master route from its id when the object is built.
     */
    public RouteMatcher(RouteActivity.RideType rideType, String userMasterRouteId, String extraId) {
        mRideType = rideType;
        mExtraId = extraId;
        mUserMasterRoute = UserMasterRoute.getById(userMasterRouteId);
        mIsNewPost = false;
    }

    /**
     * Also stores the unseen rides count, and for POST loads the post by mExtraId up front so
     * getPost can return it directly.
     */
    public RouteMatcher(RouteActivity.RideType type, String masterRouteId, String extra, String notificationMatchesIds, int uses) {

        mRideType = type;
        mExtraId = extra;
        mUserMasterRoute = UserMasterRoute.getById(masterRouteId);
        mNotificationMatchesIds = notificationMatchesIds;
        mUnseenRidesNumber = uses;
        mIsNewPost = false;

        if (mRideType == RouteActivity.RideType.POST) {
            mPost = Post.getById(mExtraId);
        }
    }
    public static RouteMatcher newInstance(RouteActivity.RideType type, UserMasterRoute userMasterRoute, String extraId) {
        return new RouteMatcher(type, userMasterRoute, extraId);
    }

    public static RouteMatcher newInstance(RouteActivity.RideType type, String userMasterRouteId, String extraId) {
        return new RouteMatcher(type, userMasterRouteId, extraId);
    }

    public static RouteMatcher newInstance(RouteActivity.RideType type, String userMasterRouteId, String extraId, String notificationMatchesIds, int uses) {
        return new RouteMatcher(type, userMasterRouteId, extraId, notificationMatchesIds, uses);
    }

    public static RouteMatcher newPostInstance(UserMasterRoute userMasterRoute, Post post, String notificationMatchesIds) {
        return new RouteMatcher(RouteActivity.RideType.POST, userMasterRoute, post, notificationMatchesIds);
    }

    /**
     * Lists are created only when missing and then emptied, so calling init again reuses the same
     * list objects. The flags are reset too, so hasMatches stays false until setMatches is called.
     */
    public void init() {
        if (mMatches == null) {
            mMatches = new Match.List();
        }
        if (mNewMatches == null) {
            mNewMatches = new Match.List();
        }
        if (mFromNotificationMatches == null) {
            mFromNotificationMatches = new Match.List();
        }
        if (mBoostedPosts == null) {
            mBoostedPosts = new Match.List();
        }
        if (mUserPartnersSuggestions == null) {
            mUserPartnersSuggestions = new SuggestedPartner.List();
        }
        mMatches.clear();
        mNewMatches.clear();
        mFromNotificationMatches.clear();
        mBoostedPosts.clear();
        mUserPartnersSuggestions.clear();
        mCanLoadMore = false;
        mIsShowRatingPopup = false;
        hasMatches = false;
    }

    /**
     * Counts regular, new and notification matches; boosted posts and partner suggestions are not
     * included.
     */
    public int size() {
        return mMatches.size() + mNewMatches.size() + mFromNotificationMatches.size();
    }

    public boolean isEmpty() {
        return (mMatches.isEmpty() &&
                mNewMatches.isEmpty() &&
                mFromNotificationMatches.isEmpty());
    }

    public Match.List getMatches() {
        return mMatches;
    }

    public void setMatches(Match.List matches) {
        hasMatches = true;
        mMatches = matches;
    }

    /**
     * Returns 0 when mMatches is null or empty; otherwise counts the matches whose isLocked
     * returns true for the given context.
     */
    public int getLockedPostCount(Context context) {
        int count = 0;
        if (mMatches != null && !mMatches.isEmpty()) {
            for (Match match : mMatches) {
                if (match.isLocked(context)) {
                    count += 1;
                }
            }
        }
        return count;
    }

    public void setBoostedPosts(Match.List boostedPosts) {
        mBoostedPosts = boostedPosts;
    }

    public Match.List getBoostedPosts() {
        return mBoostedPosts;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public boolean isNewPost() {
        return mIsNewPost;
    }

    public boolean showRatingPopup() {
        return mIsShowRatingPopup;
    }

    public void setShowRatingPopup(boolean showRatingPopup) {
        mIsShowRatingPopup = showRatingPopup;
    }

    public void disableRatingPopUp() {
        mIsShowRatingPopup = false;
    }

    /**
     * Appends the next page to mMatches, which also moves getOffset forward by the page size.
     */
    public void addMoreMatches(Match.List matches) {
        mMatches.addAll(matches);
    }

    /**
     * Number of matches loaded so far, used as the paging offset; it is 0 before init.
     */
    public int getOffset() {
        return mMatches == null ? 0 : mMatches.size();
    }

    public boolean canLoadMore() {
        return mCanLoadMore;
    }

    public boolean hasMatches() {
        return mMatches != null && hasMatches;
    }

    public boolean hasSuggestedPartners() {
        return mUserPartnersSuggestions != null && !mUserPartnersSuggestions.isEmpty();
    }

    /**
     * Tracks the add-partner event before the suggestion is dropped from the list.
     */
    public void removePartnerSuggestion(SuggestedPartner partner) {
        EvbeVia.mixPanel.track(new AddPartnerEvent().stream());
        mUserPartnersSuggestions.remove(partner);
    }

    public SuggestedPartner.List getSuggestedPartners() {
        return mUserPartnersSuggestions;
    }

    public void setSuggestedPartners(SuggestedPartner.List partners) {
        mUserPartnersSuggestions = partners;
    }

    public Match.List getFromNotificationMatches() {
        return mFromNotificationMatches;
    }

    public boolean hasFromNotificationMatches() {
        return mFromNotificationMatches != null && !mFromNotificationMatches.isEmpty();
    }

    public void setFromNotificationMatches(Match.List matches) {
        mFromNotificationMatches = matches;
    }

    public boolean hasNewMatches() {
        return mNewMatches != null && !mNewMatches.isEmpty();
    }

    public Match.List getNewMatches() {
        return mNewMatches;
    }

    public void setNewMatches(Match.List matches) {
        mNewMatches = matches;
    }

    public void setTotalPostCount(int total) {
        mTotalPostCount = total;
    }

    public int getTotalPostCount() {
        return mTotalPostCount;
    }

    public String getMasterRouteId() {
        // Falls back to the string invalid_id when the user master route or its master route is
        // missing.
        return mUserMasterRoute != null && mUserMasterRoute.getMasterRoute() != null ? mUserMasterRoute.getMasterRoute().getId() : "invalid_id";
    }

    public String getExtraId() {
        return mExtraId;
    }


    public String getNotificationMatchesIds() {
        return mNotificationMatchesIds;
    }

    public RouteActivity.RideType getRideType() {
        return mRideType;
    }

    /**
     * Maps the ride type to an analytics source label; any type not listed returns null.
     */
    public String getMixPanelSource() {
        String source = null;
        switch (mRideType) {
            case MASTER_ROUTE:
                source = "recent rides";
                break;
            case PARENT_ROUTE:
                source = "all rides";
                break;
            case PARTNER_RIDES:
                source = "partners rides";
                break;
            case POST:
                source = "post matches";
                break;
        }
        return source;

    }

    public String getUserMasterRouteID() {
        return mUserMasterRoute.getId();
    }

    public UserMasterRoute getUserMasterRoute() {
        return mUserMasterRoute;
    }

    public boolean hasUserMasterRoute() {
        return mUserMasterRoute != null;
    }

    public boolean isType(RouteActivity.RideType type) {
        return mRideType == type;
    }

    public void onPostSavedOnServer() {
        // Reloads the post through its creation token to pick up the id the server assigned, which
        // then replaces mExtraId and clears the new-post flag; mPost must already be set.
        mPost = Post.getByCreationToken(mPost.getCreationToken());
        mExtraId = mPost.getId();
        mIsNewPost = false;
    }

    public Post getPost() {
        // Non-POST types get Post.NULL. For POST, the cached post is returned unless it is null or
        // Post.NULL, in which case the post is looked up by mExtraId.
        return !isType(RouteActivity.RideType.POST) ? Post.NULL : mPost == null || mPost.equals(Post.NULL) ? Post.getById(mExtraId) : mPost;
    }

    /**
     * @return not null parentRoute object
     */
     public ParentRoute getParentRoute() {
        ParentRoute parentRoute;
        // First tries the parent route that the master route holds for mExtraId, then a lookup by
        // id, and maps a null lookup result to ParentRoute.NULL.
        if (!isType(RouteActivity.RideType.PARENT_ROUTE)) {
            parentRoute = ParentRoute.NULL;
        } else if (mUserMasterRoute.hasMasterRoute() && !mUserMasterRoute.getMasterRoute().getParentRouteById(mExtraId).equals(ParentRoute.NULL)) {
            parentRoute = mUserMasterRoute.getMasterRoute().getParentRouteById(mExtraId);
        } else {
            parentRoute = ParentRoute.getById(mExtraId);
            if (parentRoute == null) {
                parentRoute = ParentRoute.NULL;
            }
        }
        return parentRoute;
    }

    public int getRouteUnseenCounter() {
        // POST and any other unlisted type report 0 unseen rides.
        switch (mRideType) {
            case MASTER_ROUTE:
            case PARTNER_RIDES:
            case PARENT_ROUTE:
                return mUnseenRidesNumber;
            default:
                return 0;
        }
    }

    public boolean showNotEnoughMatches() {
        // Example: scores of 0.5 and 0.7 give true, since neither exceeds 0.7, while a single
        // score of 0.71 gives false. A null or empty list also gives true.
        if (mMatches == null || mMatches.isEmpty()) return true;
        for (Match match : mMatches){
            if (match.getScore() > MIN_SCORE) {
                return false;
            }
        }
        return true;
    }

    public boolean canBeIndexed() {
        boolean canBeIndex = false;
        // Only POST and PARENT_ROUTE can be indexed, each by asking its subject; a
        // ParentRoute.NULL result never counts. Every other type gives false.
        switch (getRideType()) {
            case POST:
                canBeIndex = getPost().canBeIndexed();
                break;
            case PARENT_ROUTE:
                ParentRoute parentRoute = getParentRoute();
                if (!ParentRoute.NULL.equals(parentRoute) && parentRoute.canBeIndexed()) {
                    canBeIndex = true;
                }
                break;
        }
        return canBeIndex;
    }
}
