/*
 * Routes MainActivity's fine location request. If the permission is already held, it calls
 * onGetLocation at once; otherwise it asks the system using request code 0. The result for that
 * code is then mapped to onGetLocation or showLocationDenied.
 */
package com.eltalix.car.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
    private static final int REQUEST_ONGETLOCATION = 0;

    private static final String[] PERMISSION_ONGETLOCATION = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    private MainActivityPermissionsDispatcher() {
    }

    static void onGetLocationWithPermissionCheck(MainActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONGETLOCATION)) {
            target.onGetLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONGETLOCATION, REQUEST_ONGETLOCATION);
        }
    }

    /**
     * Codes other than 0 are ignored, so a request from MainActivity with any other code never
     * reaches these two handlers.
     */
    static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONGETLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onGetLocation();
                } else {
                    target.showLocationDenied();
                }
                break;
            default:
                break;
        }
    }
}
