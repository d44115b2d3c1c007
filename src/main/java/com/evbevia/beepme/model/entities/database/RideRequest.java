/*
 * Holds one ride request between a driver and a rider: pickup and drop-off locations, payment,
 * both users, their post ids, a request status, an initiation status and a reject reason. Unset
 * fields hold sentinels rather than null: shared NULL objects, the INVALID enum names, id -1 and a
 * fixed reject-reason string. convert fills a request from a BMRideRequest, and toBMRideRequest
 * turns each sentinel back into null. Statuses are kept as enum name strings and parsed with
 * valueOf whenever they are read, and most role checks decide the local user's side through
 * driver.isMe().
 */
package com.evbevia.beepme.model.entities.database;

import android.database.Cursor;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMRideRequest;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.Serializable;
import java.util.ArrayList;

import org.joda.time.DateTime;

import timber.log.Timber;

public class RideRequest extends Model implements Serializable {
    public final static String TABLE_NAME = "ride_requests";
    /**
     * Sentinel meaning no reject reason; toBMRideRequest sends null in its place.
     */
    private final static String INVALID_REJECT_REASON = "invalid-reject-reason";
    long id = -1;
    /**
     * Shared placeholder that the List lookups return when nothing matches; it is built by the
     * same constructor, so it has all the sentinel defaults.
     */
    public final static RideRequest NULL = new RideRequest();

    private static final long INVALID_ID = -1;

    /**
     * Only convert fills these lists; the adapter neither stores nor loads them.
     */
    RideLocation.List dropOffs;
    RidePayment.List payments;
    RideLocation.List pickups;

    RideLocation pickUp = RideLocation.NULL;

    RideLocation dropOff = RideLocation.NULL;

    RidePayment payment = RidePayment.NULL;

    /**
     * Holds a RideStatus name; every getter parses it with valueOf, so it must stay non-null and
     * match a constant, or the call throws.
     */
    String status = RideStatus.INVALID.name();

    String initiationStatus = InitiationStatus.INVALID.name();

    User rider = User.NULL;

    User driver = User.NULL;

    String driverPostId;
    String riderPostId;

    String rejectReason;

    static public RideRequest newInstance() {
        return new RideRequest();
    }

    // =============================================================================================
    static public RideRequest convert(BMRideRequest bmRideRequest) {
        RideRequest rr = new RideRequest();
        if ((bmRideRequest.id) != null) {
            rr.id = bmRideRequest.id;
        }
        if (bmRideRequest.pickup != null) {
            rr.pickUp = RideLocation.convert(bmRideRequest.pickup);
        }
        if (bmRideRequest.dropOff != null) {
            rr.dropOff = RideLocation.convert(bmRideRequest.dropOff);
        }
        if (bmRideRequest.payment != null) {
            rr.payment = RidePayment.convert(bmRideRequest.payment);
        }
        if (bmRideRequest.status != null) {

            rr.status = bmRideRequest.status;
        }
        if (bmRideRequest.initiationStatus != null) {

            rr.initiationStatus = bmRideRequest.initiationStatus;
        }
        if (bmRideRequest.rider != null) {
            rr.rider = User.convert(bmRideRequest.rider);
        }
        if (bmRideRequest.driver != null) {
            rr.driver = User.convert(bmRideRequest.driver);
        }

        if (bmRideRequest.driverPost != null && bmRideRequest.driverPost.id != null) {
            rr.driverPostId = bmRideRequest.driverPost.id;
        }
        if (bmRideRequest.riderPost != null && bmRideRequest.riderPost.id != null) {
            rr.riderPostId = bmRideRequest.riderPost.id;
        }

        if (bmRideRequest.pickups != null) {
            rr.pickups = RideLocation.List.convert(bmRideRequest.pickups);
        }
        if (bmRideRequest.dropOffs != null) {
            rr.dropOffs = RideLocation.List.convert(bmRideRequest.dropOffs);
        }
        if (bmRideRequest.payments != null) {
            rr.payments = RidePayment.List.convert(bmRideRequest.payments);
        }
        if (bmRideRequest.rejectReason != null) {
            rr.rejectReason = bmRideRequest.rejectReason;
        }

        return rr;
    }

