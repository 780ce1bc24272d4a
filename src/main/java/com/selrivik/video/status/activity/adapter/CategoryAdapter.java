/*
 * RecyclerView adapter for the category list, which mixes category tiles with native ad rows. Each
 * StatusItem's getViewType picks the row type. Type 0 inflates cat_item and binds the title, a
 * Glide thumbnail and a CategoryClickListener. Type 1 inflates nativead_layout, hides it and
 * starts a new NativeAd load, which CategoryNativeAdListener renders on success. All ad rows share
 * the one nativeAd field, and the listener reads the ad back through that field.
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
import com.selrivik.video.status.model.StatusItem;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The empty list is replaced by the constructor's list, which is kept by reference, so any
     * change to it needs a notify call to show.
     */
    private List<StatusItem> categories = new ArrayList<>();
    /**
     * Package-visible so CategoryClickListener and CategoryNativeAdListener can start activities
     * and build ad views with it.
     */
    Context context;
    /**
     * Holds only the most recently requested ad. Each bind of an ad row overwrites it, and
     * CategoryNativeAdListener renders a loaded ad only if it is still this object.
     */
    NativeAd nativeAd;

    public CategoryAdapter(Context context1, List<StatusItem> categories1) {
        context = context1;
        categories = categories1;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return categories.get(position).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // This switches on the holder's type, which matches the item's type because holders are
        // created from getItemViewType.
        switch (viewHolder.getItemViewType()) {
            case 0: {
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
                StatusItem category = categories.get(position);
                categoryViewHolder.title.setText(category.getTitle());
                // A new listener is set on every bind, replacing the previous item's listener when
                // the holder is reused.
                viewHolder.itemView.setOnClickListener(new CategoryClickListener(this, category));
                // The remote image is cached on disk, and black shows until it arrives.
                Glide.with(context).load(category.getImageUrl()).placeholder(R.color.black).diskCacheStrategy(DiskCacheStrategy.ALL).crossFade().into(categoryViewHolder.thumbnail);
                break;
            }

            case 1: {
                NativeAdViewHolder adViewHolder = (NativeAdViewHolder) viewHolder;
                // The row stays hidden until the ad loads, so a reused holder does not show old ad
                // content meanwhile. If the load fails, the row stays collapsed.
                adViewHolder.adUnit.setVisibility(View.GONE);
                // A fresh ad is requested on every bind, including when a row is rebound after
                // scrolling back.
                nativeAd = new NativeAd(context, context.getString(R.string.fbnative_ad_id));
                nativeAd.setAdListener(new CategoryNativeAdListener(this, adViewHolder));
                nativeAd.loadAd();
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Only view types 0 and 1 create a holder; any other type leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 0: {
                View view = inflater.inflate(R.layout.cat_item, viewGroup, false);
                viewHolder = new CategoryViewHolder(view);
                break;
            }
            case 1: {
                View view = inflater.inflate(R.layout.nativead_layout, viewGroup, false);
                viewHolder = new NativeAdViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Holds the cat_item title and thumbnail views so each bind skips findViewById.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public TextView title;

        public CategoryViewHolder(View v) {
            super(v);
            title = v.findViewById(R.id.video_title);
            thumbnail = v.findViewById(R.id.thumbnail_image);
        }
    }

    /**
     * Looks up every nativead_layout view once; adUnit is the part switched between GONE and
     * VISIBLE around the ad load.
     */
    public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public Button callToAction;
        public LinearLayout adChoicesContainer;
        public LinearLayout adUnit;
        public TextView body;
        public ImageView icon;
        public MediaView mediaView;
        public TextView socialContext;
        public TextView title;

        public NativeAdViewHolder(View v) {
            super(v);

            icon = v.findViewById(R.id.native_ad_icon);
            title = v.findViewById(R.id.native_ad_title);
            mediaView = v.findViewById(R.id.native_ad_media);
            socialContext = v.findViewById(R.id.native_ad_social_context);
            body = v.findViewById(R.id.native_ad_body);
            callToAction = v.findViewById(R.id.native_ad_call_to_action);
            adChoicesContainer = v.findViewById(R.id.ad_choices_container);
            adUnit = v.findViewById(R.id.native_ad_unit);
        }
    }

}
