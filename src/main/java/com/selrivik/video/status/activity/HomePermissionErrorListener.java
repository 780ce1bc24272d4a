/*
 * Logs any Dexter error raised while HomeActivity requests permissions, under the tag "Dexter";
 * the user sees nothing and no retry is scheduled.
 */
package com.selrivik.video.status.activity;

import android.util.Log;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

final class HomePermissionErrorListener
        implements
        PermissionRequestErrorListener {
    HomePermissionErrorListener(HomeActivity activity) {
    }

    @Override
    public final void onError(DexterError error) {
        Log.e("Dexter", "There was an error: " + error.toString());
    }
}
