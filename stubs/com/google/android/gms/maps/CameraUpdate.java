// Stand-in for Google Play services' maps.CameraUpdate (not served here): a camera move, made by
// CameraUpdateFactory, that the stand-in GoogleMap applies to its camera position.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /**
     * The position after the move on a map of widthPx x heightPx pixels at density (pixels per dp).
     * Fitting bounds needs the map's size: it throws IllegalStateException when the size is 0 or the
     * padding leaves no room, and takes the zoom at which the bounds fill the room left (a 256 dp
     * world at zoom 0, Mercator latitudes), at most 21.
     */
    CameraPosition apply(int widthPx, int heightPx, float density) {
        if (bounds == null) {
            return new CameraPosition(target, zoom);
        }
        if (widthPx == 0 || heightPx == 0) {
            throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet.");
        }
        int roomWidth = widthPx - 2 * padding;
        int roomHeight = heightPx - 2 * padding;
        if (roomWidth <= 0 || roomHeight <= 0) {
            throw new IllegalStateException("View size is too small after padding is applied.");
        }
        double lngFraction = (bounds.northeast.longitude - bounds.southwest.longitude) / 360.0;
        double latFraction = (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoomX = log2(roomWidth / density / 256.0 / lngFraction);
        double zoomY = log2(roomHeight / density / 256.0 / latFraction);
        return new CameraPosition(bounds.getCenter(), (float) Math.min(21.0, Math.min(zoomX, zoomY)));
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0511, Math.min(85.0511, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
