/*
 * Models one stored pairing of a partner with a route and two location names, plus selection,
 * friend and sync-status flags, persisted in user_partner through the adapter. Server objects come
 * in through the convert methods, which overwrite only the fields the server sent and mark the
 * result synced, and go back out through toBMUserPartner. The nested List type turns selection
 * flags into partner ids or names and queues bulk saves, while the static helpers count, delete
 * and query rows, joining Partner to sort by full name.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMUserPartner;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.model.entities.base.SelectableModel;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListener;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Join;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Relation between one {@link com.evbevia.beepme.model.entities.database.Partner} and one {@link com.evbevia.beepme.model.entities.database.Route}
 */
public class UserPartner extends SelectableModel implements Serializable {

    public static final String TABLE_NAME = "user_partner";

    /**
     * Sentinel values for an id and a location not yet known; toBMUserPartner and hasValidRoute
     * compare against them.
     */
    private static final String INVALID_ID = "invalid-id";
    private static final String INVALID_LOCATION = "invalid-location";

    /**
     * Shared blank instance carrying the constructor defaults.
     */
    public static final UserPartner NULL = new UserPartner();

    /**
     * Merges a server object into an existing model: a null server field leaves the current value
     * untouched, so a partial update keeps local data, while status is set to SYNCED in every
     * case.
     */
    public static UserPartner convert(UserPartner userPartner, BMUserPartner bmUserPartner) {

        if (bmUserPartner.id != null)
            userPartner.id = bmUserPartner.id;

        if (bmUserPartner.lastInvited != null)
            userPartner.mSelected = bmUserPartner.lastInvited;

        // friend feeds partner and lastInvited feeds the selection flag; partner and route are
        // replaced by the results of Partner.convert and Route.convert rather than merged field by
        // field.
        if (bmUserPartner.friend != null)
            userPartner.partner = Partner.convert(bmUserPartner.friend);

        if (bmUserPartner.route != null)
            userPartner.route = Route.convert(bmUserPartner.route);

        if (bmUserPartner.aName != null)
            userPartner.locationName1 = bmUserPartner.aName;

        if (bmUserPartner.bName != null)
            userPartner.locationName2 = bmUserPartner.bName;

        if (bmUserPartner.myFriend != null)
            userPartner.myFriend = bmUserPartner.myFriend;

        if (bmUserPartner.status != null)
            userPartner.partnerStatus = getPartnerStatus(bmUserPartner.status);

        //	Item from server is already synced

        userPartner.status = InternalStatusModel.Status.SYNCED.name();

        return userPartner;
    }

    /**
     * Maps the server's status text to a PartnerStatus name, ignoring case: REQUESTED becomes
     * Requested and any unknown text becomes Invalid, so getPartnerStatus() can parse the stored
     * value with valueOf.
     */
    private static String getPartnerStatus(String status) {
        if(status == null)
            return PartnerStatus.Invalid.name();

        String lowerCase = status.toLowerCase();
        if("confirmed".equals(lowerCase))
            return PartnerStatus.Confirmed.name();
        else if("received".equals(lowerCase))
            return PartnerStatus.Received.name();
        else if("requested".equals(lowerCase))
            return PartnerStatus.Requested.name();
        else if("revoked".equals(lowerCase))
            return PartnerStatus.Revoked.name();
        else
            return PartnerStatus.Invalid.name();
    }

    public static UserPartner convert(BMUserPartner bmPartner) {
        UserPartner partner = new UserPartner();
        return UserPartner.convert(partner, bmPartner);
    }

    /**
     * Fields are package-private so the adapter in this package can read and write them directly.
     */
    String id = INVALID_ID;

    Partner partner = Partner.NULL;

    String locationName1;

    String locationName2;

    Route route;

    boolean myFriend;

    String partnerStatus;

    public enum PartnerStatus{
        Confirmed,
        Received,
        Requested,
        Revoked,
        Invalid
    }
    /**
     * A new model starts selected, with NEW status and both locations at the sentinel, so
     * hasValidRoute is false until both names are set.
     */
    public UserPartner() {
        locationName1 = INVALID_LOCATION;
        locationName2 = INVALID_LOCATION;
        myFriend = false;

        mSelected = true;
        status = InternalStatusModel.Status.NEW.name();
    }