    /**
     * The post ids start as the id of Post.NULL and the reject reason as its sentinel, so
     * toBMRideRequest can compare against them with equals.
     */
    public RideRequest() {
        riderPostId = Post.NULL.id;
        driverPostId = Post.NULL.id;
        rejectReason = INVALID_REJECT_REASON;
    }

    /**
     * Reverse of convert: each sentinel becomes null and each real related object is converted.
     * The five string fields it compares must be non-null here, since equals is called on them.
     */
    public BMRideRequest toBMRideRequest() {
        BMRideRequest bm = new BMRideRequest();
        bm.id = id == INVALID_ID ? null : id;
        bm.pickup = pickUp.equals(RideLocation.NULL) ? null : pickUp.toBMRideLocation();
        bm.dropOff = dropOff.equals(RideLocation.NULL) ? null : dropOff.toBMRideLocation();
        bm.payment = payment.equals(RidePayment.NULL) ? null : payment.toBMRidePayment();
        bm.status = status.equals(RideStatus.INVALID.name()) ? null : status;
        bm.initiationStatus = initiationStatus.equals(InitiationStatus.INVALID.name()) ? null : initiationStatus;
        bm.rider = rider.equals(User.NULL) ? null : rider.toBMUser();
        bm.driver = driver.equals(User.NULL) ? null : driver.toBMUser();

        // The outgoing post carries only the id, set on a freshly made Post.
        if (!driverPostId.equals(Post.NULL.id)) {
            Post p = Post.newInstance();
            p.setId(driverPostId);
            bm.driverPost = p.toBMPost();
        }

        if (!riderPostId.equals(Post.NULL.id)) {
            Post p = Post.newInstance();
            p.setId(riderPostId);
            bm.riderPost = p.toBMPost();
        }
        bm.rejectReason = rejectReason.equals(INVALID_REJECT_REASON) ? null : rejectReason;

        return bm;
    }

    // =============================================================================================
    // Convenience methods
    static public void deleteByRiderOrDriverPostId(String postId) {
        // One delete removes every request whose driver post id or rider post id equals postId, so
        // removing a post clears requests from either side.
        Cursor cursor =
                new Delete().from(RideRequest.class)
                .where(new SQLCondition[]{Condition.column(RideRequest$Table.DRIVER_POST_ID).is((Object) postId)})
                .or(Condition.column(RideRequest$Table.RIDER_POST_ID).is((Object) postId))
                .query();

        if (cursor != null) {
            Timber.d("Removed %d Old Ride requests", cursor.getCount());
            cursor.close();
        }
    }

    /**
     * Assigns roles from the two posts. When driverPost belongs to a driver, the users and ids map
     * straight across and the request waits on the driver (PENDING_DRIVER). Otherwise the
     * arguments are swapped: riderPost supplies the driver and its post id, and the request waits
     * on the rider (PENDING_RIDER).
     */
    public void setPostAndUser(Post driverPost, Post riderPost) {
        //Setting this object's Rider and Driver
        if (driverPost.isDriver()) {
            driver = driverPost.getUser();
            rider = riderPost.getUser();
            this.status = RideStatus.PENDING_DRIVER.name();
            this.driverPostId = driverPost.getId();
            this.riderPostId = riderPost.getId();
        }
        else {
            driver = riderPost.getUser();
            rider = driverPost.getUser();
            this.status = RideStatus.PENDING_RIDER.name();
            this.driverPostId = riderPost.getId();
            this.riderPostId = driverPost.getId();
        }
    }

    /**
     * These three setters change the current pickUp object in place, while setPickup replaces it
     * with a new one stamped with the app user's id.
     */
    public void setPickUpTime(DateTime pickUpTime) {
        pickUp.setTime(pickUpTime);
    }

    public void setPickupLocation(Location location) {
        pickUp.setLocation(location);
    }

