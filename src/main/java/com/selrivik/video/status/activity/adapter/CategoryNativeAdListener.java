package com.selrivik.video.status.activity.adapter;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills one CategoryAdapter ad row once its NativeAd loads. The listener is tied to a single
 * NativeAdViewHolder when it is created. It makes the row visible, copies the title, social
 * context, body, call-to-action and icon into it, and attaches the media and AdChoices views. It
 * then registers the row for the ad, with the title and button as click targets. The other
 * callbacks are empty, so a failed load keeps the row hidden.
 */
final class CategoryNativeAdListener implements AdListener {

    CategoryNativeAdListener(CategoryAdapter categoryadapter, CategoryAdapter.NativeAdViewHolder adviewholder) {
        adapter = categoryadapter;
        holder = adviewholder;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // The adapter replaces nativeAd on every ad-row bind, so if a newer ad was requested
        // before this one loaded, the identity check fails and this load is dropped.
        if (ad == adapter.nativeAd) {
            holder.adUnit.setVisibility(View.VISIBLE);
            holder.title.setText(adapter.nativeAd.getAdTitle());
            holder.socialContext.setText(adapter.nativeAd.getAdSocialContext());
            holder.body.setText(adapter.nativeAd.getAdBody());
            holder.callToAction.setText(adapter.nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(adapter.nativeAd.getAdIcon(), holder.icon);
            holder.mediaView.setNativeAd(adapter.nativeAd);
            AdChoicesView adChoicesView = new AdChoicesView(adapter.context, adapter.nativeAd, true);
            // Earlier views are removed first, so a reused holder shows one AdChoicesView.
            holder.adChoicesContainer.removeAllViews();
            holder.adChoicesContainer.addView(adChoicesView);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(holder.title);
            clickableViews.add(holder.callToAction);
            // Registered on the holder's itemView, the same row view whose visibility was switched
            // above.
            adapter.nativeAd.registerViewForInteraction(holder.itemView, clickableViews);
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    private CategoryAdapter adapter;
    private CategoryAdapter.NativeAdViewHolder holder;

}
