/*
 * Holds a ride payment on the client and converts it to and from the BMRidePayment transfer
 * object. Missing values are held as sentinels instead of null: -1 for id and price, INVALID for
 * the method, a marker string for notes, and User.NULL's id for the creator. convert copies only
 * the non-null source fields, so absent fields keep these sentinels, and toBMRidePayment maps the
 * sentinels back to null. The has* methods and the price stepping methods work against the same
 * sentinels.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.app.AppLocale;
import com.evbevia.beepme.data.entities.BMRidePayment;
import com.evbevia.beepme.data.entities.BMUser;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.LanguageUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Same as BMRidePayment
 */
public class RidePayment extends Model implements Serializable {

    public static final String TABLE_NAME = "ride_payemnt";

    public static final RidePayment NULL = new RidePayment();

    /**
     * Sentinels meaning "not set"; hasId, hasPrice and hasNotes compare against them, and
     * toBMRidePayment maps them to null.
     */
    private static final long INVALID_ID = -1;
    private static final double INVALID_PRICE = -1;
    private static final String INVALID_CURRENCY = "invalid-currency";
    public static final String INVALID_NOTES = "invalid-notes";

    public static class List extends ArrayList<RidePayment> {

        /**
         * A null input produces an empty list instead of failing.
         */
        public static List convert(BMRidePayment.List bmRidePayments){
            List list = new List();
            if(bmRidePayments != null){
                for(BMRidePayment bmRidePayment : bmRidePayments){
                    list.add(RidePayment.convert(bmRidePayment));
                }
            }
            return list;
        }

        public List() {
        }

        public List(java.util.List<RidePayment> list) {
            addAll(list);
        }
    }

    public enum PaymentMethod {
        CASH,
        PAY_PAL,
        CREDIT_CARD,
        BEEP_COINS,

        INVALID;
    }

    long id = INVALID_ID;

    double price = INVALID_PRICE;

    /**
     * Kept as the enum constant's name so it fits the TEXT column; getPaymentMethod and
     * toBMRidePayment parse it back with valueOf.
     */
    String paymentMethod  = PaymentMethod.INVALID.name();

    /**
     * The default currency comes from the app locale rather than INVALID_CURRENCY, so
     * toBMRidePayment sends it as a real value.
     */
    String currency = LanguageUtil.getCurrencyCode(AppLocale.getBeepMeLocale().getLocale());

    String notes = INVALID_NOTES;

    String createdBy = User.NULL.id;

    /**
     * Each field is copied only when non-null; for example, a source with id 7 and price null
     * yields id 7 and price -1, and the creator is reduced to its id as text.
     */
    public static RidePayment convert(BMRidePayment bmRidePayment){
        RidePayment ridePayment = new RidePayment();
        if(bmRidePayment.id != null)
            ridePayment.id = bmRidePayment.id;
        if(bmRidePayment.price != null)
            ridePayment.price = bmRidePayment.price;
        if(bmRidePayment.paymentMethod != null)
            ridePayment.paymentMethod = bmRidePayment.paymentMethod;
        if(bmRidePayment.currency != null)
            ridePayment.currency = bmRidePayment.currency;
        if(bmRidePayment.notes != null)
            ridePayment.notes = bmRidePayment.notes;
        if(bmRidePayment.createdBy != null)
            ridePayment.createdBy = String.valueOf(bmRidePayment.createdBy.id);
        return ridePayment;
    }

    public void setPrice(double price){
        this.price = price;
    }

    public void setNotes(String notes){
        // notes must not be null, since isEmpty is called on it; an empty string is stored as the
        // sentinel so hasNotes reports false.
        if(notes.isEmpty()) {
            this.notes = RidePayment.INVALID_NOTES;
        }else {
            this.notes = notes;
        }
    }

    public BMRidePayment toBMRidePayment() {
        BMRidePayment bmRidePayment = new BMRidePayment();
        // Each sentinel goes out as null so the transfer object carries no -1 or marker values;
        // paymentMethod must hold a PaymentMethod constant name for valueOf.
        bmRidePayment.id = (id == INVALID_ID) ? null : id;
        bmRidePayment.price = (price == INVALID_PRICE)? null : price;
        bmRidePayment.paymentMethod = (PaymentMethod.valueOf(paymentMethod) == PaymentMethod.INVALID) ? null : paymentMethod;
        bmRidePayment.currency = (currency.equals(INVALID_CURRENCY)) ? null : currency;
        bmRidePayment.notes = (notes.equals(INVALID_NOTES)) ? null : notes;
        // The creator is sent as a bare BMUser holding only an id, so createdBy must then parse as
        // a long.
        if(!createdBy.equals(User.NULL.id)){
            BMUser user = new BMUser();
            user.setId(Long.parseLong(createdBy));
            bmRidePayment.createdBy = user;
        }

        return bmRidePayment;
    }

    public void setCreatedById(String createdBy){
        this.createdBy = createdBy;
    }

    public double getPrice() {
        return price;
    }

    public boolean hasPrice(){
        return INVALID_PRICE != price;
    }

    public boolean hasNotes(){
        return !INVALID_NOTES.equals(notes);
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Steps by one unit; stepping up from the unset -1 gives 0, after which hasPrice reports true.
     */
    public void increasePrice() {
        price+=1;
    }

    public void decreasePrice() {
        // Clamped at zero; for example, 0.5 becomes -0.5 and then 0, and the unset -1 also ends at
        // 0.
        price-=1;
        if(price < 0){
            price = 0;
        }
    }

    public void removeId() {
        // Resets to the sentinel so toBMRidePayment sends a null id; a save through the adapter
        // would still write -1 as the key.
        id = INVALID_ID;
    }

    public boolean hasId(){
        return INVALID_ID != id;
    }

    public long getId() {
        return id;
    }

    public void removeNotes() {
        notes = INVALID_NOTES;
    }

    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod.name();
    }

    public String getCreatedUserId() {
        return createdBy;
    }

    public PaymentMethod getPaymentMethod(){
        // valueOf throws IllegalArgumentException if the stored string is not a PaymentMethod
        // constant name.
        return PaymentMethod.valueOf(paymentMethod);
    }
}
