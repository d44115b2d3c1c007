package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.places.network.entities.Place;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * A place the user picked in the places search, kept in the my_history_location table so later
 * searches list it again. Keyed by the place id, so picking a place again updates its row.
 */
public class MyHistoryLocation extends Model implements Serializable {

    public static final String TABLE_NAME = "my_history_location";

    String id;
    String name;
    String longAddress;
    double lat;
    double lng;
    /**
     * What the user had typed when picking the place.
     */
    String searchText;

    public static class List extends ArrayList<MyHistoryLocation> {

        public List() {
        }

        public List(java.util.List<MyHistoryLocation> list) {
            addAll(list);
        }

        /**
         * Case-insensitive prefix match on the address or on the text typed when the place was
         * picked. criteria must be non-null.
         */
        public List getByCriteria(String criteria) {
            String prefix = criteria.toLowerCase();
            List list = new List();
            for (MyHistoryLocation location : this) {
                if ((location.longAddress != null && location.longAddress.toLowerCase().startsWith(prefix))
                        || (location.searchText != null && location.searchText.toLowerCase().startsWith(prefix))) {
                    list.add(location);
                }
            }
            return list;
        }

        /**
         * Sorts this list in place by address, ignoring case, and returns the same list.
         */
        public List sort() {
            Collections.sort(this, new Comparator<MyHistoryLocation>() {
                @Override
                public int compare(MyHistoryLocation location, MyHistoryLocation other) {
                    return String.valueOf(location.longAddress).compareToIgnoreCase(String.valueOf(other.longAddress));
                }
            });
            return this;
        }
    }

    public static MyHistoryLocation newInstance(Place place, String searchText) {
        MyHistoryLocation location = new MyHistoryLocation();
        location.id = place.getPlaceId();
        location.name = place.getName();
        location.longAddress = place.getFormattedAddress();
        location.lat = place.getLat();
        location.lng = place.getLng();
        location.searchText = searchText;
        return location;
    }

    public static MyHistoryLocation newInstance(com.google.android.gms.location.places.Place place, String searchText) {
        MyHistoryLocation location = new MyHistoryLocation();
        location.id = place.getId();
        location.name = place.getName() != null ? place.getName().toString() : null;
        location.longAddress = place.getAddress() != null ? place.getAddress().toString() : null;
        location.lat = place.getLatLng().latitude;
        location.lng = place.getLatLng().longitude;
        location.searchText = searchText;
        return location;
    }

    public static List getAllFromDB() {
        return new List(new Select().from(MyHistoryLocation.class).queryList());
    }

    public String getLongAddress() {
        return longAddress;
    }

    public boolean isEmpty() {
        return longAddress == null || longAddress.isEmpty();
    }

    public ExactLocation toExactLocation() {
        return ExactLocation.newInstance(this);
    }

    @Override
    public String toString() {
        return "MyHistoryLocation{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", longAddress='" + longAddress + '\'' +
                ", lat=" + lat +
                ", lng=" + lng +
                '}';
    }
}
