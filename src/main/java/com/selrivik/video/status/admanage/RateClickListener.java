/*
 * Opens the store page of this app itself, using the splash activity's own package name. It
 * follows the same order as AppClickListener: the market: URI first, then the web page if no app
 * can handle it.
 */
package com.selrivik.video.status.admanage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateClickListener implements View.OnClickListener {

    private AdSplash splash;

    RateClickListener(AdSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + splash.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            splash.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            splash.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + splash.getPackageName())));
        }
    }
}
