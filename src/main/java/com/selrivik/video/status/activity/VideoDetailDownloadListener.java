/*
 * Download button handler for VideoDetailActivity. It does nothing once the activity's downloaded
 * flag is set, and shows the e_connection toast when NetworkHelper reports no connection.
 * Otherwise it starts a VideoDownloadTask for the selected video and triggers an ad through
 * AdHelper.
 */
package com.selrivik.video.status.activity;

import android.view.View;
import android.widget.Toast;

import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.util.AdHelper;
import com.selrivik.video.status.util.NetworkHelper;

final class VideoDetailDownloadListener implements View.OnClickListener {
    VideoDetailDownloadListener(VideoDetailActivity activity) {
        videoDetailActivity = activity;
    }

    @Override
    public final void onClick(View paramView) {
        // The flag is read from the activity, so taps are ignored only after the activity itself
        // sets downloaded to true.
        if (!videoDetailActivity.downloaded) {
            if (!NetworkHelper.isConnected(videoDetailActivity.getApplicationContext()))
                Toast.makeText(videoDetailActivity.getApplicationContext(), videoDetailActivity.getResources().getString(R.string.e_connection), Toast.LENGTH_SHORT).show();
            else {
                // This does not check downloading, so each tap starts another VideoDownloadTask on
                // the video URI. After that comes AdHelper.registerClick and AdHelper.showAd.
                videoDetailActivity.new VideoDownloadTask(videoDetailActivity).execute(videoDetailActivity.video.getUri());
                AdHelper.registerClick();
                AdHelper.showAd(videoDetailActivity.getApplicationContext());
            }
        }
    }

    private VideoDetailActivity videoDetailActivity;

}
