/*
 * Drives the video list, which mixes video rows and native ad rows. Each DownloadItem's progress
 * value picks its row type: 0 inflates a video row and 1 inflates an ad row. A video row shows the
 * name and a Glide thumbnail, and its thumbnail opens the detail screen through
 * VideoClickListener. An ad row is hidden on every bind while a fresh NativeAd loads.
 * NativeAdListener fills it later, using the package-private nativeAd and context fields that the
 * two listeners read.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.model.DownloadItem;

import java.util.ArrayList;
import java.util.List;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list reference, so later changes
     * the caller makes to that list are what the adapter reads.
     */
    private List<DownloadItem> videos = new ArrayList<>();
    /**
     * Holds only the ad created by the most recent ad-row bind; NativeAdListener ignores any
     * loaded ad that is not this one.
     */
    NativeAd nativeAd;
    Context context;

    public VideoListAdapter(Context context, List<DownloadItem> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {
        // The progress value doubles as the view type, so an item with progress 1 is laid out as
        // an ad row, not a video row.
        return videos.get(position).getProgress();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = null;
        // Only the types 0 and 1 are handled here.
        switch (viewType) {
            case 0: // video item
                itemView = inflater.inflate(R.layout.item_video, parent, false);
                viewHolder = new VideoViewHolder(itemView);
                break;
            case 1: // native ad item
                itemView = inflater.inflate(R.layout.nativead_layout, parent, false);
                viewHolder = new NativeAdViewHolder(itemView);
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadItem video = videos.get(position);
        switch (holder.getItemViewType()) {
            case 0: // video item
                VideoViewHolder vholder = (VideoViewHolder) holder;
                vholder.title.setText(video.getName());
                // A new listener is made on each bind so that a recycled row opens the video now
                // at its position, not the one it showed before.
                vholder.thumbnail.setOnClickListener(new VideoClickListener(this, video));

                // The thumbnail is loaded from the item's file path, with black shown until the
                // image is ready.
                Glide.with(context)
                        .load(video.getFilePath())
                        .placeholder(R.color.black)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .crossFade()
                        .into(vholder.thumbnail);
                break;

            case 1: // native ad item
                NativeAdViewHolder avholder = (NativeAdViewHolder) holder;
                // The unit stays hidden until NativeAdListener shows it, so a recycled row never
                // shows the previous ad's content while a new one loads.
                avholder.adUnit.setVisibility(View.GONE);

                // Each bind creates and loads a new ad and overwrites the shared field, so
                // scrolling an ad row back into view starts another load.
                nativeAd = new NativeAd(context, context.getString(R.string.fbnative_ad_id));
                nativeAd.setAdListener(new NativeAdListener(this, avholder));
                nativeAd.loadAd();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.video_title);
            thumbnail = view.findViewById(R.id.thumbnail_image);
            view.findViewById(R.id.ll_nativeadview);
        }
    }

    /**
     * Holds the ad row's views; NativeAdListener writes into these public fields directly.
     */
    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView icon;
        public MediaView media;
        public TextView socialContext;
        public TextView body;
        public Button callToAction;
        public LinearLayout adChoicesContainer;
        public LinearLayout adUnit;


        public NativeAdViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.native_ad_icon);
            title = itemView.findViewById(R.id.native_ad_title);
            media = itemView.findViewById(R.id.native_ad_media);
            socialContext = itemView.findViewById(R.id.native_ad_social_context);
            body = itemView.findViewById(R.id.native_ad_body);
            callToAction = itemView.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = itemView.findViewById(R.id.ad_choices_container);
            adUnit = itemView.findViewById(R.id.native_ad_unit);
        }
    }
}
