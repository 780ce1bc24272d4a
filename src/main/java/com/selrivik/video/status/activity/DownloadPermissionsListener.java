/*
 * Routes the result of a Dexter multi-permission request back into DownloadActivity. If every
 * permission is granted, the screen is built; a permanent denial opens the settings dialog; any
 * other partial denial asks again.
 */
package com.selrivik.video.status.activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

final class DownloadPermissionsListener
        implements
        MultiplePermissionsListener {
    private DownloadActivity activity;

    DownloadPermissionsListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            DownloadActivity.setupViews(this.activity);
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // Permanent denial is tested before asking again because the system will no longer
            // show the prompt, so only the settings screen can change it.
            DownloadActivity.showSettingsDialog(this.activity);
        } else {
            this.activity.checkPermissions();
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {

    }
}
