/*
 * Volley failure callback for the status list request: it hides the loading spinner and shows the
 * generic unknown-error message through showError, which also turns the error view into a retry
 * button.
 */
package com.selrivik.video.status.activity;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selrivik.sad.emotional.video.status.R;

final class StatusListErrorListener implements Response.ErrorListener {
    private VideoListActivity activity;

    StatusListErrorListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        this.activity.loader.setVisibility(View.GONE);
        this.activity.showError(this.activity.getResources().getString(R.string.e_unknown));
    }
}
