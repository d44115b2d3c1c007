/*
 * Models a rating in one category, built from BMRating with missing counts set to 0 and missing
 * users replaced by User.NULL. Category strings are parsed by RatingType.fromString, which turns
 * anything unknown into INVALID. getRatingsText sends each category to a helper, and that helper
 * picks a male or female, positive or negative string resource by the sign of mPoints. The nested
 * List looks up ratings by category, and its OVERALL_RATING entry keeps the user's own overall
 * rating in its positive points, read by getMyLatestOverallRating and changed by
 * switchMyOverallRating.
 */
package com.evbevia.beepme.model.entities;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.BMRating;
import com.evbevia.beepme.model.entities.database.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

public class Rating implements Serializable {
    /**
     * Only convert sets this; both constructors leave it 0.
     */
    private long mId;
    private User mRatingUser; // User that rated
    private User mRatedUser; // User that was rated
    private RatingType mCategory; // Category of the rating
    /**
     * Boxed: the no-argument constructor leaves both counts null, and isPositive, isNegative and
     * the int getters then throw on unboxing.
     */
    private Integer mPositivePoints;
    private Integer mNegativePoints;

    /**
     * The sign of this value, not the positive or negative counts, chooses the text in
     * getRatingsText; 0 or less picks the negative string.
     */
    private int mPoints;
    private String mComment; // User comment
    private Date mRatedAt; // Date of the rating creation
    /**
     * Boxed as well, so increaseByOne and getRatingCount throw on a rating from the no-argument
     * constructor.
     */
    private Integer mRatingCount;


    public Rating() {

    }

    /**
     * Unlike convert, this leaves the id and comment unset; the rating count starts at 0.
     */
    public Rating(RatingType category, Integer positivePoints, Integer negativePoints, int points, User ratedUser) {
        this.mCategory = category;
        this.mPositivePoints = positivePoints;
        this.mNegativePoints = negativePoints;
        this.mPoints = points;
        this.mRatedUser = ratedUser;
        this.mRatingCount = 0;

    }

    /**
     * A null bmRating throws; null users, counts and categories are given defaults instead of
     * being left null.
     */
    public static Rating convert(BMRating bmRating) {
        Rating rating = new Rating();
        rating.mId = bmRating.id;
        rating.mRatingUser = bmRating.rating_user != null ? User.convert(bmRating.rating_user) : User.NULL;
        rating.mRatedUser = bmRating.rated_user != null ? User.convert(bmRating.rated_user) : User.NULL;
        // A null or unknown category string yields INVALID, so mCategory is never null after
        // convert.
        rating.mCategory = RatingType.fromString(bmRating.category);
        rating.mPositivePoints = bmRating.positive_points != null ? bmRating.positive_points.intValue() : 0;
        rating.mNegativePoints = bmRating.negative_points != null ? bmRating.negative_points.intValue() : 0;
        rating.mRatingCount = bmRating.rating_count != null ? bmRating.rating_count.intValue() : 0;
        rating.mPoints = bmRating.points;
        rating.mComment = bmRating.comment;
        rating.mRatedAt = bmRating.ratedAt;
        return rating;
    }

    public RatingType getCategory() {
        return mCategory;
    }

    /**
     * isPositive and isNegative are independent, so one rating with both counts above zero reports
     * both as true.
     */
    public boolean isPositive() {
        return mPositivePoints > 0;
    }

    public boolean isNegative() {
        return mNegativePoints > 0;
    }

    /**
     * Returns the positive points, which is where the OVERALL_RATING entry keeps the overall
     * value.
     */
    public int getOverallRating() {
        return mPositivePoints;
    }

    public int getPositivePoints() {
        return mPositivePoints;
    }

    public int getNegativePoints() {
        return mNegativePoints;
    }

    public void setPositivePoints(int points) {
        mPositivePoints = points;
    }

    public int getRatingCount() {
        return mRatingCount;
    }

    /**
     * Only the count changes; the positive and negative points stay as they were.
     */
    public void increaseByOne() {
        mRatingCount += 1;
    }

    public int getPoints() {
        return mPoints;
    }

    public long getRatedUserId() {
        // The rated user's id is a string parsed here; an id that is not numeric throws
        // NumberFormatException.
        return Long.parseLong(this.mRatedUser.getId());
    }

    public User getRatingUser() {
        return mRatingUser;
    }

    public boolean hasComment() {
        // A null comment and an empty comment both count as no comment.
        return mComment != null && !mComment.isEmpty();
    }

    public String getComment() {
        return mComment;
    }

    public Date getRatedAt() {
        return mRatedAt;
    }

    public String getRatingsText(Context context, boolean isUserMale) {
        String text;

        // A null category makes this switch throw; OVERALL_RATING and INVALID fall to default and
        // return null.
        switch (mCategory) {
            case RELIABILITY:
                text = getRatingTextForReliability(context, isUserMale);
                break;
            case RESPONSE_TIME:
                text = getRatingTextForResponseTime(context, isUserMale);
                break;
            case CAR:
                text = getRatingTextForCar(context, isUserMale);
                break;
            case SAFETY:
                text = getRatingTextForSafety(context, isUserMale);
                break;
            case PUNCTUALITY:
                text = getRatingTextForPunctuality(context, isUserMale);
                break;
            default:
                text = null;
                break;
        }

        return text;
    }

