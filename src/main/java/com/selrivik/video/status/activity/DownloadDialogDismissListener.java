/*
 * Button handler for a dialog that only cancels the dialog it is attached to, so the press closes
 * it with nothing further.
 */
package com.selrivik.video.status.activity;

import android.content.DialogInterface;

final class DownloadDialogDismissListener
        implements
        DialogInterface.OnClickListener {
    DownloadDialogDismissListener(DownloadActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
