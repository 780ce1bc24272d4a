/*
 * Holds one interstitial ad for the whole process. init creates and loads it, registerClick counts
 * taps, and showAd shows it when the count allows and an ad is ready, then loads the next one.
 */
package com.selrivik.video.status.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.selrivik.sad.emotional.video.status.R;

/**
 * Banner and interstitial ads. The interstitial is shown on every third registered click.
 */
public final class AdHelper {

    private static InterstitialAd interstitialAd;
    private static int clicks = 0;

    public static void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void loadBanner(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void registerClick() {
        clicks++;
    }

    // Nothing happens until init has run.
    public static void showAd(Context context) {
        // A count of 0 also passes the modulo, so an ad can show before any click is registered.
        // With 3 it shows; with 4 and 5 it waits.
        if (interstitialAd != null && clicks % 3 == 0 && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
}
