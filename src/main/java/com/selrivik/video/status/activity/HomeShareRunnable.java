/*
 * Builds a plain-text share of the store page for this app's package and starts it through a
 * chooser, using the activity held by the HomeShareClickListener that posted it.
 */
package com.selrivik.video.status.activity;

import android.content.Intent;

final class HomeShareRunnable implements Runnable {
    HomeShareRunnable(HomeShareClickListener listener) {
        shareListener = listener;
    }

    @Override
    public final void run() {
        // Shares this package's store link as plain text through a chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + shareListener.homeActivity.getPackageName());
        shareListener.homeActivity.startActivity(Intent.createChooser(intent, "Share this App"));
    }

    private HomeShareClickListener shareListener;
}
