/*
 * Holds one suggested partner. It is built from a BMSuggestedPartner by convert, turned back by
 * toBMSuggestedPartner, and stored through SuggestedPartner$Adapter, which reads and writes its
 * package-private fields directly. The linked user, route and recurring info are held as whole
 * objects, while the master route is kept only as its id and the addresses of its two parent
 * locations. mIsSelected is an in-memory flag, not a column: convert sets it true, a row loaded
 * from the database gets false, and it takes part in equals and hashCode. The nested List adds
 * bulk conversion and selection queries.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMMasterRoute;
import com.evbevia.beepme.data.entities.BMSuggestedPartner;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class SuggestedPartner extends Model implements Serializable {

    public static final String TABLE_NAME = "suggested_partners";

    public String id;

    public User user;

    public Route route;

    public PostRecurringInfo mPostRecurringInfo;

    /**
     * Package-private so that SuggestedPartner$Adapter, in the same package, can bind and load it.
     */
    String masterRouteId;

    String originName;

    String destinationName;

    /**
     * Kept as the raw text from the source; getRecurringDays parses it again on each call.
     */
    String recurringDays;

    boolean mIsSelected;

    public static SuggestedPartner convert(BMSuggestedPartner source) {
        SuggestedPartner result = new SuggestedPartner();

        if (source.id != null) {
            // Stores the source id as text via String.valueOf. toBMSuggestedPartner reads it back
            // with Long.parseLong, so the round trip needs that text to be a plain integer.
            result.id = String.valueOf(source.id);
        }

        if (source.recurring != null) {
            result.mPostRecurringInfo = PostRecurringInfo.convert(source.recurring);
        }

        if (source.user != null) {
            result.user = User.convert(source.user);
        }

        if (source.route != null) {
            result.route = Route.convert(source.route);
        }

        // Only the master route's id and the two parent addresses are kept; any missing part
        // leaves its field null.
        if (source.masterRoute != null) {
            if (source.masterRoute.id != null) {
                result.masterRouteId = source.masterRoute.id;
            }

            if (source.masterRoute.parentLocation1 != null && source.masterRoute.parentLocation1.address != null) {
                result.originName = source.masterRoute.parentLocation1.address;
            }

            if (source.masterRoute.parentLocation2 != null && source.masterRoute.parentLocation2.address != null) {
                result.destinationName = source.masterRoute.parentLocation2.address;
            }
        }

        if (source.recurringDays != null) {
            result.recurringDays = source.recurringDays;
        }

        // suggested partners start out selected
        result.mIsSelected = true;

        return result;
    }

    public User getUser() {
        return user;
    }

    public String getOriginName() {
        return originName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    /**
     * Splits the stored comma-separated days, e.g. "1,3,5" gives [1, 3, 5]. Null or empty text
     * gives an empty list. Items that StringUtil.isNotBlank rejects are skipped, and an item it accepts
     * that isn't a plain integer throws NumberFormatException. Each call builds a new list, so
     * editing it leaves the stored string unchanged.
     */
    public java.util.List<Integer> getRecurringDays() {
        java.util.List<Integer> result = new ArrayList<>();
        if (recurringDays != null && !recurringDays.isEmpty()) {
            final String[] items = recurringDays.split(",");
            for (String item : items) {
                if (StringUtil.isNotBlank(item)) {
                    result.add(Integer.parseInt(item));
                }
            }
        }

        return result;
    }

    public Route getRoute() {
        return route;
    }

    public PostRecurringInfo getPostRecurringInfo() {
        return mPostRecurringInfo;
    }

    public boolean hasRoute() {
        // Dereferences route, so this may only be called when route is set.
        return this.route.isValid();
    }

    @Override
    public String toString() {
        return "SuggestedPartner{" +
                "id='" + id + '\'' +
                ", user=" + user +
                ", route=" + route +
                ", recurring=" + mPostRecurringInfo +
                '}';
    }

    public BMSuggestedPartner toBMSuggestedPartner() {
        BMSuggestedPartner result = new BMSuggestedPartner();

        // Needs id to hold an integer string and user, route and mPostRecurringInfo to be set, or
        // this throws. The origin and destination names and recurringDays are not copied back, and
        // the master route carries only its id.
        result.id = Long.parseLong(id);
        result.user = user.toBMUser();
        result.route = route.toBMRoute();

        result.recurring = mPostRecurringInfo.toBMRecurring();

        result.masterRoute = new BMMasterRoute(masterRouteId);

        return result;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void toggleSelection() {
        mIsSelected = !mIsSelected;
    }

    public String getUserId() {
        // Requires user to be set.
        return this.user.getId();
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SuggestedPartner suggestedPartner = (SuggestedPartner) o;

        // Selection state counts toward equality, so toggling a partner changes equals and
        // hashCode. A partner kept in a HashSet or used as a map key must not be toggled while it
        // is stored there.
        if (mIsSelected != suggestedPartner.mIsSelected) {
            return false;
        }

        if (id != null ? !id.equals(suggestedPartner.id) : suggestedPartner.id != null) {
            return false;
        }
        if (user != null ? !user.equals(suggestedPartner.user) : suggestedPartner.user != null) {
            return false;
        }
        if (route != null ? !route.equals(suggestedPartner.route) : suggestedPartner.route != null) {
            return false;
        }
        if (mPostRecurringInfo != null ? !mPostRecurringInfo.equals(suggestedPartner.mPostRecurringInfo) : suggestedPartner.mPostRecurringInfo != null) {
            return false;
        }
        if (masterRouteId != null ? !masterRouteId.equals(suggestedPartner.masterRouteId) : suggestedPartner.masterRouteId != null) {
            return false;
        }
        if (originName != null ? !originName.equals(suggestedPartner.originName) : suggestedPartner.originName != null) {
            return false;
        }
        if (destinationName != null ? !destinationName.equals(suggestedPartner.destinationName) : suggestedPartner.destinationName != null) {
            return false;
        }
        return recurringDays != null ? recurringDays.equals(suggestedPartner.recurringDays) : suggestedPartner.recurringDays == null;
    }

    @Override
    public int hashCode() {
        // Combines the same fields as equals with the multiply-by-31 scheme. Int overflow just
        // wraps, which does no harm to a hash.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (user != null ? user.hashCode() : 0);
        result = 31 * result + (route != null ? route.hashCode() : 0);
        result = 31 * result + (mPostRecurringInfo != null ? mPostRecurringInfo.hashCode() : 0);
        result = 31 * result + (masterRouteId != null ? masterRouteId.hashCode() : 0);
        result = 31 * result + (originName != null ? originName.hashCode() : 0);
        result = 31 * result + (destinationName != null ? destinationName.hashCode() : 0);
        result = 31 * result + (recurringDays != null ? recurringDays.hashCode() : 0);
        result = 31 * result + (mIsSelected ? 1 : 0);
        return result;
    }

    public static class List extends ArrayList<SuggestedPartner> implements Serializable {
        public List() {

        }

        public List(java.util.List<SuggestedPartner> values) {
            this.addAll(values);
        }

        /**
         * Keeps the source order and makes one new partner per item, each starting selected. On a
         * fresh result, getSelectedPartnersNumber therefore equals its size.
         */
        public static List convert(BMSuggestedPartner.List list) {
            List result = new List();
            for (BMSuggestedPartner item : list) {
                result.add(SuggestedPartner.convert(item));
            }

            return result;
        }

        public int getSelectedPartnersNumber() {
            int result = 0;
            for (SuggestedPartner suggestedPartner : this) {
                if (suggestedPartner.isSelected()) result += 1;
            }

            return result;
        }

        /**
         * Returns a new list holding the same partner objects, so toggling an item in it also
         * changes that item in this list.
         */
        public List getSelected() {
            List result = new List();
            for (SuggestedPartner suggestedPartner : this) {
                if (suggestedPartner.isSelected()) result.add(suggestedPartner);
            }

            return result;
        }
    }
}
