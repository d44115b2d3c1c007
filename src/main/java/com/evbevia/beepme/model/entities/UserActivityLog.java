/*
 * Turns a BMUserActivityLog from the data layer into a serializable activity entry, and renders
 * that entry as a localized sentence whose user names can be clicked. convert copies the id, the
 * dates and the payload fields. List.convert maps a whole list, and List.setProfileUser then
 * stamps the viewed profile's owner onto every entry. getActionText dispatches on the type code to
 * a builder that picks a male or female string resource by gender, formats names into it and
 * places a UserProfileClickableSpan over each name. Every builder except the rating one reads
 * profileUser, so setProfileUser must run before getActionText for those types.
 */
package com.evbevia.beepme.model.entities;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserActivityLog;
import com.evbevia.beepme.model.entities.database.MasterRoute;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.User;
import com.evbevia.beepme.model.entities.database.UserPartner;
import com.evbevia.beepme.ui.busEvents.OnClickProfileEvent;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

public class UserActivityLog implements Serializable {
    /**
     * getActionText compares mType against these codes; TYPE_INVALID has no case of its own, so it
     * falls to the default and yields an empty string.
     */
    public static final int TYPE_INVALID = -1;
    public static final int TYPE_RATING = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_PARTNER = 3;
    public static final int TYPE_JOINED_GROUP = 4;
    public static final int TYPE_MULTIPLE_PARTNERS = 5;

    private Long mId;
    private DateTime mCreatedTime;
    private DateTime mUpdatedTime;

    /**
     * Taken from the payload; it stays 0 when the payload was null, and 0 matches no TYPE_
     * constant, so the sentence is empty.
     */
    private int mType;
    private Rating.List mUserRatings;
    private User mRatedUser;
    private User mRatingUser;
    private UserPartner mUserPartner;
    private UserPartner mMyPartner;
    private MasterRoute mMasterRoute;
    /**
     * Set only when the payload carries partners and null otherwise; getPartnersActionText reads
     * its size.
     */
    private List mPartners;
    private Post mPost;
    /**
     * Copied as-is from the payload, so each flag may be null; getPostTypeActionText unboxes them
     * in a fixed order until one is true, so every flag it reaches must be set.
     */
    private Boolean mCreatedOneTimePost;
    private Boolean mCreatedRecurringPost;
    private Boolean mCommentedOnPost;
    private Boolean mLikedAComment;
    private Boolean mLikedAPost;
    private Boolean mEditedAPost;

    /**
     * Not filled by convert; it is assigned afterwards through setProfileUser and is the subject
     * of every sentence except ratings.
     */
    private User profileUser;

    public UserActivityLog(){}

    /**
     * Without a payload, only the id and the dates are set: the type stays 0 and every nested
     * field stays null. With a payload, an absent route, partner, user or post becomes its NULL
     * placeholder so the getters return non-null, while an absent rating list or partner list
     * stays null.
     */
    public static UserActivityLog convert(BMUserActivityLog bmUserActivityLog) {
        UserActivityLog userActivityLog = new UserActivityLog();

        // ids
        userActivityLog.mId = bmUserActivityLog.id;

        // dates
        userActivityLog.mCreatedTime = bmUserActivityLog.createdTime != null ? new DateTime(bmUserActivityLog.createdTime) : null;
        // Each time is wrapped in a Joda DateTime only when present; a missing time stays null
        // rather than defaulting to now.
        userActivityLog.mUpdatedTime = bmUserActivityLog.updatedTime != null ? new DateTime(bmUserActivityLog.updatedTime) : null;

        if (bmUserActivityLog.data != null) {
            userActivityLog.mType = bmUserActivityLog.data.getType();
            userActivityLog.mMasterRoute = bmUserActivityLog.data.masterRoute != null ? MasterRoute.convert(bmUserActivityLog.data.masterRoute) : MasterRoute.NULL;
            userActivityLog.mUserPartner = bmUserActivityLog.data.userPartner != null ? UserPartner.convert(bmUserActivityLog.data.userPartner) : UserPartner.NULL;
            userActivityLog.mMyPartner = bmUserActivityLog.data.myPartner != null ? UserPartner.convert(bmUserActivityLog.data.myPartner) : UserPartner.NULL;
            // Unlike the neighbouring fields, a missing rating list stays null instead of a
            // placeholder, and hasOverallRatingPoints and hasOverallRatingComment call into it
            // directly.
            userActivityLog.mUserRatings = bmUserActivityLog.data.userRatingList != null ? Rating.List.convert(bmUserActivityLog.data.userRatingList) : null;
            userActivityLog.mRatingUser = bmUserActivityLog.data.ratingUser != null ? User.convert(bmUserActivityLog.data.ratingUser) : User.NULL;
            userActivityLog.mRatedUser = bmUserActivityLog.data.ratedUser != null ? User.convert(bmUserActivityLog.data.ratedUser) : User.NULL;
            userActivityLog.mPost = bmUserActivityLog.data.post != null ? Post.convert(bmUserActivityLog.data.post) : Post.NULL;
            userActivityLog.mCreatedOneTimePost = bmUserActivityLog.data.createdOneTimePost;
            userActivityLog.mCreatedRecurringPost = bmUserActivityLog.data.createdRecurringPost;
            userActivityLog.mCommentedOnPost = bmUserActivityLog.data.commentedOnPost;
            userActivityLog.mLikedAPost = bmUserActivityLog.data.likedAPost;
            userActivityLog.mEditedAPost = bmUserActivityLog.data.editedAPost;
            userActivityLog.mLikedAComment = bmUserActivityLog.data.likesAComment;
            if(bmUserActivityLog.data.partners != null){
                userActivityLog.mPartners = List.convert(bmUserActivityLog.data.partners);
            }
        }

        return userActivityLog;
    }

