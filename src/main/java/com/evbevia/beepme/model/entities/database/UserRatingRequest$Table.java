package com.evbevia.beepme.model.entities.database;

/**
 * Column name constants. loadFromCursor looks columns up by these exact strings, so they must
 * match getCreationQuery.
 */
public final class UserRatingRequest$Table {
    /**
     * Repeats UserRatingRequest.TABLE_NAME and the adapter's getTableName. All three must stay
     * identical.
     */
    public static final String TABLE_NAME = "user_rating_request";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#status}
     */
    public static final String STATUS = "status";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#id}
     */
    public static final String ID = "id";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#ratingUserId}
     */
    public static final String RATING_USER_ID = "rating_user_id";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#ratedUserId}
     */
    public static final String RATED_USER_ID = "rated_user_id";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#category}
     */
    public static final String CATEGORY = "category";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#positivePoints}
     */
    public static final String POSITIVE_POINTS = "positive_points";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#negativePoints}
     */
    public static final String NEGATIVE_POINTS = "negative_points";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#ratingCount}
     */
    public static final String RATING_COUNT = "rating_count";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#points}
     */
    public static final String POINTS = "points";

    /**
     * This field corresponds to the value of the column {@link UserRatingRequest#comment}
     */
    public static final String COMMENT = "comment";
}
