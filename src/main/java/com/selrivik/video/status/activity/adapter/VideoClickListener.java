/*
 * Opens the detail screen for one tapped video. The video is handed over through the static
 * SelectedVideoHolder field, not the intent, so that field must be set before the activity starts.
 * After the launch, AdHelper counts the click and is asked to show an ad.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.selrivik.video.status.activity.VideoDetailActivity;
import com.selrivik.video.status.model.DownloadItem;
import com.selrivik.video.status.util.AdHelper;
import com.selrivik.video.status.util.SelectedVideoHolder;

final class VideoClickListener implements View.OnClickListener {

    private VideoListAdapter adapter;
    private DownloadItem video;

    VideoClickListener(VideoListAdapter videoListAdapter, DownloadItem video) {
        this.adapter = videoListAdapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        SelectedVideoHolder.selectedVideo = this.video;
        Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start succeed even when the adapter was given a context
        // that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
        AdHelper.registerClick();
        AdHelper.showAd(adapter.context);
    }
}
