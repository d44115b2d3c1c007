/*
 * Pairs a rating user and a rated user with two Rating lists and an optional PartnerRequest
 * relation. convert builds one from a BMUserRatings reply and uses User.NULL for a missing user,
 * while newInstance assembles one from values already held. List.convert maps a reply list and
 * returns an empty list for null input.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.network.responses.BMUserRatings;
import com.evbevia.beepme.model.entities.database.PartnerRequest;
import com.evbevia.beepme.model.entities.database.User;

import java.io.Serializable;
import java.util.ArrayList;

public class UserRating implements Serializable {
    private User mRatedUser;
    private User mRatingUser;
    /**
     * These fields are package-private, so other classes in this package can read and write them
     * directly.
     */
    Rating.List mPersonalRatings;
    Rating.List mGeneralRatings;
    PartnerRequest mRelation;

    public UserRating() {

    }

    public static UserRating convert(BMUserRatings bmUserRatings) {
        UserRating userRating = new UserRating();
        userRating.mRatingUser = bmUserRatings.getRatingUser() != null ? User.convert(bmUserRatings.getRatingUser()) : User.NULL;
        userRating.mRatedUser = bmUserRatings.getRatedUser() != null ? User.convert(bmUserRatings.getRatedUser()) : User.NULL;
        // Both lists go through Rating.List.convert even when the reply's list is null, so whether
        // they come back empty or null depends on that method.
        userRating.mPersonalRatings = Rating.List.convert(bmUserRatings.getPersonalRating());
        userRating.mGeneralRatings = Rating.List.convert(bmUserRatings.getGeneralRatings());
        // mRelation stays null when the reply has no partner request.
        if (bmUserRatings.getPartnerRequest() != null) {
            userRating.mRelation = PartnerRequest.convert(bmUserRatings.getPartnerRequest());
        }
        return userRating;
    }

    /**
     * Ratings known from elsewhere than a BMUserRatings reply, e.g. a loaded profile; any list
     * may be null, and relation null means no partner request.
     */
    public static UserRating newInstance(User ratingUser, User ratedUser, Rating.List personalRatings, Rating.List generalRatings, PartnerRequest relation) {
        UserRating userRating = new UserRating();
        userRating.mRatingUser = ratingUser;
        userRating.mRatedUser = ratedUser;
        userRating.mPersonalRatings = personalRatings;
        userRating.mGeneralRatings = generalRatings;
        userRating.mRelation = relation;
        return userRating;
    }

    public static class List extends ArrayList<UserRating> {

        /**
         * Copies the given ratings in order; a null argument makes addAll throw
         * NullPointerException.
         */
        public List(java.util.List<UserRating> ratings) {
            this.addAll(ratings);
        }

        public List() {

        }

        public static List convert(BMUserRatings.List bmUserRatingsList) {
            UserRating.List list = new List();
            if (bmUserRatingsList != null) {
                for (BMUserRatings bmUserRatings : bmUserRatingsList) {
                    list.add(UserRating.convert(bmUserRatings));
                }
            }
            return list;
        }
    }

    public User getRatedUser() {
        return mRatedUser;
    }

    public Rating.List getPersonalRatings() {
        return mPersonalRatings;
    }

    /**
     * Treats a null list and an empty list the same way, both giving false.
     */
    public boolean hasPersonalRatings() {
        return !(mPersonalRatings == null || mPersonalRatings.isEmpty());
    }

    public User getRatingUser() {
        return mRatingUser;
    }
}