    public void setPickupNotes(String notes) {
        pickUp.setNotes(notes);
    }

    /**
     * Replaces pickUp with a new location whose creator is the current app user, as read from
     * EvbeVia.appUser().
     */
    public void setPickup(DateTime pickUpTime, Location location, String notes) {
        pickUp = new RideLocation();
        pickUp.setCreatedById(EvbeVia.appUser().getBeepMeId());

        pickUp.setTime(pickUpTime);
        pickUp.setLocation(location);
        pickUp.setNotes(notes);
    }

    public void setDropOffLocation(Location location) {
        dropOff.setLocation(location);
    }

    public void setDropOffNotes(String notes) {
        dropOff.setNotes(notes);
    }

    public void setDropOff(Location location, String notes) {
        dropOff = new RideLocation();
        dropOff.setCreatedById(EvbeVia.appUser().getBeepMeId());

        dropOff.setLocation(location);
        dropOff.setNotes(notes);
    }

    public void setPaymentNotes(String notes) {
        payment.setNotes(notes);
    }

    /**
     * The payment method is set to cash here, since no method is passed in.
     */
    public void setPayment(double price, String notes) {
        payment = new RidePayment();
        payment.setCreatedById(EvbeVia.appUser().getBeepMeId());

        payment.setPrice(price);
        payment.setNotes(notes);
        payment.setPaymentMethod(RidePayment.PaymentMethod.CASH);
    }


    public User getRider() {
        return rider;
    }

    public enum RideStatus {
        PENDING_RIDER,
        PENDING_DRIVER,
        APPROVED_BY_RIDER,
        APPROVED_BY_DRIVER,
        REJECTED_BY_RIDER,
        REJECTED_BY_DRIVER,
        CANCEL_BY_RIDER,
        CANCEL_BY_DRIVER,
        INVALID
    }

    public enum InitiationStatus {
        RIDER_ASKING_DRIVER,
        DRIVER_ASKING_RIDER,
        INVALID
    }

    public DateTime getPickupTime() {
        return new DateTime(pickUp.time);
    }

    /**
     * Picks the post id for the local user's side: the driver post when driver.isMe(), else the
     * rider post. getOtherPostId and getOtherUser take the opposite side.
     */
    public String getMyPostId() {
        return driver.isMe() ? driverPostId : riderPostId;
    }

    public String getOtherPostId() {
        return driver.isMe() ? riderPostId : driverPostId;
    }

    public User getOtherUser() {
        return driver.isMe() ? rider : driver;
    }

    public RideStatus getStatus() {
        return RideStatus.valueOf(status);
    }

    public String getPickupAddress() {
        return pickUp.address;
    }

    public String getDropOffAddress() {
        return dropOff.address;
    }

    public RideLocation getDropOff() {
        return dropOff;
    }

    public RideLocation getPickup() {
        return pickUp;
    }

    public long getId() { return id; }

    /**
     * True for PENDING_DRIVER, the status setPostAndUser sets when the request waits on the
     * driver; isPendingDriver gives the same answer.
     */
    public boolean isRiderRequest() {
        RideStatus rideRequestStatus = getStatus();
        return rideRequestStatus == RideStatus.PENDING_DRIVER;
    }

    public boolean isPendingRider() {
        return RideStatus.valueOf(status) == RideStatus.PENDING_RIDER;
    }

    public boolean isPendingDriver() {
        return RideStatus.valueOf(status) == RideStatus.PENDING_DRIVER;
    }

    public boolean isDriverRequest() {
        RideStatus rideRequestStatus = getStatus();
        return rideRequestStatus == RideStatus.PENDING_RIDER;
    }

    public RidePayment getPayment() {
        return payment;
    }

    public User getDriver() {
        return driver;
    }

    /**
     * Any creator id other than the driver's, including one that matches neither user, yields the
     * rider.
     */
    public User getPickUpCreatedUser() {
        return driver.getId().equals(pickUp.getCreatedUserId()) ? driver : rider;
    }

