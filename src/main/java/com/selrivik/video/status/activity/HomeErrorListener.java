/*
 * Volley error callback for HomeActivity requests that takes no action, so the screen stays as it
 * was when the request failed.
 */
package com.selrivik.video.status.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HomeErrorListener
        implements Response.ErrorListener {
    HomeErrorListener(HomeActivity activity) {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
