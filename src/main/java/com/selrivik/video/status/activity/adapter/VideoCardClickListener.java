/*
 * Card thumbnail click handler. It stores the card's DownloadItem in
 * SelectedVideoHolder.selectedVideo, starts VideoDetailActivity, then records a click with
 * AdHelper and asks it to show an ad.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.selrivik.video.status.activity.VideoDetailActivity;
import com.selrivik.video.status.model.DownloadItem;
import com.selrivik.video.status.util.AdHelper;
import com.selrivik.video.status.util.SelectedVideoHolder;

final class VideoCardClickListener implements View.OnClickListener {

    VideoCardClickListener(VideoCardAdapter videocardadapter, DownloadItem downloadItem) {
        adapter = videocardadapter;
        video = downloadItem;
    }

    @Override
    public final void onClick(View view) {
        // The video goes through this static field rather than an Intent extra, so it is set
        // before the activity starts.
        SelectedVideoHolder.selectedVideo = video;
        Intent intent = new Intent(adapter.context, VideoDetailActivity.class);
        // NEW_TASK lets startActivity work even when the adapter's context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
        AdHelper.registerClick();
        AdHelper.showAd(adapter.context);
    }

    private VideoCardAdapter adapter;
    private DownloadItem video;

}
