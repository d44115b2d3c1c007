/*
 * Models a ride post as Gson maps it from JSON: the poster, the route, timing, pricing and unlock
 * settings, ride requests, likes and a nested info block. Most accessors read through to the route
 * or the info object, returning null when info or its parts are missing. Route-based getters and
 * the id and user getters do not guard against null and throw when their source is absent.
 * Equality and hashing cover a fixed core set of fields, so newer fields such as textId, boosters
 * or payload never affect them. BMPostInfo can also be built locally from database ExactLocation
 * values, turning their NULL sentinel into a missing location.
 */
package com.evbevia.beepme.data.entities;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.UserMasterRoute;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BMPost implements Serializable {

    /**
     * Fixes the serialized form's version, so Java deserialization stays compatible across builds
     * as long as this value is kept.
     */
    static final long serialVersionUID = -4727589585781237825L;

    @BeepMeField
    public String id;

    @BeepMeField
    public BMUser user;

    @BeepMeField
    public BMRoute route;

    @BeepMeField
    public String status;

    @BeepMeField
    public BMComment.List commentList;

    @BeepMeField
    public Integer seats;

    @BeepMeField
    public Integer fee;

    @BeepMeField
    public String phone;

    @BeepMeField
    public String notes;

    @BeepMeField
    public String comments;

    @BeepMeField
    @SerializedName("departure_time")
    public Date departureTime;

    @BeepMeField
    @SerializedName("recurring")
    public BMRecurring recurring;

    @BeepMeField
    @SerializedName("privacy_policy")
    public Integer privacyPolicy;

    @BeepMeField
    @SerializedName("post_type")
    public String postType;

    @BeepMeField
    public Boolean registered;

    @BeepMeField
    public BMPostInfo info;

    @BeepMeField
    public Double score;

    @BeepMeField
    public BMPostLike.List likesList;

    @BeepMeField
    @SerializedName("text_id")
    public String textId;

    @BeepMeField
    @SerializedName("created_time")
    public Date postedTime;

    @BeepMeField
    @SerializedName("share_url")
    public String shareUrl;

    /**
     * Has its own serialVersionUID, separate from the post class, for serializing lists of posts.
     */
    public static class List extends ArrayList<BMPost> {
        static final long serialVersionUID = -4727589585712237825L;
    }

    /**
     * The JSON key posted_time lands here, while created_time fills postedTime above; the two
     * names do not match their keys one to one.
     */
    @BeepMeField
    @SerializedName("posted_time")
    public Date fbPostedTime;

    @BeepMeField
    @SerializedName("created_seconds_ago")
    public Integer createdSecondsAgo;

    @BeepMeField
    @SerializedName("driver_ride_requests")
    public BMRideRequest.List driverRideRequests;

    @BeepMeField
    public BMBooster.List boosters;

    @BeepMeField
    @SerializedName("payload")
    public HashMap<String, String> payload;

    @BeepMeField
    @SerializedName("is_reverse")
    public Boolean isReverse;

    @BeepMeField
    @SerializedName("is_flexible")
    public Boolean isFlexible;

    @BeepMeField
    @SerializedName("return_post")
    public Integer returnPost;

    @BeepMeField
    @SerializedName("is_driving")
    public Boolean isDriving;


    /**
     * The JSON key for link and phone unlock prices says "unlock", while the Java names say
     * "unblock".
     */
    @BeepMeField
    @SerializedName("unlock_type_price_link")
    public Integer unblockLinkPrice;

    @BeepMeField
    @SerializedName("unlock_type_price_phone_number")
    public Integer unblockPhonePrice;

    @BeepMeField
    @SerializedName("unblock_link")
    public Boolean unblockLink;

    @BeepMeField
    @SerializedName("unblock_phone_number")
    public Boolean unblockPhone;

    @BeepMeField
    @SerializedName("blocked_timer_sec")
    public Integer blockedTimeInSec;


    @BeepMeField
    @SerializedName("is_auto_post")
    public Boolean isAutoPost;

    @BeepMeField
    @SerializedName("angel_notes")
    public String angelNotes;

    @BeepMeField
    @SerializedName("notes_html")
    public String notesHtml;

    @BeepMeField
    @SerializedName("masked_notes")
    public String maskedNotes;

    @BeepMeField
    @SerializedName("rider_ride_requests")
    public BMRideRequest.List riderRideRequests;

    @BeepMeField
    @SerializedName("android_deeplink")
    public String androidDeeplink;

    @BeepMeField
    @SerializedName("short_url")
    public String shortUrl;

    @BeepMeField
    @SerializedName("post_source_url")
    public String postSourceUrl;

    @BeepMeField
    @SerializedName("post_source_type")
    public String postSourceType;

    /**
     * Filled from the short JSON key umr; getNotificationLevel reads it.
     */
    @BeepMeField
    @SerializedName("umr")
    public BMUserMasterRoute userMasterRoute;


    public BMUser getUser() {
        return user;
    }

    public String getId() {
        return id;
    }

    public String getRecurringId() {
        // Throws NullPointerException when the post has no recurring block.
        return recurring.id;
    }

    /**
     * Replaces any existing user with a fresh BMUser carrying only the id. Long.parseLong throws
     * NumberFormatException for non-numeric text such as "abc".
     */
    public void setUserId(String id) {
        user = new BMUser();
        user.id = Long.parseLong(id);
    }

    public boolean hasId() {
        return id != null;
    }

    public boolean hasRouteId() {
        // Checks both levels, so callers can test it before getRouteId, which would throw on a
        // null route.
        return route != null && route.getId() != null;
    }

    public String getRouteId() {
        return route.getId();
    }

    public Date getDepartureTime() {
        return departureTime;
    }

    public boolean isDriver() {
        // Auto-unboxing the Boolean throws NullPointerException when is_driving was absent from
        // the JSON.
        return isDriving;
    }

    public String getALat() {
        // The A and B coordinate getters all dereference route without a null check, so they throw
        // when route is null.
        return String.valueOf(route.getLatA());
    }

    public String getALng() {
        return String.valueOf(route.getLngA());
    }

    public String getBLat() {
        return String.valueOf(route.getLatB());
    }

    public String getBLng() {
        return String.valueOf(route.getLngB());
    }

    public BMExactLocation getExactOrigin() {
        // Yields info.exactOrigin when info exists and null otherwise; the explicit null test on
        // the field gives the same result as returning it directly.
        return info != null && info.exactOrigin != null ? info.exactOrigin : null;
    }

    public BMExactLocation getExactDestination() {
        return info != null && info.exactDestination != null ? info.exactDestination : null;
    }

    public String getGeneralDepartureTime() {
        return info != null && info.generalDeparture != null ? info.generalDeparture : null;
    }

    public String getGeneralTimeKey() {
        // The argument is a regular expression, so the dot is escaped; every literal dot becomes
        // an underscore, turning "a.b" into "a_b".
        return info != null && info.generalDepartureKey != null ? info.generalDepartureKey.replaceAll("\\.", "_") : null;
    }

    public String getGeneralTimeH1() {
        // Returns null when info, the values map or the "h1" key is missing; the H2 getter applies
        // the same checks to "h2".
        return info != null && info.generalDepartureValues != null && !info.generalDepartureValues.isEmpty() &&
                info.generalDepartureValues.containsKey("h1") ? info.generalDepartureValues.get("h1") : null;
    }

    public String getGeneralTimeH2() {
        return info != null && info.generalDepartureValues != null && !info.generalDepartureValues.isEmpty() &&
                info.generalDepartureValues.containsKey("h2") ? info.generalDepartureValues.get("h2") : null;
    }

    public BMUser getAngel() {
        return info != null && info.angel != null ? info.angel : null;
    }

    public boolean isMyPost() {
        // Compares the poster's numeric id, as text, with the current app user's BeepMe id; throws
        // when user or its id is null.
        return user.getId().toString().equals(EvbeVia.appUser().getBeepMeId());
    }

    public boolean isValid() {
        return id != null;
    }

    public BMMasterRoute getMasterRoute() {
        return route == null ? null : route.getMasterRoute();
    }

    public UserMasterRoute.NotificationLevel getNotificationLevel() {
        // Returns INVALID when the post carries no umr block; otherwise maps the stored level
        // through getEnum.
        return userMasterRoute == null ? UserMasterRoute.NotificationLevel.INVALID :
                UserMasterRoute.NotificationLevel.getEnum(userMasterRoute.notificationLevel);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so a subclass instance never equals a plain BMPost.
        if (o == null || getClass() != o.getClass()) return false;

        BMPost BMPost = (BMPost) o;

        // Each check is null-safe, so both null counts as a match; any difference in these fields
        // makes the posts unequal.
        if (commentList != null ? !commentList.equals(BMPost.commentList) : BMPost.commentList != null)
            return false;
        if (comments != null ? !comments.equals(BMPost.comments) : BMPost.comments != null)
            return false;
        if (departureTime != null ? !departureTime.equals(BMPost.departureTime) : BMPost.departureTime != null)
            return false;
        if (fee != null ? !fee.equals(BMPost.fee) : BMPost.fee != null)
            return false;
        if (id != null ? !id.equals(BMPost.id) : BMPost.id != null)
            return false;
        if (info != null ? !info.equals(BMPost.info) : BMPost.info != null)
            return false;
        if (isDriving != null ? !isDriving.equals(BMPost.isDriving) : BMPost.isDriving != null)
            return false;
        if (isFlexible != null ? !isFlexible.equals(BMPost.isFlexible) : BMPost.isFlexible != null)
            return false;
        if (isReverse != null ? !isReverse.equals(BMPost.isReverse) : BMPost.isReverse != null)
            return false;
        if (likesList != null ? !likesList.equals(BMPost.likesList) : BMPost.likesList != null)
            return false;
        if (notes != null ? !notes.equals(BMPost.notes) : BMPost.notes != null)
            return false;
        if (phone != null ? !phone.equals(BMPost.phone) : BMPost.phone != null)
            return false;
        if (postType != null ? !postType.equals(BMPost.postType) : BMPost.postType != null)
            return false;
        if (privacyPolicy != null ? !privacyPolicy.equals(BMPost.privacyPolicy) : BMPost.privacyPolicy != null)
            return false;
        if (recurring != null ? !recurring.equals(BMPost.recurring) : BMPost.recurring != null)
            return false;
        if (registered != null ? !registered.equals(BMPost.registered) : BMPost.registered != null)
            return false;
        if (route != null ? !route.equals(BMPost.route) : BMPost.route != null)
            return false;
        if (score != null ? !score.equals(BMPost.score) : BMPost.score != null)
            return false;
        if (seats != null ? !seats.equals(BMPost.seats) : BMPost.seats != null)
            return false;
        if (status != null ? !status.equals(BMPost.status) : BMPost.status != null)
            return false;
        // Negating the negated comparison leaves true only when user matches like the fields
        // above.
        return !(user != null ? !user.equals(BMPost.user) : BMPost.user != null);

    }

    @Override
    public int hashCode() {
        // Starts from id's hash and, for each further field, multiplies by 31 and adds that
        // field's hash, or 0 when null. The fields are the same ones equals checks, which keeps
        // equal posts hashing alike. A post with every one of them null hashes to 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (commentList != null ? commentList.hashCode() : 0);
        result = 31 * result + (seats != null ? seats.hashCode() : 0);
        result = 31 * result + (fee != null ? fee.hashCode() : 0);
        result = 31 * result + (phone != null ? phone.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (comments != null ? comments.hashCode() : 0);
        result = 31 * result + (isDriving != null ? isDriving.hashCode() : 0);
        result = 31 * result + (departureTime != null ? departureTime.hashCode() : 0);
        result = 31 * result + (isFlexible != null ? isFlexible.hashCode() : 0);
        result = 31 * result + (recurring != null ? recurring.hashCode() : 0);
        result = 31 * result + (privacyPolicy != null ? privacyPolicy.hashCode() : 0);
        result = 31 * result + (postType != null ? postType.hashCode() : 0);
        result = 31 * result + (isReverse != null ? isReverse.hashCode() : 0);
        result = 31 * result + (registered != null ? registered.hashCode() : 0);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (score != null ? score.hashCode() : 0);
        result = 31 * result + (likesList != null ? likesList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the same core fields that equals uses, not the later unlock, request or link
        // fields.
        return "BMPost{" +
                "id=" + id +
                ", user=" + user +
                ", route=" + route +
                ", status='" + status + '\'' +
                ", commentList=" + commentList +
                ", seats=" + seats +
                ", fee=" + fee +
                ", phone='" + phone + '\'' +
                ", notes='" + notes + '\'' +
                ", comments='" + comments + '\'' +
                ", isDriving=" + isDriving +
                ", departureTime=" + departureTime +
                ", isFlexible=" + isFlexible +
                ", recurring=" + recurring +
                ", privacyPolicy=" + privacyPolicy +
                ", postType='" + postType + '\'' +
                ", isReverse=" + isReverse +
                ", registered=" + registered +
                ", info=" + info +
                ", score=" + score +
                ", likesList=" + likesList +
                '}';
    }

    /**
     * Extra post details: a general departure description, its key and h1/h2 values, exact
     * endpoints, an angel user and a notifications flag.
     */
    public static class BMPostInfo implements Serializable {

        @BeepMeField
        public String id;

        @BeepMeField
        @SerializedName("general_departure")
        public String generalDeparture;

        @BeepMeField
        @SerializedName("general_departure_key")
        public String generalDepartureKey;

        @BeepMeField
        @SerializedName("general_departure_key_values")
        public HashMap<String, String> generalDepartureValues;

        @BeepMeField
        @SerializedName("exact_origin")
        public BMExactLocation exactOrigin;

        @BeepMeField
        @SerializedName("exact_destination")
        public BMExactLocation exactDestination;

        @BeepMeField
        @SerializedName("angel_user")
        public BMUser angel;

        @BeepMeField
        @SerializedName("notifications_off")
        public Boolean notificationOff;


        /**
         * origin and destination must be non-null, since equals is called on them directly.
         */
        public BMPostInfo(String id, String generalDeparture, String key, HashMap<String, String> h1h2, ExactLocation origin, ExactLocation destination) {
            this.id = id;
            this.generalDeparture = generalDeparture;
            this.generalDepartureKey = key;
            this.generalDepartureValues = h1h2;

            // The ExactLocation.NULL sentinel maps to a null field, so JSON output leaves the
            // location out rather than sending an empty one.
            this.exactOrigin = origin.equals(ExactLocation.NULL) ? null : origin.toBMUserExactLocation();
            this.exactDestination = destination.equals(ExactLocation.NULL) ? null : destination.toBMUserExactLocation();

        }
    }
}
