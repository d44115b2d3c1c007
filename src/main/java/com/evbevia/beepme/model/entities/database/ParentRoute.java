/*
 * Holds one route between an origin and a destination as stored in parent_routes. Routes are built
 * from BMParentRoute by convert and read back through static Select queries. Every field starts at
 * a placeholder constant, and convert overwrites only fields whose source is non-null, so a
 * placeholder marks data that was never supplied; canBeIndexed and hasAddresses test for those
 * placeholders. The nested List converts a whole BMParentRoute list, and getRoute reshapes the two
 * ends into Location objects.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.Context;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.entities.BMParentRoute;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields are package-private so that ParentRoute$Adapter in this package can read and write them
 * directly.
 */
public class ParentRoute extends Model implements Serializable {

  public static final String TABLE_NAME = "parent_routes";
  private static final String INVALID_ID = "invalid_id";
  private static final String INVALID_LOCATION_ID = "invalid_location_id";
  public static final String INVALID_LOCATION_ADDRESS = "invalid_location_address";
  private static final String INVALID_LINK_TEXT = "invalid_link_text";
  private static final String INVALID_IMAGE_URL = "invalid-image-url";
  private static final String INVALID_SHARE_URL = "invalid-share-url";
  private static final String INVALID_ANDROID_DEEPLINK = "invalid-android-deeplink";
  /**
   * All four coordinate fields use this as their unset value.
   */
  private static final Double INVALID_LAT_LNG = -1d;
  private static final Long INVALID_DISTANCE = -1L;

  /**
   * A single shared instance whose fields all hold their placeholders. Because it is one object,
   * any change to its fields is seen through every reference to NULL.
   */
  public static final ParentRoute NULL = new ParentRoute();

  String id = INVALID_ID;

  String originId = INVALID_LOCATION_ID;
  String originAddress = INVALID_LOCATION_ADDRESS;
  Double originLat = INVALID_LAT_LNG;
  Double originLng = INVALID_LAT_LNG;
  String originTextId = INVALID_LINK_TEXT;
  String originImageUrl = INVALID_IMAGE_URL;

  String destinationId = INVALID_LOCATION_ID;
  String destinationAddress = INVALID_LOCATION_ADDRESS;
  Double destinationLat = INVALID_LAT_LNG;
  Double destinationLng = INVALID_LAT_LNG;
  String destinationTextId = INVALID_LINK_TEXT;
  String destinationImageUrl = INVALID_IMAGE_URL;
  String masterRouteId = INVALID_ID;
  Long distance = INVALID_DISTANCE;
  String textId = INVALID_LINK_TEXT;
  String shareUrl = INVALID_SHARE_URL;
  String androidDeeplink = INVALID_ANDROID_DEEPLINK;

  /**
   * Copies bmRoute into route in place and returns that same object. id is always reset, to
   * INVALID_ID when bmRoute has none; every other field changes only when its source is non-null.
   * Converting into a reused route therefore keeps that route's older values for whatever bmRoute
   * omits. A null origin, destination or masterRoute leaves that whole group unchanged, and a null
   * bmRoute throws at the first line.
   */
  public static ParentRoute convert(ParentRoute route, BMParentRoute bmRoute) {
    route.id = (bmRoute.id != null ? bmRoute.id : INVALID_ID);
    if (bmRoute.origin != null) {
      if (bmRoute.origin.id != null) route.originId = bmRoute.origin.id;
      if (bmRoute.origin.address != null) route.originAddress = bmRoute.origin.address;
      if (bmRoute.origin.lat != null) route.originLat = bmRoute.origin.lat;
      if (bmRoute.origin.lng != null) route.originLng = bmRoute.origin.lng;
      if (bmRoute.origin.textId != null) route.originTextId = bmRoute.origin.textId;
      if (bmRoute.origin.imageURL != null) route.originImageUrl = bmRoute.origin.imageURL;
    }
    if (bmRoute.destination != null) {
      if (bmRoute.destination.id != null) route.destinationId = bmRoute.destination.id;
      if (bmRoute.destination.address != null) route.destinationAddress = bmRoute.destination.address;
      if (bmRoute.destination.lat != null) route.destinationLat = bmRoute.destination.lat;
      if (bmRoute.destination.lng != null) route.destinationLng = bmRoute.destination.lng;
      if (bmRoute.destination.textId != null) route.destinationTextId = bmRoute.destination.textId;
      if (bmRoute.destination.imageURL != null) route.destinationImageUrl = bmRoute.destination.imageURL;
    }
    if (bmRoute.masterRoute != null) {
      if (bmRoute.masterRoute.id != null) route.masterRouteId = bmRoute.masterRoute.id;
    }
    if (bmRoute.distance != null) {
      // Rounds half up to a whole number: 12.4 becomes 12, 12.5 becomes 13, and -0.5 becomes 0.
      route.distance = Math.round(bmRoute.distance.doubleValue());
    }
    if (bmRoute.textId != null) route.textId = bmRoute.textId;
    if (bmRoute.shareUrl != null) route.shareUrl = bmRoute.shareUrl;
    if (bmRoute.androidDeeplink != null) route.androidDeeplink = bmRoute.androidDeeplink;
    return route;
  }

