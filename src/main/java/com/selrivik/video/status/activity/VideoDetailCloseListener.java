/*
 * Click handler that closes VideoDetailActivity with finish(), which returns to the screen below
 * it in the back stack.
 */
package com.selrivik.video.status.activity;

import android.view.View;

final class VideoDetailCloseListener implements View.OnClickListener {
    VideoDetailCloseListener(VideoDetailActivity activity) {
        videoDetailActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        videoDetailActivity.finish();
    }

    private VideoDetailActivity videoDetailActivity;
}