    public static class List extends SelectableModel.List<UserPartner> implements Serializable {

        public List() {
        }

        public List(java.util.List<UserPartner> list) {
            addAll(list);
        }

        /**
         * Keeps only server items that have a local model with the same id, merging each into that
         * local object in place and reusing it; order follows the server list, unmatched server
         * items are dropped, and a local id present twice yields two entries.
         */
        public static List convert(List dbUserPartners, BMUserPartner.List bmUserPartners) {
            List converted = new List();

            for (BMUserPartner bmu : bmUserPartners) {
                for (UserPartner dbUserPartner : dbUserPartners) {
                    if (bmu.id.equals(dbUserPartner.id))
                        converted.add(UserPartner.convert(dbUserPartner, bmu));
                }
            }
            return converted;
        }


        public static List convert(BMUserPartner.List bmList) {
            List partners = new List();
            for (BMUserPartner bmFriend : bmList) {
                UserPartner dbFriend = UserPartner.convert(bmFriend);
                partners.add(dbFriend);
            }
            return partners;
        }

        /**
         * Collects the partner's id, not this model's own id, from each selected item.
         */
        public ArrayList<String> selectedIds() {

            ArrayList<String> selected_ids = new ArrayList<String>();

            for (UserPartner u : this) {
                if (u.isSelected())
                    selected_ids.add(u.getPartnerId());
            }
            return selected_ids;
        }

        public ArrayList<String> unselectedIds() {

            ArrayList<String> unselected_ids = new ArrayList<String>();

            for (UserPartner u : this) {
                if (!u.isSelected())
                    unselected_ids.add(u.getPartnerId());
            }
            return unselected_ids;
        }

        public ArrayList<String> getSelectedNames() {

            ArrayList<String> selected_names = new ArrayList<String>();

            for (UserPartner u : this) {
                if (u.isSelected())
                    selected_names.add(u.getFirstName());
            }
            return selected_names;
        }

        public BMUserPartner.List toBMUserPartners() {

            BMUserPartner.List bmUserPartners = new BMUserPartner.List();

            for (UserPartner userPartner : this) {
                bmUserPartners.add(userPartner.toBMUserPartner());
            }

            return bmUserPartners;
        }

        /**
         * Returns an empty string when no item is selected.
         */
        public String getFirstSelectedName() {

            for (UserPartner userPartner : this) {
                if (userPartner.isSelected())
                    return userPartner.getFirstName();
            }

            return "";

        }

        /**
         * position counts selected items from 1, since the && stops counter from advancing on
         * unselected items: with flags true, false, true, position 2 returns the third item's
         * first name, and position 0 or past the selected count returns an empty string.
         */
        public String getSelectedNameByIndex(int position) {
            int counter = 0;
            for (int i = 0; i < this.size(); i++) {
                if (this.get(i).isSelected() && (position == ++counter)) {
                    return this.get(i).getFirstName();
                }

            }
            return "";
        }

        /**
         * Save all user partners of this list with {@link TransactionManager}.
         */
        public void save(final TransactionListener<java.util.List<UserPartner>> listener) {
            // Queues the save with TransactionManager rather than writing inline; the listener
            // receives the result once the transaction runs.
            TransactionManager.getInstance().addTransaction(
                    new SaveModelTransaction<>(
                            ProcessModelInfo.withModels(this).result(listener)));
        }

    }

    @Override
    public String toString() {
        return "UserPartner{" +
                "mId='" + id + '\'' +
                ",mSelected= " + mSelected +
                ", mPartner=" + partner +
                '}';
    }

    /**
     * Equality rests on id alone, so two models with the same id but different partners or routes
     * are equal, and two models with null ids are equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof UserPartner) {
            String otherId = ((UserPartner) o).id;
            return otherId == null ? this.id == null : otherId.equals(this.id);

        }
        return false;
    }

    /**
     * Sends only id, selection, route and partner; the INVALID_ID sentinel goes out as null, so a
     * model never given an id carries none. Locations, the friend flag and both statuses are left
     * out.
     */
    public BMUserPartner toBMUserPartner() {
        BMUserPartner bmUserPartner = new BMUserPartner();
        bmUserPartner.id = id.equals(INVALID_ID) ? null : id;
        bmUserPartner.lastInvited = mSelected;
        bmUserPartner.route = route.toBMRoute();
        bmUserPartner.friend = partner.toBMFriend();
        return bmUserPartner;
    }

