/*
 * Fills one native ad row of VideoListAdapter once its ad arrives. Each ad-row bind creates a new
 * NativeAd and stores it in the adapter's shared nativeAd field. It then attaches this listener to
 * the holder it just hid. onAdLoaded compares the delivered ad with that field, so a listener
 * whose ad has since been replaced by a later bind does nothing. The other callbacks are empty, so
 * after a load error the row stays hidden.
 */
package com.selrivik.video.status.activity.adapter;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

final class NativeAdListener implements AdListener {

    private VideoListAdapter adapter;
    private VideoListAdapter.NativeAdViewHolder holder;

    NativeAdListener(VideoListAdapter videoListAdapter, VideoListAdapter.NativeAdViewHolder avholder) {
        this.adapter = videoListAdapter;
        this.holder = avholder;
    }


    @Override
    public final void onAdLoaded(Ad ad) {
        if (ad != adapter.nativeAd) {
            return;
        }
        holder.adUnit.setVisibility(View.VISIBLE);

        holder.title.setText(adapter.nativeAd.getAdTitle());
        holder.socialContext.setText(adapter.nativeAd.getAdSocialContext());
        holder.body.setText(adapter.nativeAd.getAdBody());
        holder.callToAction.setText(adapter.nativeAd.getAdCallToAction());

        NativeAd.downloadAndDisplayImage(adapter.nativeAd.getAdIcon(), holder.icon);
        holder.media.setNativeAd(adapter.nativeAd);

        AdChoicesView adChoicesView = new AdChoicesView(adapter.context, adapter.nativeAd, true);
        // Holders are recycled, so any AdChoices view from an earlier load is removed first;
        // otherwise one would pile up per load.
        holder.adChoicesContainer.removeAllViews();
        holder.adChoicesContainer.addView(adChoicesView);


        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(holder.title);
        clickableViews.add(holder.callToAction);
        // The whole row is registered for the ad's tracking, but only the title and call-to-action
        // views react to clicks.
        adapter.nativeAd.registerViewForInteraction(holder.itemView, clickableViews);
    }

    @Override
    public final void onError(Ad ad, AdError adError) {

    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}
