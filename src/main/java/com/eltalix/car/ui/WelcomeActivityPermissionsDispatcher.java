/*
 * Routes WelcomeActivity's request for phone state and external storage permissions, using request
 * code 1, to the activity's granted or denied handler.
 */
package com.eltalix.car.ui;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Both permissions must already be held to skip the request. Either result ends in goNextPage,
 * through onGetPermission or showPermissionDenied.
 */
final class WelcomeActivityPermissionsDispatcher {
    private static final int REQUEST_ONGETPERMISSION = 1;

    /**
     * The same array is used for both the check and the request, so the two always cover the same
     * pair.
     */
    private static final String[] PERMISSION_ONGETPERMISSION = new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private WelcomeActivityPermissionsDispatcher() {
    }

    static void onGetPermissionWithPermissionCheck(WelcomeActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONGETPERMISSION)) {
            target.onGetPermission();
        } else {
            // The answer arrives later through WelcomeActivity.onRequestPermissionsResult, which
            // forwards it to the method below.
            ActivityCompat.requestPermissions(target, PERMISSION_ONGETPERMISSION, REQUEST_ONGETPERMISSION);
        }
    }

    /**
     * Only request code 1 is handled; results for any other code are dropped without calling
     * either handler.
     */
    static void onRequestPermissionsResult(WelcomeActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONGETPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onGetPermission();
                } else {
                    target.showPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
