/*
 * Backs out of the exit panel when no is tapped. It hides the panel, shows and restarts the
 * blinking start button, and shows the app info panel again only when no ad has loaded.
 */
package com.selrivik.video.status.admanage;

import android.view.View;

final class StartClickListener implements View.OnClickListener {

    private AdSplash splash;

    StartClickListener(AdSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View view) {
        splash.exitInfo.setVisibility(View.GONE);
        splash.startButton.setVisibility(View.VISIBLE);
        splash.blinkStartButton();
        if (!splash.adLoaded) {
            splash.appInfo.setVisibility(View.VISIBLE);
        }

    }
}
