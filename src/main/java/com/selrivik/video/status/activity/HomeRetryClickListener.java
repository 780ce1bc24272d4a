/*
 * Retry handler for HomeActivity's empty view: it hides the view first and then calls loadVideos
 * to fetch the list again.
 */
package com.selrivik.video.status.activity;

import android.view.View;

final class HomeRetryClickListener implements View.OnClickListener {
    private HomeActivity activity;

    HomeRetryClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.emptyView.setVisibility(View.GONE);
        this.activity.loadVideos();
    }
}
