/*
 * Holds one user's rating of another user in one category, stored as a user_rating_request row and
 * convertible into BMRating objects. New instances start with status NEW, the NULL user's id, the
 * INVALID category text and a placeholder comment; updateLikePoints or updateOverallRating then
 * set the scores. Static queries fetch rows by user pair, by category or by status, and the nested
 * List turns a batch into a BMRating.List or deletes the whole batch in one transaction.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMRating;
import com.evbevia.beepme.model.entities.Rating;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRatingRequest extends InternalStatusModel implements Serializable {

    public static final String TABLE_NAME = "user_rating_request";

    public long id;

    public String ratingUserId = User.NULL.id;

    public String ratedUserId = User.NULL.id;

    public String category = Rating.RatingType.INVALID.getText();

    public int positivePoints = 0;

    public int negativePoints = 0;

    public int ratingCount;

    public int points = 0;

    /**
     * The placeholder keeps hasComment false until a real comment is stored.
     */
    public String comment = INVALID_COMMENT;

    public static UserRatingRequest newInstance(String ratingUserId, String ratedUserId, Rating.RatingType category) {
        return new UserRatingRequest(ratingUserId, ratedUserId, category.getText());
    }

    public UserRatingRequest(String ratingUserId, String ratedUserId, String category) {
        // Calls the no-arg constructor first, so the status is NEW before the ids and category are
        // set.
        this();
        this.ratingUserId = ratingUserId;
        this.ratedUserId = ratedUserId;
        this.category = category;
    }

    public UserRatingRequest() {
        this.status = Status.NEW.name();
    }

    private BMRating toBMRating() {
        BMRating bmRating = new BMRating();
        bmRating.category = category;
        bmRating.positive_points = positivePoints;
        bmRating.negative_points = negativePoints;
        bmRating.rated_user = User.newInstance(ratedUserId).toBMUser();
        bmRating.rating_user = User.newInstance(ratingUserId).toBMUser();

        // The placeholder is not copied, so a request without a real comment leaves
        // bmRating.comment at BMRating's own default.
        if (hasComment()) {
            bmRating.comment = comment;
        }

        return bmRating;
    }

    /**
     * querySingle yields at most one row, or null when none match. If several rows share the pair
     * and category, only one of them comes back.
     */
    public static UserRatingRequest getByCategory(String ratingUserId, String ratedUserId, Rating.RatingType category) {
        return new Select()
                .from(UserRatingRequest.class)
                .where(Condition.column(UserRatingRequest$Table.RATING_USER_ID).is((Object) ratingUserId))
                .and(Condition.column(UserRatingRequest$Table.RATED_USER_ID).is((Object) ratedUserId))
                .and(Condition.column(UserRatingRequest$Table.CATEGORY).is((Object) category.getText()))
                .querySingle();
    }

    public static UserRatingRequest.List getAllByUsers(String ratingUserId, String ratedUserId) {
        return new UserRatingRequest.List(new Select()
            .from(UserRatingRequest.class)
            .where(Condition.column(UserRatingRequest$Table.RATING_USER_ID).eq((Object) ratingUserId))
            .and(Condition.column(UserRatingRequest$Table.RATED_USER_ID).eq((Object) ratedUserId))
            .queryList());
    }


    /**
     * Despite the name, this returns only rows whose status is NEW, unlike getAllByUsers, which
     * ignores status.
     */
    public static UserRatingRequest.List getAll() {
        return new UserRatingRequest.List(new Select()
                .from(UserRatingRequest.class)
                .where(Condition.column(UserRatingRequest$Table.STATUS).is(InternalStatusModel.Status.NEW))
                .queryList());
    }

    /**
     * Counts distinct non-null rated users, not rows: rows rated A, A and B form two groups, so
     * the result is 2.
     */
    public static int countByUsers() {
        return new Select()
                .from(UserRatingRequest.class)
                .where(Condition.column(UserRatingRequest$Table.RATED_USER_ID).isNotNull())
                .groupBy(ColumnAlias.column(UserRatingRequest$Table.RATED_USER_ID))
                .queryList().size();
    }


    /**
     * Deletes the pair's rows in every category at once, whatever their status.
     */
    public static void deleteUserRating(String ratingUserId, String ratedUserId) {
        new Delete()
                .from(UserRatingRequest.class)
                .where(Condition.column(UserRatingRequest$Table.RATING_USER_ID).eq((Object) ratingUserId))
                .and(Condition.column(UserRatingRequest$Table.RATED_USER_ID).eq((Object) ratedUserId))
                .query();
    }

    public void updateLikePoints(Boolean likePoints) {
        // All three scores are reset first, so switching from like to dislike never leaves both
        // counters at 1. A null argument means no vote and keeps all three at 0.
        positivePoints = 0;
        negativePoints = 0;
        points = 0;

        if (likePoints != null) {
            if (likePoints) {
                positivePoints = 1;
                points = 1;
            } else {
                negativePoints = 1;
                points = -1;
            }
        }
    }

    /**
     * Stores the score only in positivePoints; points and negativePoints keep their previous
     * values.
     */
    public void updateOverallRating(int points, String comment) {
        this.positivePoints = points;
        this.comment = comment;
    }

    // Placeholder value meaning no comment has been set
    private static final String INVALID_COMMENT = "invalid-comment-rating-request";

    public boolean hasComment() {
        // Only the placeholder counts as missing, so any other value, null included, yields true.
        return !INVALID_COMMENT.equals(comment);
    }

    public Rating.RatingType getCategory() {
        return Rating.RatingType.fromString(category);
    }

    public static class List extends ArrayList<UserRatingRequest> implements Serializable {

        public List() {
        }

        public List(java.util.List<UserRatingRequest> list) {
            addAll(list);
        }

        public BMRating.List toBMRatings() {
            BMRating.List bmRatings = new BMRating.List();

            // The output keeps this list's order, with one BMRating per entry.
            for (UserRatingRequest userRatingRequest : this) {
                bmRatings.add(userRatingRequest.toBMRating());
            }

            return bmRatings;
        }

        public void delete() {
            // Calls onExecute directly, so the deletions run within this call on the current
            // thread rather than being queued.
            new DeleteModelListTransaction<>(ProcessModelInfo.withModels(this)).onExecute();
        }
    }

}