  /**
   * Starts from a fresh instance, so anything bmRoute omits keeps its placeholder.
   */
  public static ParentRoute convert(BMParentRoute bmRoute) {
    return convert(new ParentRoute(), bmRoute);
  }

  public String getOriginAddress() {
    return originAddress;
  }

  public Double getOriginLat() {
    return originLat;
  }

  public Double getOriginLng() {
    return originLng;
  }

  public String getDestinationAddress() {
    return destinationAddress;
  }

  public Double getDestinationLat() {
    return destinationLat;
  }

  public Double getDestinationLng() {
    return destinationLng;
  }

  public String getId() {
    return id;
  }

  public String getOriginId() {
    return originId;
  }

  /**
   * Builds new Location objects on each call from the stored ids, coordinates and addresses.
   * Placeholders such as -1 coordinates pass through unchanged.
   */
  public Route getRoute() {
        return Route.newInstance(
            new Location(originId, originLat, originLng, originAddress),
            new Location(destinationId, destinationLat, destinationLng, destinationAddress));
    }

  /**
   * Matches both ends' text ids using literal column names that must match ParentRoute$Table.
   * querySingle yields at most one route, even when several rows share both text ids.
   */
  public static ParentRoute getByParentLocations(String originTextId, String destinationTextId) {
    return new Select().from(ParentRoute.class).where(Condition.column("origin_text_id").is(originTextId))
        .and(Condition.column("destination_text_id").is(destinationTextId))
        .querySingle();
  }

  public String getMasterRouteId() {
    return masterRouteId;
  }

  public String getOriginImageUrl() {
    return originImageUrl;
  }

    /**
     * Formats the origin address into the groups_tab_ride_from resource; an address that was never
     * supplied shows as its placeholder text.
     */
    public String getFromOriginString(final Context context) {
        return context.getString(R.string.groups_tab_ride_from, getOriginAddress());
    }

    public String getToDestinationString(final Context context) {
        return context.getString(R.string.groups_tab_ride_to, getDestinationAddress());
    }

    /**
     * Queries the primary key column, so at most one row can match.
     */
    public static ParentRoute getById(String id) {
    return new Select().from(ParentRoute.class).where(Condition.column("id").is(id))
        .querySingle();
    }

    /**
     * A named ArrayList of routes; the copy constructor treats a null source as empty.
     */
    public static class List extends ArrayList<ParentRoute> {

        public List() {
        }

        public List(java.util.List<ParentRoute> objects) {
            if (objects != null) {
                addAll(objects);
            }
        }

        /**
         * Converts each element into its own fresh ParentRoute. A null input yields an empty list
         * rather than null.
         */
        public static List convert(com.evbevia.beepme.data.entities.BMParentRoute.List bmRoutes){
            List routes = new List();
            if (bmRoutes != null) {
                for(BMParentRoute bmRoute : bmRoutes) {
                    routes.add(ParentRoute.convert(bmRoute));
                }
            }
            return routes;
        }

    }

