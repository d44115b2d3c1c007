/*
 * Builds the body of a friend request change: the acting user, the other user, a status word and
 * an optional master route. The three convenience constructors turn strings, suggested partners or
 * existing partners into ids. Each of them hands off to the Long-based constructor, which sets the
 * fields.
 */
package com.evbevia.beepme.data.network.requests.bodies;

import com.evbevia.beepme.data.entities.BMMasterRoute;
import com.evbevia.beepme.data.entities.BMSuggestedPartner;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.data.entities.BMUserPartner;
import com.evbevia.beepme.data.network.BeepMeField;
import com.evbevia.beepme.util.WordUtil;

import java.util.ArrayList;
import java.util.Locale;

public class BMFriendRequestBody {

    @BeepMeField
    public BMUser user = new BMUser();

    @BeepMeField
    public BMUser friend;

    @BeepMeField
    public String status;

    @BeepMeField
    public BMMasterRoute master_route;

    /**
     * Sets only the id on each user object. The status is the enum name lower-cased with
     * Locale.ROOT, so REQUESTED becomes "requested" whatever the device locale, and that text is
     * then passed through WordUtil.capitalize.
     */
    public BMFriendRequestBody(Long userId, Long frientId, StatusType status,
        BMMasterRoute masterRoute) {
        this.user.setId(userId);
        this.friend = new BMUser();
        this.friend.setId(frientId);
        this.status = WordUtil.capitalize(status.name().toLowerCase(Locale.ROOT));
        this.master_route = masterRoute;
    }

    /**
     * Both ids must be decimal strings, or Long.parseLong throws NumberFormatException. A new
     * BMMasterRoute is built from the name in every case.
     */
    public BMFriendRequestBody(String userId, String frientId, StatusType status,
        String masterRouteName) {
        this(
            Long.parseLong(userId),
            Long.parseLong(frientId),
            status,
            new BMMasterRoute(masterRouteName));
    }

    public BMFriendRequestBody(BMUser user, BMSuggestedPartner suggestedPartner, StatusType status) {
        this(
            user.getId(),
            suggestedPartner.getUser().getId(),
            status,
            suggestedPartner.masterRoute);
    }

    /**
     * Sends no master route. The partner's id is held as a string and is parsed to a long here, so
     * a non-numeric id throws NumberFormatException.
     */
    public BMFriendRequestBody(BMUser user, BMUserPartner friend, StatusType status) {
        this(
            user.getId(),
            Long.parseLong(friend.getFriend().getId()),
            status,
            null);
    }

    public enum StatusType{
        REQUESTED,
        CONFIRMED,
        REVOKED
    }

    /**
     * Concrete subclass that gives a list of these bodies a non-generic type.
     */
    public static class List extends ArrayList<BMFriendRequestBody> {
    }
}
