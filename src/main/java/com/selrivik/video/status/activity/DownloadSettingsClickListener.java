/*
 * Dialog button handler that closes the dialog and then opens the app's settings through
 * DownloadActivity.openSettings for the activity given at construction.
 */
package com.selrivik.video.status.activity;

import android.content.DialogInterface;

final class DownloadSettingsClickListener
        implements
        DialogInterface.OnClickListener {
    private DownloadActivity activity;

    DownloadSettingsClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        DownloadActivity.openSettings(this.activity);
    }
}
