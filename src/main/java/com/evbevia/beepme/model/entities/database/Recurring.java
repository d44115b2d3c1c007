/*
 * Builds the app-side view of a recurring ride from BMRecurring data, holding its user, route and
 * post info. Conversion copies user and route only when the source has them; otherwise the fields
 * keep their NULL sentinel objects, and the getters delegate to those fields without null checks.
 * List.convert applies the single-item conversion to each element in order.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMRecurring;
import com.evbevia.beepme.util.AppUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class Recurring  implements Serializable {
    /**
     * Shared empty instance used as a sentinel in place of null.
     */
    public static final Recurring NULL = new Recurring();

    public static class List extends ArrayList<Recurring> implements Serializable{

        /**
         * Output keeps the input order; the input list must be non-null, since it is iterated
         * directly.
         */
        public static List convert(BMRecurring.List bmRecurringList){
            List list = new List();
            for(BMRecurring bmRecurring : bmRecurringList){
                list.add(Recurring.convert(bmRecurring));
            }
            return list;
        }

    }

    public static Recurring newInstance(){
        return new Recurring();
    }

    public static Recurring convert(BMRecurring bmRecurring){
        Recurring recurring = new Recurring();
        convert(bmRecurring, recurring);
        return recurring;
    }


    /**
     * Fills an existing instance in place; user and route keep their previous values when the
     * source lacks them, while the post info is reassigned on every call.
     */
    public static void convert(BMRecurring bmRecurring, Recurring recurring){
        if(bmRecurring.user != null) recurring.setUser(User.convert(bmRecurring.user));
        if(bmRecurring.route != null) recurring.setRoute(Route.convert(bmRecurring.route));
        recurring.mPostRecurringInfo = PostRecurringInfo.convert(bmRecurring);
    }

    @Override
    public String toString() {
        return AppUtil.toReflectionString(this);
    }

    /****************************************************************************************************
     *  Fields
     ****************************************************************************************************/

    PostRecurringInfo mPostRecurringInfo = PostRecurringInfo.NULL;
    /**
     * Fields start as the NULL sentinels rather than null, so an instance that was never converted
     * still has objects to delegate to.
     */
    Route mRoute = Route.NULL;
    User mUser = User.NULL;

    /****************************************************************************************************
     *  Getter and Setter
     ****************************************************************************************************/
    public void setUser(User user) {
        this.mUser = user;
    }

    public void setRoute(Route route) {
        this.mRoute = route;
    }

    public String getUserFbID(){
        return mUser.getFacebookId();
    }

    public String getUserViewName(){
        return mUser.getViewName();
    }

    public String getOriginName() {
        return mRoute.getOriginName();
    }

    public String getDestinationName() {
        return mRoute.getDestinationName();
    }

    public PostRecurringInfo getPostRecurringInfo() {
        return mPostRecurringInfo;
    }

    public User getUser(){
        return mUser;
    }
}