    /**
     * True only when both shareUrl and androidDeeplink differ from their placeholders, that is,
     * when both values were supplied.
     */
    public boolean canBeIndexed() {
        return !shareUrl.equals(INVALID_SHARE_URL) && !androidDeeplink.equals(INVALID_ANDROID_DEEPLINK);
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getAndroidDeeplink() {
        return androidDeeplink;
    }

    /**
     * Applies the same placeholder test to both addresses; a route with only one real address
     * returns false.
     */
    public boolean hasAddresses() {
        return !originAddress.equals(INVALID_LOCATION_ADDRESS) && !destinationAddress.equals(INVALID_LOCATION_ADDRESS);
    }

    /**
     * Compares all 18 fields, so two routes with the same id but different data are unequal. The
     * adapter's exists check, by contrast, looks only at id. Double.equals compares bit patterns,
     * so 0.0 and -0.0 coordinates count as different.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // ParentRoute.
        if (o == null || getClass() != o.getClass()) return false;

        final ParentRoute route = (ParentRoute) o;

        if (id != null ? !id.equals(route.id) : route.id != null) return false;
        if (originId != null ? !originId.equals(route.originId) : route.originId != null) return false;
        if (originAddress != null ? !originAddress.equals(route.originAddress) : route.originAddress != null) return false;
        if (originLat != null ? !originLat.equals(route.originLat) : route.originLat != null) return false;
        if (originLng != null ? !originLng.equals(route.originLng) : route.originLng != null) return false;
        if (originTextId != null ? !originTextId.equals(route.originTextId) : route.originTextId != null) return false;
        if (originImageUrl != null ? !originImageUrl.equals(route.originImageUrl) : route.originImageUrl != null) return false;
        if (destinationId != null ? !destinationId.equals(route.destinationId) : route.destinationId != null) return false;
        if (destinationAddress != null ? !destinationAddress.equals(route.destinationAddress) : route.destinationAddress != null) return false;
        if (destinationLat != null ? !destinationLat.equals(route.destinationLat) : route.destinationLat != null) return false;
        if (destinationLng != null ? !destinationLng.equals(route.destinationLng) : route.destinationLng != null) return false;
        if (destinationTextId != null ? !destinationTextId.equals(route.destinationTextId) : route.destinationTextId != null) return false;
        if (destinationImageUrl != null ? !destinationImageUrl.equals(route.destinationImageUrl) : route.destinationImageUrl != null) return false;
        if (masterRouteId != null ? !masterRouteId.equals(route.masterRouteId) : route.masterRouteId != null) return false;
        if (distance != null ? !distance.equals(route.distance) : route.distance != null) return false;
        if (textId != null ? !textId.equals(route.textId) : route.textId != null) return false;
        if (shareUrl != null ? !shareUrl.equals(route.shareUrl) : route.shareUrl != null) return false;
        return androidDeeplink != null ? androidDeeplink.equals(route.androidDeeplink) : route.androidDeeplink == null;

    }

    @Override
    public int hashCode() {
        // Combines the same 18 fields that equals compares, with each null counting as 0, so equal
        // routes hash alike. Multiplying by 31 at each step makes field position matter: swapping
        // the originId and destinationId values changes the result.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (originId != null ? originId.hashCode() : 0);
        result = 31 * result + (originAddress != null ? originAddress.hashCode() : 0);
        result = 31 * result + (originLat != null ? originLat.hashCode() : 0);
        result = 31 * result + (originLng != null ? originLng.hashCode() : 0);
        result = 31 * result + (originTextId != null ? originTextId.hashCode() : 0);
        result = 31 * result + (originImageUrl != null ? originImageUrl.hashCode() : 0);
        result = 31 * result + (destinationId != null ? destinationId.hashCode() : 0);
        result = 31 * result + (destinationAddress != null ? destinationAddress.hashCode() : 0);
        result = 31 * result + (destinationLat != null ? destinationLat.hashCode() : 0);
        result = 31 * result + (destinationLng != null ? destinationLng.hashCode() : 0);
        result = 31 * result + (destinationTextId != null ? destinationTextId.hashCode() : 0);
        result = 31 * result + (destinationImageUrl != null ? destinationImageUrl.hashCode() : 0);
        result = 31 * result + (masterRouteId != null ? masterRouteId.hashCode() : 0);
        result = 31 * result + (distance != null ? distance.hashCode() : 0);
        result = 31 * result + (textId != null ? textId.hashCode() : 0);
        result = 31 * result + (shareUrl != null ? shareUrl.hashCode() : 0);
        result = 31 * result + (androidDeeplink != null ? androidDeeplink.hashCode() : 0);
        return result;
    }
}