    public User getDropOffCreatedUser() {
        return driver.getId().equals(dropOff.getCreatedUserId()) ? driver : rider;
    }

    public User getPaymentCreatedUser() {
        return driver.getId().equals((payment.getCreatedUserId())) ? driver : rider;
    }

    public Location getPickupLocation() {
        return new Location(getPickup().lat, getPickup().lng, getPickup().address);
    }

    public Location getDropOffLocation() {
        return new Location(getDropOff().lat, getDropOff().lng, getDropOff().address);
    }

    /**
     * True when any of payment, pickUp or dropOff reports no id.
     */
    public boolean changed() {
        return (!payment.hasId() || !pickUp.hasId() || !dropOff.hasId());
    }

    private boolean isStatusApproved() {
        RideStatus status = getStatus();
        return status == RideStatus.APPROVED_BY_DRIVER || status == RideStatus.APPROVED_BY_RIDER;
    }

    /**
     * An approved request becomes CANCEL_BY the local side, and any other status becomes
     * REJECTED_BY it. For example, APPROVED_BY_RIDER with the local user as driver gives
     * CANCEL_BY_DRIVER, and PENDING_DRIVER with the local user as rider gives REJECTED_BY_RIDER.
     */
    public void setDeclinedStatus() {
        if (isStatusApproved()) {
            if (driver.isMe()) {
                status = RideStatus.CANCEL_BY_DRIVER.name();
            }
            else {
                status = RideStatus.CANCEL_BY_RIDER.name();
            }
        }
        else {
            if (driver.isMe()) {
                status = RideStatus.REJECTED_BY_DRIVER.name();
            }
            else {
                status = RideStatus.REJECTED_BY_RIDER.name();
            }
        }
    }

    public void setApprovedStatus() {
        if (driver.isMe()) {
            status = RideStatus.APPROVED_BY_DRIVER.name();
        }
        else {
            status = RideStatus.APPROVED_BY_RIDER.name();
        }
    }

    /**
     * A local driver sets PENDING_RIDER and a local rider sets PENDING_DRIVER, so the request
     * waits on the side other than the local user.
     */
    public void setPendingStatus() {
        if (driver.isMe()) {
            status = RideStatus.PENDING_RIDER.name();
        }
        else {
            status = RideStatus.PENDING_DRIVER.name();
        }
    }

    /**
     * With PENDING_RIDER the driver asked and the rider must answer, and with PENDING_DRIVER it is
     * the reverse. getApprovingUser returns the other user of the pair, and both return User.NULL
     * for any other status.
     */
    public User getRequestingUser() {
        return
                getStatus() == RideStatus.PENDING_RIDER ? driver :
                        getStatus() == RideStatus.PENDING_DRIVER ? rider :
                                User.NULL
                ;
    }

    public User getApprovingUser() {
        return
                getStatus() == RideStatus.PENDING_RIDER ? rider :
                        getStatus() == RideStatus.PENDING_DRIVER ? driver :
                                User.NULL
                ;
    }

    public void setDriver(User user) {
        this.driver = user;
    }

    public void setRider(User user) {
        this.rider = user;
    }

    public void setRequestStatus(RideStatus status) {
        this.status = status.name();
    }

    public void setInitiationStatus(InitiationStatus status) {
        this.initiationStatus = status.name();
    }

    public boolean isDriverAskingRider() {
        return InitiationStatus.valueOf(initiationStatus) == InitiationStatus.DRIVER_ASKING_RIDER;
    }

    public boolean isRiderAskingDriver() {
        return InitiationStatus.valueOf(initiationStatus) == InitiationStatus.RIDER_ASKING_DRIVER;
    }

    public void setRiderPostId(String riderPostId) {
        this.riderPostId = riderPostId;
    }

