/*
 * Routes the dashboard's coarse and fine location permission requests. Each request method first
 * checks whether the permission is already held, then whether a rationale should be shown, and
 * only otherwise asks the system. A shown rationale gets a retry callback that asks again when the
 * user accepts it. The activity must forward its permission results to onRequestPermissionsResult,
 * which maps request code 0 to coarse and 1 to fine and calls the activity's granted, denied or
 * never-ask-again handler.
 */
package com.dornerio.tbapp.android;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import app.permissions.PermissionCallback;
import app.permissions.PermissionUtils;

final class DashboardPermissions {

    private static final String[] coarsePermissions = {Manifest.permission.ACCESS_COARSE_LOCATION};
    private static final String[] finePermissions = {Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * A held permission goes straight to the granted handler with no system dialog; the request
     * code 0 used here and in the retry callback must match case 0 of onRequestPermissionsResult.
     */
    static void requestCoarseLocation(DashboardActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, coarsePermissions)) {
            activity.onCoarseLocationGranted();
        } else if (PermissionUtils.shouldShowRationale(activity, coarsePermissions)) {
            activity.showCoarseLocationRationale(new CoarseLocationRetryCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, coarsePermissions, 0);
        }
    }

    /**
     * Same flow as the coarse request, but with request code 1, which must match case 1 below.
     */
    static void requestFineLocation(DashboardActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, finePermissions)) {
            activity.onFineLocationGranted();
        } else if (PermissionUtils.shouldShowRationale(activity, finePermissions)) {
            activity.showFineLocationRationale(new FineLocationRetryCallback(activity));
        } else {
            ActivityCompat.requestPermissions(activity, finePermissions, 1);
        }
    }

    // Request code 0 is the coarse location request, 1 the fine location request.
    static void onRequestPermissionsResult(DashboardActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onCoarseLocationGranted();
                } else {
                    // After a refusal, Android reports no rationale to show when the user has
                    // chosen not to be asked again, so false here selects never-ask-again and true
                    // a plain denial.
                    if (!PermissionUtils.shouldShowRationale(activity, coarsePermissions)) {
                        activity.onCoarseLocationNeverAskAgain();
                    } else {
                        activity.onCoarseLocationDenied();
                    }
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.onFineLocationGranted();
                } else {
                    if (!PermissionUtils.shouldShowRationale(activity, finePermissions)) {
                        activity.onFineLocationNeverAskAgain();
                    } else {
                        activity.onFineLocationDenied();
                    }
                }
        }
    }

    private static final class CoarseLocationRetryCallback implements PermissionCallback {

        /**
         * Held weakly so a pending callback does not keep a destroyed activity alive; if the
         * activity has been collected, accepting the rationale does nothing.
         */
        private final WeakReference<DashboardActivity> activityRef;

        @Override
        public void onRationaleAccepted() {
            DashboardActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, coarsePermissions, 0);
        }

        private CoarseLocationRetryCallback(DashboardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }

    private static final class FineLocationRetryCallback implements PermissionCallback {

        private final WeakReference<DashboardActivity> activityRef;

        @Override
        public void onRationaleAccepted() {
            DashboardActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ActivityCompat.requestPermissions(activity, finePermissions, 1);
        }

        private FineLocationRetryCallback(DashboardActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
