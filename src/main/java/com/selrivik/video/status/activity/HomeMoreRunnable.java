/*
 * Opens the store search for the publisher's apps. It reaches the activity through the
 * HomeMoreClickListener passed in, which supplies both the publisher_name string and the context
 * that starts the intent.
 */
package com.selrivik.video.status.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.selrivik.sad.emotional.video.status.R;

final class HomeMoreRunnable implements Runnable {
    HomeMoreRunnable(HomeMoreClickListener listener) {
        moreListener = listener;
    }

    @Override
    public final void run() {
        // Opens the publisher's apps on the store through the market scheme.
        String publisher = moreListener.homeActivity.getString(R.string.publisher_name);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + publisher));
        // NO_HISTORY keeps the store screen out of the back stack once it is left, and
        // MULTIPLE_TASK with NEW_DOCUMENT lets it open as its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            moreListener.homeActivity.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            // No activity handles market links, so this falls back to the web store search.
            moreListener.homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + publisher)));
        }
    }

    private HomeMoreClickListener moreListener;
}
