/*
 * Volley error callback that only logs the error at verbose level under the tag "data"; it stores
 * no activity and shows nothing.
 */
package com.selrivik.video.status.activity;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VideoDetailErrorListener implements Response.ErrorListener {
    VideoDetailErrorListener(VideoDetailActivity activity) {
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        Log.v("data", volleyError.toString());
    }
}
