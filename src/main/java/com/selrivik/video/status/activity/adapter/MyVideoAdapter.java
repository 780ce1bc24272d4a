/*
 * RecyclerView adapter for the downloaded-videos list. Each row shows the DownloadItem's name and
 * a Glide thumbnail from its file path. Tapping the thumbnail opens the detail screen through
 * MyVideoClickListener. The delete icon leads through MyVideoDeleteClickListener to
 * showDeleteConfirmation, whose Yes button deletes the file and drops the row. videos and context
 * are package-visible for those listeners.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.Context;
import android.support.v7.app.AlertDialog;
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

public final class MyVideoAdapter extends RecyclerView.Adapter {

    /**
     * Replaced by the constructor's list, which is kept by reference, so a removal here also
     * changes the caller's list.
     */
    List<DownloadItem> videos = new ArrayList<>();
    Context context;

    public MyVideoAdapter(Context context1, List<DownloadItem> list) {
        context = context1;
        videos = list;
    }

    public final void showDeleteConfirmation(int position) {
        // The position is captured when the dialog is built, and only Yes gets a listener, so No
        // just dismisses it.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setTitle("Confirm Delete")
                .setMessage("Are you sure you want to delete it.")
                .setNegativeButton("No", null)
                .setPositiveButton("Yes", new MyVideoDeleteConfirmListener(this, position))
                .create();
        alertDialog.show();
    }

    @Override
    public final int getItemCount() {
        return videos.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MyVideoViewHolder myVideoViewHolder = (MyVideoViewHolder) viewHolder;
        DownloadItem downloadItem = videos.get(i);
        myVideoViewHolder.title.setText(downloadItem.getName());
        myVideoViewHolder.thumbnail.setOnClickListener(new MyVideoClickListener(this, downloadItem));
        // The icon is set visible on every bind, whatever the layout's default is.
        myVideoViewHolder.deleteIcon.setVisibility(View.VISIBLE);
        // The row index is captured at bind time and passed on to the confirm listener.
        myVideoViewHolder.deleteIcon.setOnClickListener(new MyVideoDeleteClickListener(this, i));
        // DiskCacheStrategy.NONE skips Glide's disk cache, so the thumbnail is decoded from the
        // local file on each load.
        Glide.with(context).load(downloadItem.getFilePath()).placeholder(R.color.black).diskCacheStrategy(DiskCacheStrategy.NONE).crossFade().into(myVideoViewHolder.thumbnail);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MyVideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video, viewGroup, false));
    }

    public final class MyVideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public TextView title;
        public ImageView thumbnail;

        public MyVideoViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.video_title);
            thumbnail = v.findViewById(R.id.thumbnail_image);
            deleteIcon = v.findViewById(R.id.iv_delete);
        }
    }

}
