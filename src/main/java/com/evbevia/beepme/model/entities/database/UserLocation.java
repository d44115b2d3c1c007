/*
 * Holds a user's saved location, stored in user_location through the adapter and converted to and
 * from the BMUserLocation transfer object. On the way in, missing values are replaced with
 * sentinels: an invalid display name, an invalid id and the INVALID type. On the way out, the
 * display-name sentinel and the id of an unsynced entry become null. The status string tracks sync
 * state: new objects start as NEW, converted server objects become SYNCED, and the static helpers
 * query or delete rows by status. The nested List adds filtering, sorting and bulk status changes.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserLocation;
import com.evbevia.beepme.data.entities.UserLocationType;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.UUID;

public class UserLocation extends InternalStatusModel implements Serializable {

    public static final String TABLE_NAME = "user_location";
    /**
     * Shared empty instance with NEW status, the invalid display name, the HISTORY type and
     * Location.NULL.
     */
    public static final UserLocation NULL = new UserLocation();
    private static final String INVALID_DISPLAY_NAME = "invalid-display-name";
    private static final String INVALID_ID = "invalid-id";

    /**
     * Primary key; it stays null until convert or newInstance assigns it.
     */
    public String id;

    public String displayName = INVALID_DISPLAY_NAME;

    public Location location = Location.NULL;

    /**
     * Stored as the enum constant's name; getType parses it back with valueOf, which throws
     * IllegalArgumentException for a name that is not a UserLocationType constant.
     */
    public String type = UserLocationType.HISTORY.name();

    public static class List extends ArrayList<UserLocation> {

        public List() {
        }

        public List(java.util.List<UserLocation> list) {
            addAll(list);
        }

        /**
         * Case-insensitive prefix match on the address; for example "ma" matches "Main St" but not
         * "12 Main St". Every entry needs a non-null location and address.
         */
        public List getByCriteria(String criteria) {
            List list = new List();
            for (UserLocation location : this) {
                if (location.getLocation().getAddress().toLowerCase().startsWith(criteria.toLowerCase()))
                    list.add(location);
            }
            return list;
        }

        /**
         * A null input list yields an empty List.
         */
        public static List convert(BMUserLocation.List list) {
            List result = new List();
            if (list != null) {
                for (BMUserLocation userLocation : list) {
                    result.add(UserLocation.convert(userLocation));
                }
            }
            return result;
        }

        /**
         * Changes the status of the entries in memory only; nothing is written to the database
         * here.
         */
        public void setInternalStatus(Status internalStatus) {
            for (UserLocation userLocation : this)
                userLocation.setStatus(internalStatus);
        }

        public List getAllValidLocations() {
            List result = new List();
            for (UserLocation userLocation : this)
                if (userLocation.hasAddress())
                    result.add(userLocation);
            return result;
        }

        /**
         * Sorts this list in place by address, ignoring case, and returns the same list, not a
         * copy. Entries with a null location or null address sort first.
         */
        public List sort() {
            // Example: comparing "bay road" with "Apple St" returns a positive value, so "Apple
            // St" comes first despite the lower-case letter.
            Collections.sort(this, new Comparator<UserLocation>() {
                @Override
                public int compare(UserLocation userLocation, UserLocation t1) {
                    String a = userLocation.getLocation() != null ? userLocation.getLocation().getAddress() : null;
                    String b = t1.getLocation() != null ? t1.getLocation().getAddress() : null;
                    if (a == null || b == null)
                        return a == null ? (b == null ? 0 : -1) : 1;
                    return a.compareToIgnoreCase(b);
                }
            });
            return this;
        }
    }

    public static UserLocation convert(UserLocation userLocation, BMUserLocation bmUserLocation) {
        userLocation.location = Location.convert(bmUserLocation.location);
        userLocation.displayName = bmUserLocation.displayName != null ? bmUserLocation.displayName : INVALID_DISPLAY_NAME;
        userLocation.type = bmUserLocation.type != null ? bmUserLocation.type.name() : UserLocationType.INVALID.name();
        userLocation.id = bmUserLocation.id != null ? bmUserLocation.id : INVALID_ID;
        // Marking the entry SYNCED makes toBMUserLocation send its id back later instead of null.
        userLocation.status = Status.SYNCED.name();
        return userLocation;
    }

    public static UserLocation convert(BMUserLocation bmUserLocation) {
        UserLocation userLocation = new UserLocation();
        return convert(userLocation, bmUserLocation);
    }

    public static UserLocation newInstance(Location location, UserLocationType type, String displayName) {
        UserLocation userLocation = new UserLocation();
        userLocation.location = location;
        userLocation.type = type.name();
        userLocation.displayName = displayName != null ? displayName : INVALID_DISPLAY_NAME;
        // The random UUID serves as a local key, and the status stays NEW from the constructor, so
        // the server receives a null id until the entry is synced.
        userLocation.id = UUID.randomUUID().toString();
        return userLocation;
    }

    public static List getByStatusFromDB(Status status) {
        // Matches the status column against the enum name, the same form the constructor and
        // convert store.
        return new List(
                new Select().from(UserLocation.class)
                        .where(Condition.column("status").is(status.name()))
                        .queryList()
        );
    }

    public static List getAllFromDB() {
        return new List(
                new Select().from(UserLocation.class)
                        .queryList()
        );
    }

    public static List getAllFromDBWithOrder() {
        // Sorted by the database on display_name, not by address as List.sort does.
        return new List(
                new Select().from(UserLocation.class)
                        .orderBy(false, "display_name")
                        .queryList()
        );
    }

    public UserLocation() {
        status = Status.NEW.name();
    }

    public static void deleteByStatus(Status status) {
        // Deletes every matching row at once, without loading the models first.
        new Delete().from(UserLocation.class)
                .where(Condition.column("status").is(status))
                .query();
    }

    public Location getLocation() {
        return location;
    }

    public UserLocationType getType() {
        return UserLocationType.valueOf(type);
    }

    public String getId() {
        return id;
    }

    public boolean isEmpty() {
        return location.isEmpty();
    }

    public boolean isValidLatLng() {
        return location.isValidLatLng();
    }

    public String getAddress() {
        return location.getAddress();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserLocation that = (UserLocation) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (displayName != null ? !displayName.equals(that.displayName) : that.displayName != null)
            return false;
        return !(type != null ? !type.equals(that.type) : that.type != null);

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, which keeps equal objects on equal hash codes.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The type is printed under the label "group".
        return "UserLocation{" +
                "id=" + id +
                ", group=" + type +
                ", displayName='" + displayName + '\'' +
                ", location=" + location +
                '}';
    }

    public com.evbevia.beepme.data.entities.BMUserLocation toBMUserLocation() {
        com.evbevia.beepme.data.entities.BMUserLocation bmUserLocation = new com.evbevia.beepme.data.entities.BMUserLocation();
        bmUserLocation.location = location.toBMLocation();
        // The display-name sentinel is turned back into null so it is never sent as a real name.
        bmUserLocation.displayName = displayName.equals(INVALID_DISPLAY_NAME) ? null : displayName;
        bmUserLocation.type = UserLocationType.valueOf(type);
        // Locations that were never synced have no server-side id yet
        bmUserLocation.id = status.equals(Status.NEW.name()) ? null : id;
        // Attaches the app's current user to every outgoing object.
        bmUserLocation.user = EvbeVia.appUser().getUser().toBMUser();
        return bmUserLocation;
    }

    public boolean hasAddress() {
        // An address counts only if it is non-null, non-empty and not the literal "Invalid".
        return location.getAddress() != null &&
                !location.getAddress().isEmpty() &&
                !location.getAddress().equals("Invalid");
    }
}
