// Stand-in for Google's Mobile Ads SDK (not served): a full-screen ad that loads at once and counts
// how often it was shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    /** How many interstitials have been shown, for tests to read. */
    public static int shownCount = 0;

    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        shownCount++;
    }
}
