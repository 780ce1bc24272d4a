/*
 * Delayed step of the download menu action: it starts DownloadActivity, then records a click with
 * AdHelper and asks it to show an ad.
 */
package com.selrivik.video.status.activity;

import android.content.Intent;

import com.selrivik.video.status.util.AdHelper;

final class OpenDownloadRunnable implements Runnable {

    OpenDownloadRunnable(HomeDownloadClickListener listener) {
        downloadListener = listener;
    }

    @Override
    public final void run() {
        // The Intent is built with the application context, but startActivity is called on the
        // activity, so no NEW_TASK flag is needed.
        downloadListener.homeActivity.startActivity(new Intent(downloadListener.homeActivity.getApplicationContext(), DownloadActivity.class));
        AdHelper.registerClick();
        AdHelper.showAd(downloadListener.homeActivity.getApplicationContext());
    }

    private HomeDownloadClickListener downloadListener;
}
