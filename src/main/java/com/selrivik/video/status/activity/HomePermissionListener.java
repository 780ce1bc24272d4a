/*
 * Dexter multi-permission callback that steers HomeActivity's start-up. When every requested
 * permission is granted it builds the views; when any is permanently denied it shows the settings
 * dialog; otherwise it asks again through checkPermissions. Rationale prompts are skipped by
 * continuing the request at once.
 */
package com.selrivik.video.status.activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

final class HomePermissionListener implements MultiplePermissionsListener {

    HomePermissionListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
        // Continuing straight away shows the system prompt again, with no rationale screen of the
        // app's own.
        permissionToken.continuePermissionRequest();
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        if (multiplePermissionsReport.areAllPermissionsGranted())
            HomeActivity.setupViews(homeActivity);
        else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
            HomeActivity.showSettingsDialog(homeActivity);
        } else {
            // Denied but not permanently, so the request is repeated, and again after each such
            // denial, until everything is granted or one permission is permanently denied.
            homeActivity.checkPermissions();
        }
    }

    private HomeActivity homeActivity;
}
