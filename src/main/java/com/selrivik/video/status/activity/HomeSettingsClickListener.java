/*
 * Dialog button handler bound to one HomeActivity, kept in a field at construction and passed to
 * the static HomeActivity.openSettings when the button is pressed.
 */
package com.selrivik.video.status.activity;

import android.content.DialogInterface;

final class HomeSettingsClickListener implements DialogInterface.OnClickListener {

    HomeSettingsClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Closes the dialog first, then opens the app's settings.
        dialogInterface.cancel();
        HomeActivity.openSettings(homeActivity);
    }

    private HomeActivity homeActivity;
}
