/*
 * RecyclerView adapter that shows DownloadItems as cards, each with a name and a Glide thumbnail
 * of the item's file path. Tapping a thumbnail goes to VideoCardClickListener, which opens the
 * detail screen. All rows use the single video_card layout, and the list passed in is kept by
 * reference.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public final class VideoCardAdapter extends RecyclerView.Adapter {

    /**
     * Package-visible so VideoCardClickListener can start the detail screen with it.
     */
    Context context;

    public VideoCardAdapter(Context context1, List<DownloadItem> list) {
        videos = new ArrayList<>();
        context = context1;
        videos = list;
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        VideoCardViewHolder videoCardViewHolder = (VideoCardViewHolder) viewHolder;
        DownloadItem downloadItem = videos.get(i);
        videoCardViewHolder.title.setText(downloadItem.getName());
        // override(150, 90) decodes the thumbnail at 150 by 90 pixels, and DiskCacheStrategy.ALL
        // keeps it in Glide's disk cache.
        Glide.with(context).load(downloadItem.getFilePath()).override(150, 90).placeholder(R.color.black).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(videoCardViewHolder.thumbnail);
        // The listener is bound to this row's item and replaced on each rebind.
        videoCardViewHolder.thumbnail.setOnClickListener(new VideoCardClickListener(this, downloadItem));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new VideoCardViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_card, viewGroup, false));
    }

    /**
     * Set from the constructor's list; getItemCount and onBindViewHolder read it directly.
     */
    private List<DownloadItem> videos;

    public final class VideoCardViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public VideoCardViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.video_title);
            thumbnail = v.findViewById(R.id.thumbnail_image);
        }
    }

}
