/*
 * Retry handler for DownloadActivity's empty view: it hides the view first and then reloads the
 * downloads, so the view shows again only if that reload brings it back.
 */
package com.selrivik.video.status.activity;

import android.view.View;

final class DownloadRetryClickListener
        implements
        View.OnClickListener {
    private DownloadActivity activity;

    DownloadRetryClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.loadDownloads();
    }
}