    /**
     * When mPoints is above zero, the positive resource for the given gender is chosen; mPoints of
     * 0 or -2 chooses the negative one.
     */
    private String getRatingTextForCar(Context context, boolean male) {
        String text;
        if (male) {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_car_male_positive) :
                    context.getResources().getString(R.string.ratings_tab_car_male_negative);
        } else {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_car_female_positive) :
                    context.getResources().getString(R.string.ratings_tab_car_female_negative);
        }
        return text;
    }


    /**
     * The same sign-and-gender choice, using the safety strings.
     */
    private String getRatingTextForSafety(Context context, boolean male) {
        String text;
        if (male) {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_safety_male_positive) :
                    context.getResources().getString(R.string.ratings_tab_safety_male_negative);
        } else {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_safety_female_positive) :
                    context.getResources().getString(R.string.ratings_tab_safety_female_negative);
        }
        return text;
    }


    /**
     * The same sign-and-gender choice, using the response-time strings.
     */
    private String getRatingTextForResponseTime(Context context, boolean male) {
        String text;
        if (male) {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_response_time_male_positive) :
                    context.getResources().getString(R.string.ratings_tab_response_time_male_negative);
        } else {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_response_time_female_positive) :
                    context.getResources().getString(R.string.ratings_tab_response_time_female_negative);
        }
        return text;
    }


    /**
     * The same sign-and-gender choice, using the punctuality strings.
     */
    private String getRatingTextForPunctuality(Context context, boolean male) {
        String text;
        if (male) {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_punctuality_male_positive) :
                    context.getResources().getString(R.string.ratings_tab_punctuality_male_negative);
        } else {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_punctuality_female_positive) :
                    context.getResources().getString(R.string.ratings_tab_punctuality_female_negative);
        }
        return text;
    }


    /**
     * The same sign-and-gender choice, using the reliability strings.
     */
    private String getRatingTextForReliability(Context context, boolean male) {
        String text;

        if (male) {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_reliability_male_positive) :
                    context.getResources().getString(R.string.ratings_tab_reliability_male_negative);
        } else {
            text = mPoints > 0 ? context.getResources().getString(R.string.ratings_tab_reliability_female_positive) :
                    context.getResources().getString(R.string.ratings_tab_reliability_female_negative);
        }
        return text;
    }

    /**
     * Each constant carries the string used in data-layer ratings; fromString matches against it.
     */
    public enum RatingType {
        CAR("car"),
        SAFETY("safety"),
        RESPONSE_TIME("response-time"),
        PUNCTUALITY("punctuality"),
        RELIABILITY("reliability"),
        OVERALL_RATING("overall-ratings"),
        INVALID("invalid");

        private String text;

        RatingType(String enumAsString) {
            this.text = enumAsString;
        }

        public String getText() {
            return this.text;
        }

        /**
         * Matching ignores case, so "Response-Time" gives RESPONSE_TIME, while null or an
         * unmatched string gives INVALID.
         */
        public static RatingType fromString(String reminderType) {
            if (reminderType != null) {
                for (RatingType reminder : RatingType.values()) {
                    if (reminderType.equalsIgnoreCase(reminder.text)) {
                        return reminder;
                    }
                }
            }
            return RatingType.INVALID;
        }
    }

    public static class List extends ArrayList<Rating> {

        public List(java.util.List<Rating> c) {
            this.addAll(c);
        }

        public List() {

        }

        /**
         * A null input yields an empty list, and the order of the input is kept.
         */
        public static List convert(BMRating.List bpRatings) {
            List ratingList = new List();
            if (bpRatings != null) {
                for (BMRating bmRating : bpRatings) {
                    ratingList.add(Rating.convert(bmRating));
                }
            }
            return ratingList;
        }

        /**
         * Returns the first rating of that category in list order, or null when none matches.
         */
        public Rating getRatingByType(RatingType category) {
            Iterator<Rating> iterator = iterator();
            while (iterator.hasNext()) {
                Rating rating = iterator.next();
                if (rating.getCategory().equals(category))
                    return rating;
            }
            return null;
        }

        /**
         * Returns the first rating whose category is not OVERALL_RATING, INVALID ones included, or
         * null.
         */
        public Rating getFirstGeneralRating() {
            Iterator<Rating> iterator = iterator();
            while (iterator.hasNext()) {
                Rating rating = iterator.next();
                if (!rating.getCategory().equals(RatingType.OVERALL_RATING))
                    return rating;
            }
            return null;
        }

        /**
         * A category counts as rated when its entry has either count other than zero: 0 and 0
         * gives false, 0 and 1 gives true.
         */
        public boolean RatedByMe(RatingType category) {
            Rating rating = getRatingByType(category);
            return rating != null && (rating.getPositivePoints() != 0 || rating.getNegativePoints() != 0);
        }

        /**
         * Returns 0 when the list has no OVERALL_RATING entry.
         */
        public int getMyLatestOverallRating() {
            Rating rating = getRatingByType(RatingType.OVERALL_RATING);
            return rating != null ? rating.getPositivePoints() : 0;
        }

        /**
         * When no OVERALL_RATING entry exists this does nothing; it does not add one.
         */
        public void switchMyOverallRating(int currentRating) {
            Rating rating = getRatingByType(RatingType.OVERALL_RATING);
            if (rating != null) {
                rating.setPositivePoints(currentRating);
            }
        }

        public boolean hasRatingType(RatingType ratingCategory) {
            return getRatingByType(ratingCategory) != null;
        }
    }
}