    public void setProfileUser(User user) {
        this.profileUser = user;
    }

    public User getProfileUser() {
        return this.profileUser;
    }

    /**
     * Serializable list that converts a whole data-layer list and shares one profile user across
     * its entries.
     */
    public static class List extends ArrayList<UserActivityLog> implements Serializable {
        public static List convert(BMUserActivityLog.List bmUserActivityLogList) {
            List userActivityLogList = new List();

            if (bmUserActivityLogList != null) {
                for (BMUserActivityLog bmUserActivityLog : bmUserActivityLogList) {
                    userActivityLogList.add(UserActivityLog.convert(bmUserActivityLog));
                }
            }

            return userActivityLogList;
        }

        /**
         * Gives every entry the same User instance; call it after convert, which leaves
         * profileUser unset.
         */
        public void setProfileUser(User user) {
            for (UserActivityLog log : this) {
                log.setProfileUser(user);
            }
        }
    }

    public MasterRoute getMasterRoute() {
        return mMasterRoute;
    }

    /**
     * For example, mType 4 produces the joined-group sentence with the name clickable, while an
     * unknown code returns a plain "" with no spans.
     */
    public CharSequence getActionText(Context context) {
        CharSequence actionText;
        switch (mType) {
            case TYPE_RATING:
                actionText = getRatingActionText(context);
                break;
            case TYPE_POST:
                actionText = getPostTypeActionText(context);
                break;
            case TYPE_PARTNER:
                actionText = getPartnerActionText(context);
                break;
            case TYPE_JOINED_GROUP:
                actionText = getJoinedGroupActionText(context);
                break;
            case TYPE_MULTIPLE_PARTNERS:
                actionText = getPartnersActionText(context);
                break;
            default:
                actionText = "";
                break;
        }
        return actionText;
    }

