/*
 * Opens this app's store listing, first through a market: URI and, if no app can handle that,
 * through the Play Store web page.
 */
package com.selrivik.video.status.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

final class RateAppRunnable implements Runnable {
    RateAppRunnable(HomeRateClickListener listener) {
        rateListener = listener;
    }

    @Override
    public final void run() {
        // The package name is read at run time, so the link points to whatever package this code
        // is built into.
        Uri uri = Uri.parse("market://details?id=" + rateListener.homeActivity.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen from the back stack once it is left; MULTIPLE_TASK
        // with NEW_DOCUMENT opens it as a separate document task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            rateListener.homeActivity.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            // The fallback intent carries none of the flags set above.
            rateListener.homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + rateListener.homeActivity.getPackageName())));
        }
    }

    private HomeRateClickListener rateListener;
}
