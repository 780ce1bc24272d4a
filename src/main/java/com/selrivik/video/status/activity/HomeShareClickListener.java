/*
 * Handles the menu's share entry: it closes the menu by clicking its hamburger, then defers the
 * share to HomeShareRunnable, which reads homeActivity back from this listener.
 */
package com.selrivik.video.status.activity;

import android.os.Handler;
import android.view.View;

import com.selrivik.sad.emotional.video.status.R;

final class HomeShareClickListener implements View.OnClickListener {

    HomeShareClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks the hamburger view, then runs HomeShareRunnable 500 ms later on this thread's
        // looper.
        homeActivity.menuView.findViewById(R.id.guillotine_hamburger).performClick();
        new Handler().postDelayed(new HomeShareRunnable(this), 500L);
    }

    final HomeActivity homeActivity;

}
