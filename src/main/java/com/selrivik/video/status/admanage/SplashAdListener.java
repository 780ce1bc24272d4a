/*
 * Fills the splash screen's native ad views once its ad loads, and updates the state AdSplash
 * shares with its listeners. On a load it puts in the text, icon, media and AdChoices, and
 * registers the unit for clicks. It then shows the ad in place of the app info panel and sets
 * adLoaded. On an error it does the reverse and clears adLoaded. StartClickListener later reads
 * adLoaded to decide whether the app info panel comes back.
 */
package com.selrivik.video.status.admanage;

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

final class SplashAdListener implements AdListener {

    private AdSplash splash;
    private NativeAd ad;

    SplashAdListener(AdSplash adSplash, NativeAd nativeAd) {
        this.splash = adSplash;
        this.ad = nativeAd;
    }

    @Override
    public final void onAdLoaded(Ad loadedAd) {

        // Callbacks for any ad other than the one this listener was built with are ignored.
        if (loadedAd != ad) {
            return;
        }
        // These views are looked up from the activity on each load, so they must exist in the
        // splash layout.
        ImageView nativeAdIcon = splash.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = splash.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = splash.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = splash.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = splash.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = splash.findViewById(R.id.native_ad_call_to_action);

        nativeAdTitle.setText(ad.getAdTitle());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        nativeAdBody.setText(ad.getAdBody());
        nativeAdCallToAction.setText(ad.getAdCallToAction());

        // Downloading and setting the ad icon.
        NativeAd.downloadAndDisplayImage(ad.getAdIcon(), nativeAdIcon);

        // Download and setting the cover image.

        nativeAdMedia.setNativeAd(ad);


        LinearLayout adChoicesContainer = splash.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(splash, ad, true);
        adChoicesContainer.addView(adChoicesView);


        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(splash.nativeAdUnit, clickableViews);

        // The ad and the app info panel take the same place: a loaded ad hides the panel, and
        // adLoaded keeps StartClickListener from showing it again.
        splash.nativeAdUnit.setVisibility(View.VISIBLE);
        splash.appInfo.setVisibility(View.GONE);
        splash.adLoaded = true;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {

        // On failure the panel takes the ad's place, and adLoaded stays false, so pressing no
        // later shows the panel again.
        splash.nativeAdUnit.setVisibility(View.GONE);
        splash.appInfo.setVisibility(View.VISIBLE);
        splash.adLoaded = false;
    }

    @Override
    public final void onAdClicked(Ad ad) {

    }

    @Override
    public final void onLoggingImpression(Ad ad) {

    }
}