    public void setDriverPostId(String driverPostId) {
        this.driverPostId = driverPostId;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getDriverPostId() {
        return driverPostId;
    }

    public String getRiderPostId() {
        return riderPostId;
    }

    public boolean isDriver(String userId) {
        return driver.getId().equals(userId);
    }

    public boolean isRider(String userId) {
        return rider.getId().equals(userId);
    }

    public boolean hasId() {
        return id != INVALID_ID;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    /**
     * Only the four rejected and canceled statuses have an answer; any other status throws.
     */
    public User getCanceledUser() {
        if (this.getStatus() == RideStatus.REJECTED_BY_DRIVER || this.getStatus() == RideStatus.CANCEL_BY_DRIVER) {
            return driver;
        }
        else if (this.getStatus() == RideStatus.REJECTED_BY_RIDER || this.getStatus() == RideStatus.CANCEL_BY_RIDER) {
            return rider;
        }
        throw new RuntimeException("Error: ride was not canceled");
    }

    public static class List extends ArrayList<RideRequest> {
        /**
         * A null input gives an empty list.
         */
        static public List convert(BMRideRequest.List bmRideRequests) {
            List rrs = new List();
            if(bmRideRequests!= null) {
                for (BMRideRequest bmRideRequest : bmRideRequests) {
                    rrs.add(RideRequest.convert(bmRideRequest));
                }
            }
            return rrs;
        }

        public List() {
            super();
        }

        public List(java.util.List<RideRequest> rideRequests) {
            super();
            addAll(rideRequests);
        }

        public List getAllByStatus(RideStatus status1, RideStatus status2) {
            List returnList = new List();
            for (RideRequest rideRequest: this) {
                RideStatus requestStatus = rideRequest.getStatus();
                // Keeps requests whose status equals either argument; passing the same status
                // twice filters on that one status.
                if (requestStatus == status1 || requestStatus != null && requestStatus == status2) {
                    returnList.add(rideRequest);
                }
            }
            return returnList;
        }

        /**
         * A request counts as active unless it was rejected or canceled by either side, so
         * pending, approved and INVALID statuses all match.
         */
        public boolean containActiveRequestFromRider(String id) {
            for (RideRequest rideRequest: this) {
                RideStatus requestStatus = rideRequest.getStatus();
                if (rideRequest.getRider().getId().equals(id) &&
                        requestStatus != RideStatus.REJECTED_BY_DRIVER &&
                        requestStatus != RideStatus.REJECTED_BY_RIDER &&
                        requestStatus != RideStatus.CANCEL_BY_RIDER &&
                        requestStatus != RideStatus.CANCEL_BY_DRIVER) {
                    return true;
                }
            }
            return false;
        }

        public boolean containActiveRequestFromDriver(String id) {
            for (RideRequest rideRequest: this) {
                RideStatus requestStatus = rideRequest.getStatus();
                if (rideRequest.getDriver().getId().equals(id) &&
                        requestStatus != RideStatus.REJECTED_BY_DRIVER &&
                        requestStatus != RideStatus.REJECTED_BY_RIDER &&
                        requestStatus != RideStatus.CANCEL_BY_RIDER &&
                        requestStatus != RideStatus.CANCEL_BY_DRIVER) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Matches on user id alone, whatever the status.
         */
        public boolean containRequestFrom(String id) {
            for (RideRequest rideRequest: this) {
                if (rideRequest.getDriver().getId().equals(id) ||
                        rideRequest.getRider().getId().equals(id)) {
                    return true;
                }
            }
            return false;
        }

        public boolean isParticipant(String userId) {
            for (RideRequest rideRequest: this) {
                if (rideRequest.getRider().getId().equals(userId) ||
                        rideRequest.getDriver().getId().equals(userId)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Returns the first request with that driver post id, or the shared RideRequest.NULL when
         * none matches, so callers compare against NULL rather than check for null.
         */
        public RideRequest getByDriverPostId(String postId) {
            for (RideRequest rideRequest : this) {
                if (rideRequest.getDriverPostId().equals(postId)) {
                    return rideRequest;
                }
            }
            return NULL;
        }


        public RideRequest getByRiderPostId(String postId) {
            for (RideRequest rideRequest : this) {
                if (rideRequest.getRiderPostId().equals(postId)) {
                    return rideRequest;
                }
            }
            return NULL;
        }
    }

}
