/*
 * Models a trip from an origin A to a destination B, each stored as an address name plus a
 * latitude and longitude, with an optional parent route. convert builds a Route from a BMRoute,
 * and toBMRoute turns it back into one; in both directions placeholder ids and placeholder names
 * stand for missing data. Equality and hashing cover the id, country, names and coordinates, but
 * not the parent route.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.data.entities.BMRoute;
import com.evbevia.beepme.model.entities.base.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Route extends Model implements Serializable {

    public static final Route NULL = new Route(Location.NULL, Location.NULL);

    public static final String TABLE_NAME = "route";

    /**
     * Default id of every new instance. toBMRoute maps it to a null id, as it does the going and
     * return ids below.
     */
    public static final String INVALID_ID = "invalid-route-id";

    String id = INVALID_ID;

    public static String GOING_POST_ROUTE_ID = "going-post-route-id";
    public static String RETURN_POST_ROUTE_ID = "return-post-route-id";

    public String country;

    /**
     * Assigns the Location.NULL address to both nameB and nameA. Field initializers run in textual
     * order and nameB has no initializer of its own, so both names start as that placeholder
     * address.
     */
    public String nameA = nameB = Location.NULL.getAddress();

    public String nameB;

    public double latA;

    public double latB;

    public double lngA;

    public double lngB;

    public static class List extends ArrayList<Route> {

        // it's just an alias of the ArrayList, necessary because of java generic types
    }

    ParentRoute parentRoute;

    /**
     * Null fields in the source and names equal to "NA" keep this instance's defaults, so they end
     * up as placeholders. A missing parent becomes ParentRoute.NULL rather than null.
     */
    public static Route convert(final BMRoute bmRoute) {
        final Route route = new Route();
        route.id = bmRoute.id != null ? bmRoute.id : INVALID_ID;
        if (bmRoute.getNameA() != null && !bmRoute.getNameA().equals("NA")) {
            route.nameA = bmRoute.getNameA();
        }
        if (bmRoute.getNameB() != null && !bmRoute.getNameB().equals("NA")) {
            route.nameB = bmRoute.getNameB();
        }
        if (bmRoute.country != null) {
            route.country = bmRoute.country;
        }
        if (bmRoute.latA != null) {
            route.latA = bmRoute.latA;
        }
        if (bmRoute.latB != null) {
            route.latB = bmRoute.latB;
        }
        if (bmRoute.lngA != null) {
            route.lngA = bmRoute.lngA;
        }
        if (bmRoute.lngB != null) {
            route.lngB = bmRoute.lngB;
        }

        route.parentRoute = bmRoute.parentRoute != null
                ? ParentRoute.convert(bmRoute.parentRoute)
                : ParentRoute.NULL;

        return route;
    }

    public com.evbevia.beepme.data.entities.BMRoute toBMRoute() {
        final com.evbevia.beepme.data.entities.BMRoute bmRoute =
                new com.evbevia.beepme.data.entities.BMRoute();
        // The three placeholder ids become null, so the receiving side sees a route without an id.
        bmRoute.id = id.equals(INVALID_ID) || id.equals(RETURN_POST_ROUTE_ID)
                || id.equals(GOING_POST_ROUTE_ID) ? null : id;
        bmRoute.nameA = nameA;
        bmRoute.nameB = nameB;
        bmRoute.country = country;
        bmRoute.latA = latA;
        bmRoute.lngA = lngA;
        bmRoute.latB = latB;
        bmRoute.lngB = lngB;
        // the parent route is not sent

        return bmRoute;
    }

    public static Route newReturningInstance() {
        final Route route = new Route();
        route.id = RETURN_POST_ROUTE_ID;
        return route;
    }

    public static Route newGoingInstance() {
        final Route route = new Route();
        route.id = GOING_POST_ROUTE_ID;
        return route;
    }

    public static Route newInstance(Location origin, Location destination) {
        return new Route(origin, destination);
    }

    /**
     * Calls this() first so that each field has a default, then overwrites the name and
     * coordinates of both ends from the two locations.
     */
    public Route(Location origin, Location destination) {
        this();
        setOriginLocation(origin);
        setDestinationLocation(destination);
    }

    public Route() {
        // Sets all four coordinates to the Location.NULL latitude.
        lngB = lngA = latB = latA = Location.NULL.getLat();
    }

    public Route(String id) {
        this();
        this.id = id;
    }

    /**
     * Copies the parent's id and both endpoints, but sets neither country nor the parentRoute
     * field itself.
     */
    public Route(ParentRoute parentRoute) {
        this();

        id = parentRoute.getId();
        nameA = parentRoute.getOriginAddress();
        latA = parentRoute.getOriginLat();
        lngA = parentRoute.getOriginLng();
        nameB = parentRoute.getDestinationAddress();
        latB = parentRoute.getDestinationLat();
        lngB = parentRoute.getDestinationLng();
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * All three origin fields must differ from the Location.NULL values. For example, a real
     * address whose latitude happens to equal the placeholder latitude still returns false.
     */
    public boolean hasOriginLocation() {
        return !Location.NULL.getAddress().equals(nameA)
                && latA != Location.NULL.getLat().doubleValue()
                && lngA != Location.NULL.getLng().doubleValue();
    }

    public Location getOriginLocation() {
        return new Location(latA, lngA, nameA);
    }

    public boolean hasDestinationLocation() {
        return !Location.NULL.getAddress().equals(nameB)
                && latB != Location.NULL.getLat().doubleValue()
                && lngB != Location.NULL.getLng().doubleValue();
    }

    public Location getDestinationLocation() {
        return new Location(latB, lngB, nameB);
    }

    public String getOriginName() {
        return nameA;
    }

    public String getDestinationName() {
        return nameB;
    }

    public String getId() {
        return id;
    }

    public void setParentRoute(ParentRoute parentRoute) {
        this.parentRoute = parentRoute;
    }

    public ParentRoute getParentRoute() {
        return parentRoute;
    }

    public void setOriginLocation(Location location) {
        this.nameA = location.getAddress();
        this.latA = location.getLat();
        this.lngA = location.getLng();
    }

    public void setDestinationLocation(Location location) {
        this.nameB = location.getAddress();
        this.latB = location.getLat();
        this.lngB = location.getLng();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Route route = (Route) o;

        if (Double.compare(route.latA, latA) != 0) {
            return false;
        }
        if (Double.compare(route.latB, latB) != 0) {
            return false;
        }
        if (Double.compare(route.lngA, lngA) != 0) {
            return false;
        }
        if (Double.compare(route.lngB, lngB) != 0) {
            return false;
        }
        if (country != null ? !country.equals(route.country) : route.country != null) {
            return false;
        }
        if (id != null ? !id.equals(route.id) : route.id != null) {
            return false;
        }
        if (nameA != null ? !nameA.equals(route.nameA) : route.nameA != null) {
            return false;
        }
        if (nameB != null ? !nameB.equals(route.nameB) : route.nameB != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = id != null ? id.hashCode() : 0;
        result = 31 * result + (country != null ? country.hashCode() : 0);
        result = 31 * result + (nameA != null ? nameA.hashCode() : 0);
        temp = Double.doubleToLongBits(latA);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lngA);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (nameB != null ? nameB.hashCode() : 0);
        temp = Double.doubleToLongBits(latB);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(lngB);
        result = 31 * result + (int) (temp ^ (temp >>> 32));

        return result;
    }

    @Override
    public String toString() {
        return "Route{"
                + "id=" + id
                + ", originLocation=" + getOriginLocation()
                + ", destinationLocation=" + getDestinationLocation()
                + '}';
    }

    /**
     * Rejects a route if either name is the placeholder address or "NA". It calls equals on both
     * names, so a null name throws NullPointerException.
     */
    public boolean isValid() {
        return !nameA.equals(Location.NULL.getAddress()) && !nameA.equals("NA")
                && !nameB.equals(Location.NULL.getAddress()) && !nameB.equals("NA");
    }

    /**
     * Changes this instance's id in place and returns the same object, for chaining.
     */
    public Route withGoingId() {
        setId(GOING_POST_ROUTE_ID);
        return this;
    }

    /**
     * Works like withGoingId, but sets the return placeholder id.
     */
    public Route withReturnId() {
        setId(RETURN_POST_ROUTE_ID);
        return this;
    }
}
