package com.eltalix.car.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {

    /** The last fix known, or null while none is. */
    public static Location location;

    private final LocationManager locationManager;

    public LocationHelper(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Keeps the LocationManager's last fix of an enabled provider; called with the location permission held. */
    @SuppressLint("MissingPermission")
    public void start() {
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) {
                location = last;
                return;
            }
        }
    }
}
