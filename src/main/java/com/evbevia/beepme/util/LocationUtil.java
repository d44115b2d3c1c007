/*
 * Picks one of the device's last known locations from the GPS and network providers, without
 * asking for a new fix, and prefers a recent GPS fix. A provider gives null when it is disabled,
 * when the manager rejects its name, or when either location permission is missing.
 */
package com.evbevia.beepme.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import timber.log.Timber;

public class LocationUtil {

    private static final String TAG = LocationUtil.class.getSimpleName();

    /**
     * 1000 × 60 × 30 = 1,800,000 ms, or 30 minutes. A fix older than now minus this counts as
     * outdated.
     */
    private static final Long MAX_LOCATION_AGE_MS = 1000 * 60 * 30L;

    public static Location getBestLocation(Context context) {
        Location gpsLocation = getLastKnownLocation(LocationManager.GPS_PROVIDER, context);
        Location networkLocation = getLastKnownLocation(LocationManager.NETWORK_PROVIDER, context);

        // When GPS is null, control falls through to return the network fix, which may also be
        // null.
        if (gpsLocation == null) {
            Timber.d("No GPS Location available.");
        } else if (networkLocation == null) {
            Timber.d("No Network Location available");
            return gpsLocation;
        } else {

            // With both fixes present, a current GPS fix wins, then a current network fix, and
            // otherwise whichever is newer. If both old fixes have the same time, the network fix
            // is returned.
            long cutoff = System.currentTimeMillis() - MAX_LOCATION_AGE_MS;
            boolean isGpsOutdated = gpsLocation.getTime() < cutoff;
            boolean isNetworkOutdated = networkLocation.getTime() < cutoff;

            if (!isGpsOutdated) {
                Timber.d("Returning current GPS Location");
                return gpsLocation;
            } else if (!isNetworkOutdated) {
                Timber.d("GPS is old, Network is current, returning network");
                return networkLocation;
            } else if (gpsLocation.getTime() > networkLocation.getTime()) {
                Timber.d("Both are old, returning gps(newer)");
                return gpsLocation;
            } else {
                Timber.d("Both are old, returning network(newer)");
                return networkLocation;
            }
        }

        return networkLocation;
    }

    private static Location getLastKnownLocation(String provider, Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        try {
            // Both coarse and fine location permissions must be granted. If the manager rejects
            // the provider name with IllegalArgumentException, it is logged and null is returned.
            if(locationManager.isProviderEnabled(provider)
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {

                return locationManager.getLastKnownLocation(provider);
            }
        } catch (IllegalArgumentException e) {
            Timber.d("Cannot acces Provider %s", provider);
        }

        return null;

    }
}
