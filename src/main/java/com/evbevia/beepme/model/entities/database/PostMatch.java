/*
 * Keeps the state of one post's matches view: the post, three separate match lists (paged, new and
 * from notifications), suggested partners, and paging and rating-popup flags. init sets this state
 * and is reused by clearAllAndSetNewPost to switch posts, emptying the existing lists in place.
 * The first page is installed with setMatches and later ones appended with addMoreMatches, with
 * getOffset giving the count already held.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.app.analytics.mixpanel.events.AddPartnerEvent;

import java.io.Serializable;

import timber.log.Timber;

/**
 * This class holds users selected post and matches list.
 *
 */

public class PostMatch implements Serializable {
    /* Model */
    private Post                    mPost;
    private Match.List              mMatches;
    private Match.List              mNewMatches;
    private Match.List              mFromNotificationMatches;
    private SuggestedPartner.List   mUserPartnersSuggestions;
    /**
     * Set only through setTotalPostCount; init leaves it unchanged when the post is switched.
     */
    private int                     mTotalPostCount;

    /* UI */
    private boolean                 mCanLoadMore;
    private boolean                 mIsShowRatingPopup;

    public static PostMatch newInstance(Post post) {
        return new PostMatch(post);
    }

    private PostMatch(Post post) {
        init(post);
    }

    private void init(Post post) {
        Timber.i("init");
        mPost = post;
        // Lists are created only when null and otherwise reused and cleared below. A list a caller
        // got from a getter or passed to a setter is therefore emptied too.
        if (mMatches == null) {
            mMatches = new Match.List();
        }

        if (mNewMatches == null) {
            mNewMatches = new Match.List();
        }

        if (mFromNotificationMatches == null) {
            mFromNotificationMatches = new Match.List();
        }

        if (mUserPartnersSuggestions == null) {
            mUserPartnersSuggestions = new SuggestedPartner.List();
        }

        this.mMatches.clear();
        this.mNewMatches.clear();
        this.mFromNotificationMatches.clear();
        this.mUserPartnersSuggestions.clear();

        mCanLoadMore = false;
        mIsShowRatingPopup = false;
        // Becomes true again only through setMatches.
        hasMatches = false;
    }

    public void clearAllAndSetNewPost(Post post) {
        init(post);
    }

    public int size() {
        // Counts all three match lists but not the suggested partners.
        return mMatches.size() + mNewMatches.size() + mFromNotificationMatches.size();
    }

    public Post getPost() {
        return mPost;
    }
    /**
     *
     * @return true if user have no matches to current post
     */
    public boolean isEmpty() {
        return mMatches.isEmpty() && mNewMatches.isEmpty() && mFromNotificationMatches.isEmpty();
    }

    public Match.List getMatches() {
        return mMatches;
    }

    public void setMatches(Match.List matches) {
        this.hasMatches = true;
        mMatches = matches;
        // Requires mPost to be non-null, since its cache key is copied onto the new list.
        mMatches.setPostCacheKey(mPost.getCacheKey());
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
    }

    public boolean hasRatingPopup() {
        return mIsShowRatingPopup;
    }

    public void setShowRatingPopup(boolean isShowRatingPopup) {
        mIsShowRatingPopup = isShowRatingPopup;
    }

    public void disableRatingPopUp() {
        mIsShowRatingPopup = false;
    }

    public void addMoreMatches(Match.List matches) {
        mMatches.addAll(matches);
    }

    public int getOffset() {
        // Only the paged mMatches list counts; new and notification matches are not included.
        return mMatches.size();
    }

    public boolean canLoadMore() {
        return mCanLoadMore;
    }

    @Override
    public boolean equals(Object o) {
        if ( this == o ) return true;
        // Only mMatches and mPost are compared; the other lists, suggestions and flags do not
        // affect equality, matching hashCode.
        if ( o == null || !(o instanceof PostMatch) ) return false;

        PostMatch postMatch = (PostMatch) o;

        if ( !mMatches.equals(postMatch.mMatches) ) return false;
        if ( mPost != null ? !mPost.equals(postMatch.mPost) : postMatch.mPost != null )
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = mMatches.hashCode();
        result = 31 * result + ( mPost != null ? mPost.hashCode() : 0 );
        return result;
    }

    private boolean hasMatches;
    public boolean isHasMatches() {
        // True only after setMatches, even if the installed list is empty; init resets it.
        return mMatches != null && hasMatches;
    }

    public boolean isHasSuggestedUsers() {
        return mUserPartnersSuggestions != null && !mUserPartnersSuggestions.isEmpty();
    }

    public void removePartnerSuggestion(SuggestedPartner suggestedPartner) {
        // The event is tracked before removal, even when the suggestion was not in the list.
        EvbeVia.mixPanel.track(new AddPartnerEvent().stream());
        mUserPartnersSuggestions.remove(suggestedPartner);
    }

    public SuggestedPartner.List getSuggestedPartners() {
        return mUserPartnersSuggestions;
    }

    public void setSuggestedPartners(SuggestedPartner.List usersSuggestions) {
        mUserPartnersSuggestions = usersSuggestions;
    }

    public Match.List getFromNotificationMatches() {
        return mFromNotificationMatches;
    }

    public void setFromNotificationMatches(Match.List fromNotificationMatches) {
        mFromNotificationMatches = fromNotificationMatches;
    }

    public Match.List getNewMatches() {
        return mNewMatches;
    }

    public void setNewMatches(Match.List newMatches) {
        mNewMatches = newMatches;
    }

    public void setTotalPostCount(int total) {
        mTotalPostCount = total;
    }

    public int getTotalPostCount() {
        return mTotalPostCount;
    }
}
