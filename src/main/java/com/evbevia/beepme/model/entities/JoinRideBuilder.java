/*
 * Builds or edits one ride request for the join-ride flow, wrapping a RideRequest and tracking
 * whether it is new, opened for editing, or changed. The two-post constructor fills parties,
 * status, fee, pickup and drop-off from a pair of posts; the other constructor wraps an existing
 * request. Screens read values through the getters and change them through setters that raise the
 * changed flag. The onEdit methods reassign ownership of a pickup, drop-off or payment part before
 * it is edited, and joinRide then hands the request to RideRequestUseCase.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.R;
import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.model.entities.database.ExactLocation;
import com.evbevia.beepme.model.entities.database.Location;
import com.evbevia.beepme.model.entities.database.Post;
import com.evbevia.beepme.model.entities.database.RidePayment;
import com.evbevia.beepme.model.entities.database.RideRequest;
import com.evbevia.beepme.model.useCases.RideRequestUseCase;

import java.io.Serializable;

import org.joda.time.DateTime;

import retrofit2.Retrofit;

import timber.log.Timber;

public class JoinRideBuilder implements Serializable {

    /**
     * Holds the route price of the target post, or -1 when that post has no master route. It stays
     * 0 for a builder made from an existing request, and getPrice uses it as the fallback price.
     */
    private int mRecommendedPrice;
    /**
     * Every setter and price change sets mChanged, even when the value is unchanged, and nothing
     * clears it.
     */
    private boolean mNewRequest, mEditMode = false, mChanged = false;
    private RideRequest mRideRequest;

    public JoinRideBuilder(Post from, Post to) {
        mRecommendedPrice = to.getMasterRoute() != null ? to.getMasterRoute().getRoutePrice() : -1;

        mNewRequest = true;
        mRideRequest = RideRequest.newInstance();

        // When from is a driver post and to is a rider post, the driver comes from from, the rider
        // comes from to, and the driver post's fee becomes the payment. The else branch mirrors
        // this. If both posts have the same role, neither branch runs, and status, parties and
        // payment keep what RideRequest.newInstance set.
        if (from.isDriver() && !to.isDriver()) {
            // rider asking driver
            mRideRequest.setRequestStatus(RideRequest.RideStatus.PENDING_DRIVER);
            mRideRequest.setInitiationStatus(RideRequest.InitiationStatus.RIDER_ASKING_DRIVER);

            mRideRequest.setRider(to.getUser());
            mRideRequest.setRiderPostId(to.getId());

            mRideRequest.setDriver(from.getUser());
            mRideRequest.setDriverPostId(from.getId());

            mRideRequest.setPayment(from.getFee().intValue(), "invalid-notes");
        } else if (!from.isDriver() && to.isDriver()) {
            // driver asking rider
            mRideRequest.setRequestStatus(RideRequest.RideStatus.PENDING_RIDER);
            mRideRequest.setInitiationStatus(RideRequest.InitiationStatus.DRIVER_ASKING_RIDER);

            mRideRequest.setDriver(to.getUser());
            mRideRequest.setDriverPostId(to.getId());

            mRideRequest.setRider(from.getUser());
            mRideRequest.setRiderPostId(from.getId());

            mRideRequest.setPayment(to.getFee().intValue(), "invalid-notes");
        }

        // pickup and drop-off are taken from the first post for both rider and driver
        mRideRequest.setPickup(from.getDepartureDateTime(), from.hasExactOriginLocation() ? from.getExactOrigin().getLongLocation() : from.getOriginLocation(), "invalid-notes");
        // Prefers the exact destination when the post has one, as the pickup location above does.
        mRideRequest.setDropOff(from.hasExactDestinationLocation() ? from.getExactDestination().getLongLocation() : from.getDestinationLocation(), "invalid-notes");
    }

    public JoinRideBuilder(RideRequest rideRequest, boolean editMode) {
        mRideRequest = rideRequest;
        mEditMode = editMode;
        mNewRequest = false;
    }

    public static JoinRideBuilder newInstance(Post from, Post to) {
        return new JoinRideBuilder(from, to);
    }

    public static JoinRideBuilder newInstance(RideRequest rideRequest, boolean editMode) {
        return new JoinRideBuilder(rideRequest, editMode);
    }

    public boolean hasPickupNotes() {
        return mRideRequest.getPickup().hasNotes();
    }

    public boolean hasDropOffNotes() {
        return mRideRequest.getDropOff().hasNotes();
    }

    public boolean hasPaymentNotes() {
        return mRideRequest.getPayment().hasNotes();
    }

    public String getPickupNotes() {
        return mRideRequest.getPickup().getNotes();
    }

    public String getDropOffNotes() {
        return mRideRequest.getDropOff().getNotes();
    }

    public String getPaymentNotes() {
        return mRideRequest.getPayment().getNotes();
    }

    public DateTime getPickupTime() {
        return mRideRequest.getPickupTime();
    }

    public Location getDropOffLocation() {
        return mRideRequest.getDropOffLocation();
    }

    public Location getPickupLocation() {
        return mRideRequest.getPickupLocation();
    }

    public double getPrice() {
        // An empty price is filled on first read with the recommended price; for example, a route
        // price of 120 makes this store and return 120. This write does not set mChanged, and with
        // no master route it would store -1.
        if (!mRideRequest.getPayment().hasPrice()) {
            mRideRequest.getPayment().setPrice(mRecommendedPrice);
        }
        return mRideRequest.getPayment().getPrice();
    }

    public RidePayment.PaymentMethod getPaymentMethod() {
        return mRideRequest.getPayment().getPaymentMethod();
    }

    public int getPaymentMethodTextResId() {
        switch (mRideRequest.getPayment().getPaymentMethod()) {
            case CASH:
                return R.string.payment_method_picker_cash;
            case PAY_PAL:
                return R.string.payment_method_picker_paypal;
            case CREDIT_CARD:
                return R.string.payment_method_picker_credit_card;
            case BEEP_COINS:
                return R.string.payment_method_picker_beep_coins;
            default:
                // An unknown method is logged and -1 is returned, which is not a valid string
                // resource, so callers must check before using it.
                Timber.e(new Exception("Error: could not find method " + mRideRequest.getPayment().getPaymentMethod().name()), "Error: could not find method %s", mRideRequest.getPayment().getPaymentMethod().name());
                return -1;
        }
    }

    public String getPostToJoinId() {
        // Returns the other party's post: a rider gets the driver's post id, and anyone else gets
        // the rider's post id.
        return mRideRequest.getRider().isMe() ? mRideRequest.getDriverPostId() : mRideRequest.getRiderPostId();
    }

    public int getAveragePrice() {
        return mRecommendedPrice;
    }

    public void setPickupTime(DateTime pickupDateTime) {
        mChanged = true;
        mRideRequest.setPickUpTime(pickupDateTime);
    }

    public void increasePrice() {
        mChanged = true;
        mRideRequest.getPayment().increasePrice();
    }

    public void decreasePrice() {
        mChanged = true;
        mRideRequest.getPayment().decreasePrice();
    }

    public void setPickupLocation(ExactLocation location) {
        mChanged = true;
        mRideRequest.setPickupLocation(location.getLongLocation());
    }

    public void setDropOffLocation(ExactLocation location) {
        mChanged = true;
        mRideRequest.setDropOffLocation(location.getLongLocation());
    }

    public void setPickupNotes(String notes) {
        mChanged = true;
        mRideRequest.setPickupNotes(notes);
    }

    public void setDropOffNotes(String notes) {
        mChanged = true;
        mRideRequest.setDropOffNotes(notes);
    }

    public void setPaymentNotes(String notes) {
        mChanged = true;
        mRideRequest.setPaymentNotes(notes);
    }

    public void setPaymentMethod(RidePayment.PaymentMethod paymentMethod) {
        mChanged = true;
        mRideRequest.getPayment().setPaymentMethod(paymentMethod);
    }

    public RideRequest getRideRequest() {
        return mRideRequest;
    }

    public boolean isEditMode() {
        return mEditMode;
    }

    public boolean isChanged() {
        return mChanged;
    }

    public boolean isNewRequest() {
        return mNewRequest;
    }

    public void onEditPickup() {
        // new user so override previous user's notes
        mRideRequest.getPickup().removeId();
        // The pickup id is cleared in every case. Notes and creator are reset only when another
        // user created the pickup, so the current user keeps their own notes.
        if (!mRideRequest.getPickUpCreatedUser().isMe()) {
            mRideRequest.getPickup().removeNotes();
            mRideRequest.getPickup().setCreatedById(EvbeVia.appUser().getBeepMeId());
        }
    }

    public void onEditDropOff() {
        // Same steps as onEditPickup, applied to the drop-off.
        mRideRequest.getDropOff().removeId();
        if (!mRideRequest.getDropOffCreatedUser().isMe()) {
            mRideRequest.getDropOff().removeNotes();
            mRideRequest.getDropOff().setCreatedById(EvbeVia.appUser().getBeepMeId());
        }
    }

    public void onEditPayment() {
        // Same steps again, for the payment part.
        mRideRequest.getPayment().removeId();
        if (!mRideRequest.getPaymentCreatedUser().isMe()) {
            mRideRequest.getPayment().removeNotes();
            mRideRequest.getPayment().setCreatedById(EvbeVia.appUser().getBeepMeId());
        }
    }

    /**
     * Ask to join another ride
     *
     * @param callback       callback to notify if successful or not
     * @param retrofitClient retrofit client
     */
    public void joinRide(String rideDeepLink, Retrofit retrofitClient, RideRequestUseCase.Callback callback) {
        // Sends the request exactly as built; nothing here checks mChanged or mEditMode first.
        RideRequestUseCase.create(rideDeepLink).requestRide(retrofitClient, mRideRequest, callback);
    }

    public boolean isDriverAskingRider() {
        return mRideRequest.isDriverAskingRider();
    }

}
