/*
 * Fills the video detail screen's native ad slot once the NativeAd held by VideoDetailActivity
 * finishes loading. onAdLoaded inflates nativead_layout into ll_nativeadview, copies the ad's
 * title, social context, body, call-to-action and icon into it, attaches the media and an
 * AdChoicesView, and registers the title and button as click targets. The click, error and
 * impression callbacks are empty, so a failed load leaves the slot as it was.
 */
package com.selrivik.video.status.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.selrivik.sad.emotional.video.status.R;

import java.util.ArrayList;
import java.util.List;

final class VideoDetailAdListener implements AdListener {

    VideoDetailAdListener(VideoDetailActivity activity) {
        videoDetailActivity = activity;
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Only the ad currently held in videoDetailActivity.nativeAd is rendered; a callback for
        // any other Ad object is ignored.
        if (ad == videoDetailActivity.nativeAd) {
            LinearLayout nativeAdContainer = videoDetailActivity.findViewById(R.id.ll_nativeadview);
            // Inflated with attachToRoot false so it takes the container's layout params, then
            // added by hand on the next line.
            LinearLayout adView = (LinearLayout) LayoutInflater.from(videoDetailActivity).inflate(R.layout.nativead_layout, nativeAdContainer, false);
            nativeAdContainer.addView(adView);
            ImageView adIcon = adView.findViewById(R.id.native_ad_icon);
            TextView adTitle = adView.findViewById(R.id.native_ad_title);
            MediaView adMedia = adView.findViewById(R.id.native_ad_media);
            TextView adSocialContext = adView.findViewById(R.id.native_ad_social_context);
            TextView adBody = adView.findViewById(R.id.native_ad_body);
            Button adCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            adTitle.setText(videoDetailActivity.nativeAd.getAdTitle());
            adSocialContext.setText(videoDetailActivity.nativeAd.getAdSocialContext());
            adBody.setText(videoDetailActivity.nativeAd.getAdBody());
            adCallToAction.setText(videoDetailActivity.nativeAd.getAdCallToAction());
            // The ad library downloads the icon itself and sets it on adIcon.
            NativeAd.downloadAndDisplayImage(videoDetailActivity.nativeAd.getAdIcon(), adIcon);
            adMedia.setNativeAd(videoDetailActivity.nativeAd);
            // The lookup runs on the activity's whole view tree, which by now includes the adView
            // added above, so the first view with this id is used.
            LinearLayout adChoicesContainer = videoDetailActivity.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(videoDetailActivity, videoDetailActivity.nativeAd, true);
            adChoicesContainer.addView(adChoicesView);
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(adTitle);
            clickableViews.add(adCallToAction);
            // The container is the registered ad view; only the title and button in the list are
            // made clickable.
            videoDetailActivity.nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);
        }
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    private VideoDetailActivity videoDetailActivity;
}
