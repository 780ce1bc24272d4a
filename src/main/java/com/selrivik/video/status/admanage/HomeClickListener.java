/*
 * Leaves the splash for the home screen when start is tapped. It stops the blink, starts
 * HomeActivity, and then finishes the splash so that back does not return to it.
 */
package com.selrivik.video.status.admanage;

import android.content.Intent;
import android.view.View;

import com.selrivik.video.status.activity.HomeActivity;

final class HomeClickListener implements View.OnClickListener {

    private AdSplash splash;

    HomeClickListener(AdSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View view) {

        splash.startButton.clearAnimation();
        Intent mainIntent = new Intent(splash.getApplicationContext(), HomeActivity.class);
        splash.startActivity(mainIntent);
        splash.finish();
    }
}