    /**
     * selectedIds and unselectedIds collect this partner id.
     */
    public String getPartnerId() {
        return partner.getId();
    }

    public String getId() {
        return id;
    }
    public Partner getPartner() {
        return partner;
    }

    public String getFacebookId() {
        return partner.getFacebookId();
    }

    public String getFullName() {
        return partner.getFullName();
    }

    public String getFirstName() {
        return partner.getFirstName();
    }

    public String getReadableName() {
        return partner.getViewName();
    }

    public Route getRoute() {
        return route;
    }

    public boolean getMyFriend() {
        return myFriend;
    }


    /**
     * True only when both location names have replaced the sentinel; with locationName1 set but
     * locationName2 still the sentinel, this is false and getRouteString returns an empty string.
     */
    public boolean hasValidRoute() {
        return !INVALID_LOCATION.equals(locationName1) &&
                !INVALID_LOCATION.equals(locationName2);
    }


    public String getLocation1() {
        return locationName1;
    }

    public String getLocation2() {
        return locationName2;
    }

    public static long countAll() {
        return new Select().count().from(UserPartner.class).where().count();
    }

    public String getProfilePicUrl() {
        return partner.getImageUrl();
    }

    public String getRouteString() {
        return hasValidRoute() ? getLocation1() + " / " + getLocation2() : "";
    }

    /**
     * Parses the name stored by getPartnerStatus(String); a null field returns null.
     */
    public PartnerStatus getPartnerStatus() {
		return partnerStatus == null ? null : PartnerStatus.valueOf(partnerStatus);
	}

    /**
     * Matches the partner foreign-key column, so every pairing with that partner is deleted,
     * whatever its route.
     */
    public static void deleteByFriendId(String partnerId) {
        new Delete().from(UserPartner.class)
                .where(Condition.column("partner").is((Object) partnerId))
                .query();

    }

    /**
     * Compares the stored status text with the enum name; a model saved straight after
     * construction matches NEW.
     */
    public static List getByStatusFromDB(InternalStatusModel.Status status) {

        return new List(new Select()
                .from(UserPartner.class)
                .where(Condition.column("status").is((Object) status.name()))
                .queryList());

    }

    /**
     * The inner join keeps only rows whose partner id matches a Partner row, skips rows with a
     * null id and sorts by the partner's full name ascending. Only seven columns are selected, and
     * columns absent from the result keep their constructor defaults, so myFriend stays false.
     */
    public static List getAllFromDBSynced() {

        return new List(new Select("UP.id",
                "UP.partner",
                "UP.route",
                "UP.location_name_1",
                "UP.location_name_2",
                "UP.is_selected",
                "UP.status")
                .from(UserPartner.class).as("UP")
                .join(Partner.class, Join.JoinType.INNER).as("P")
                .on(Condition.columnRaw("UP.partner").eq((Object) "P.id"))
                .where(Condition.column("UP.id").isNot((Object) null))
                .orderBy(true, "P.full_name")
                .queryList());

    }

    /**
     * Same projection, join, filter and ordering as getAllFromDBSynced, but run asynchronously,
     * with results delivered to the listener instead of returned.
     */
    public static void getAllFromDB (TransactionListener<java.util.List<UserPartner>> listener) {

        new Select("UP.id",
                "UP.partner",
                "UP.route",
                "UP.location_name_1",
                "UP.location_name_2",
                "UP.is_selected",
                "UP.status")
                .from(UserPartner.class).as("UP")
                .join(Partner.class, Join.JoinType.INNER).as("P")
                .on(Condition.columnRaw("UP.partner").eq((Object) "P.id"))
                .where(Condition.column("UP.id").isNot((Object) null))
                .orderBy(true, "P.full_name")
                .async()
                .queryList(listener);

    }


}
