/*
 * Sends the user to the store page of one app in the splash grid. It first tries a market: URI,
 * which needs an installed app able to handle it. If none exists, ActivityNotFoundException
 * triggers the fallback, which opens the Play Store web page for the same package.
 */
package com.selrivik.video.status.admanage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AppClickListener implements View.OnClickListener {

    private AppListAdapter adapter;
    private AppItem app;

    AppClickListener(AppListAdapter appListAdapter, AppItem app) {
        this.adapter = appListAdapter;
        this.app = app;
    }

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("market://details?id=" + app.packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            adapter.context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + app.packageName)));
        }
    }
}
