/*
 * Logs a Dexter permission-request error under the tag "Dexter" with the error's text; no dialog
 * or retry follows, so the screen stays as it was.
 */
package com.selrivik.video.status.activity;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

final class DexterErrorListener
        implements
        PermissionRequestErrorListener {
    DexterErrorListener(DownloadActivity activity) {
    }

    @Override
    public final void onError(DexterError error) {
        Log.e("Dexter", "There was an error: " + error.toString());
    }
}
