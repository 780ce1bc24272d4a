/*
 * Menu item click handler that first clicks the hamburger view in the activity's menu, then runs
 * RateAppRunnable 500 ms later.
 */
package com.selrivik.video.status.activity;

import android.os.Handler;
import android.view.View;

import com.selrivik.sad.emotional.video.status.R;

final class HomeRateClickListener implements View.OnClickListener {

    HomeRateClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        homeActivity.menuView.findViewById(R.id.guillotine_hamburger).performClick();
        // The Handler uses the calling thread's Looper, so the store intent is started on the UI
        // thread.
        new Handler().postDelayed(new RateAppRunnable(this), 500L);
    }

    /**
     * Package-visible so RateAppRunnable can reach the activity through this listener.
     */
    final HomeActivity homeActivity;

}