    /**
     * Unlike the other builders, this one uses mRatingUser as the subject, and that user's gender
     * picks the resource; both the rater and the rated user get their own span.
     */
    private CharSequence getRatingActionText(Context context) {
        String ratingUserViewName = mRatingUser.getViewName();
        String ratedUserViewName = mRatedUser.getViewName();
        SpannableString text = new SpannableString(context.getString(mRatingUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_rated_male : R.string.profile_activities_tab_rated_female, ratingUserViewName, ratedUserViewName));

        // The name positions are found by searching the formatted text, because the resource
        // decides where the arguments land. indexOf returns the first match, so if both view names
        // are identical, both spans cover the first occurrence.
        int ratingUserNameStartIndex = text.toString().indexOf(ratingUserViewName);
        int ratedUserNameStartIndex = text.toString().indexOf(ratedUserViewName);

        text.setSpan(new UserProfileClickableSpan(mRatingUser.getId(), context), ratingUserNameStartIndex, ratingUserNameStartIndex + ratingUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UserProfileClickableSpan(mRatedUser.getId(), context), ratedUserNameStartIndex, ratedUserNameStartIndex + ratedUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return text;
    }

    /**
     * Only the profile user's name is linked; the partner count is plain text.
     */
    private CharSequence getPartnersActionText(Context context) {
        String profileUserViewName = profileUser.getViewName();
        // The count is formatted as a decimal string, so three partners give "3".
        String partners = "" + mPartners.size();
        SpannableString text = new SpannableString(context.getString(profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_added_partners_male : R.string.profile_activities_tab_added_partners_female, profileUserViewName, partners));
        int profileUserNameStartIndex = text.toString().indexOf(profileUserViewName);
        text.setSpan(new UserProfileClickableSpan(profileUser.getId(), context), profileUserNameStartIndex, profileUserNameStartIndex + profileUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
    /**
     * Names the single partner through mUserPartner.getPartner(), and links both the profile user
     * and that partner.
     */
    private CharSequence getPartnerActionText(Context context) {
        String profileUserViewName = profileUser.getViewName();
        String partnerUserViewName = mUserPartner.getPartner().getViewName();
        SpannableString text = new SpannableString(context.getString(profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_added_partner_male : R.string.profile_activities_tab_added_partner_female, profileUserViewName, partnerUserViewName));
        int profileUserNameStartIndex = text.toString().indexOf(profileUserViewName);
        int partnerUserNameStartIndex = text.toString().indexOf(partnerUserViewName);
        text.setSpan(new UserProfileClickableSpan(profileUser.getId(), context), profileUserNameStartIndex, profileUserNameStartIndex + profileUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(new UserProfileClickableSpan(mUserPartner.getPartner().getId(), context), partnerUserNameStartIndex, partnerUserNameStartIndex + partnerUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The resource takes only the profile user's name, so only that name is linked.
     */
    private CharSequence getJoinedGroupActionText(Context context) {
        String profileUserViewName = profileUser.getViewName();
        SpannableString text = new SpannableString(context.getString(profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_joined_group_male : R.string.profile_activities_tab_joined_group_female, profileUserViewName));
        int profileUserNameStartIndex = text.toString().indexOf(profileUserViewName);
        text.setSpan(new UserProfileClickableSpan(profileUser.getId(), context), profileUserNameStartIndex, profileUserNameStartIndex + profileUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /**
     * The flags are checked in a fixed priority: one-time post, recurring post, comment, liked
     * comment, liked post, edited post. The first true flag chooses the sentence, so a log with
     * both mCommentedOnPost and mLikedAPost true reads as a comment.
     */
    private CharSequence getPostTypeActionText(Context context) {
        int profileTabString = -1;
        if (mCreatedOneTimePost) {
            profileTabString = profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_posted_one_time_ride_male : R.string.profile_activities_tab_posted_one_time_ride_female;
        } else if (mCreatedRecurringPost) {
            profileTabString = profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_posted_recurring_ride_male : R.string.profile_activities_tab_posted_recurring_ride_female;
        } else if (mCommentedOnPost) {
            profileTabString = profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_commented_on_post_male : R.string.profile_activities_tab_commented_on_post_female;
        } else if (mLikedAComment) {
            profileTabString = profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_liked_a_comment_male : R.string.profile_activities_tab_liked_a_comment_female;
        } else if (mLikedAPost) {
            profileTabString = profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_liked_a_post_male : R.string.profile_activities_tab_liked_a_post_female;
        } else if (mEditedAPost) {
            profileTabString = profileUser.isGender(User.Gender.MALE) ? R.string.profile_activities_tab_edited_a_post_male : R.string.profile_activities_tab_edited_a_post_female;
        }
        CharSequence text;
        // The -1 sentinel left over means no flag was true, so an empty string without spans is
        // returned.
        if(profileTabString < 0){
            text = "";
        }else{
            String profileUserViewName = profileUser.getViewName();
            SpannableString spannableString = new SpannableString(context.getString(profileTabString, profileUserViewName));
            text = spannableString;
            int profileUserNameStartIndex = spannableString.toString().indexOf(profileUserViewName);
            spannableString.setSpan(new UserProfileClickableSpan(profileUser.getId(), context), profileUserNameStartIndex, profileUserNameStartIndex + profileUserViewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * As a non-static inner class, each span also keeps a reference to its enclosing log,
     * alongside the Context it needs for colours.
     */
    class UserProfileClickableSpan extends ClickableSpan {
        private final String mUserId;
        private final Context mContext;
        public UserProfileClickableSpan(String userId, Context context) {
            super();
            mUserId = userId;
            mContext = context;
        }

        /**
         * A click carries only the user id, posted on the app-wide bus; whatever subscribes to
         * OnClickProfileEvent decides what happens next.
         */
        @Override
        public void onClick(View view) {
            EvbeVia.BUS.post(new OnClickProfileEvent(mUserId));
        }

        /**
         * super applies the default link style first, and the lines after it override that style,
         * so names draw bold, black and without an underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setTypeface(Typeface.DEFAULT_BOLD);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(mContext, R.color.black));
        }
    }

    /**
     * True only when an overall rating exists with more than zero points. mUserRatings must be
     * non-null, and convert guarantees that only when the payload had a rating list.
     */
    public boolean hasOverallRatingPoints() {
        Rating overallRating = mUserRatings.getRatingByType(Rating.RatingType.OVERALL_RATING);
        return overallRating != null && overallRating.getPoints() > 0;
    }

    /**
     * Any non-null comment counts, including an empty string.
     */
    public boolean hasOverallRatingComment() {
        Rating overallRating = mUserRatings.getRatingByType(Rating.RatingType.OVERALL_RATING);
        return overallRating != null && overallRating.getComment() != null;
    }

    public Rating.List getUserRatings() {
        return mUserRatings;
    }

    public User getRatedUser() {
        return mRatedUser;
    }

    public UserPartner getUserPartner() {
        return mUserPartner;
    }

    public UserPartner getMyPartner() {
        return mMyPartner;
    }

    public List getPartners() {
        return  mPartners;
    }

    public int getType() {
        return mType;
    }

    public Post getPost() {
        return mPost;
    }

    public Long getId() {
        return mId;
    }

    public DateTime getUpdatedTime() {
        return mUpdatedTime;
    }
}
