/*
 * Retry handler set by VideoListActivity.showError: it hides the error view and calls
 * loadStatuses, which checks the connection again and may call showError once more.
 */
package com.selrivik.video.status.activity;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener {
    private VideoListActivity activity;

    RetryLoadClickListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.errorView.setVisibility(View.GONE);
        this.activity.loadStatuses();
    }
}
