/*
 * Dialog button listener that only cancels the dialog it belongs to; the HomeActivity passed in is
 * not kept.
 */
package com.selrivik.video.status.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    CancelDialogListener(HomeActivity activity) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }

}
