/*
 * Closes the splash activity when the exit panel's yes button, which AdSplash wires to this
 * listener, is tapped.
 */
package com.selrivik.video.status.admanage;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    private AdSplash splash;

    FinishClickListener(AdSplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onClick(View view) {
        splash.finish();
    }
}
