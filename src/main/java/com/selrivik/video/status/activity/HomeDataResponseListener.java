/*
 * Volley success callback that passes the response body to HomeActivity.onStatusResponse, together
 * with the StatusItem captured when the request was made.
 */
package com.selrivik.video.status.activity;

import com.android.volley.Response;
import com.selrivik.video.status.model.StatusItem;

final class HomeDataResponseListener implements Response.Listener<String> {


    /**
     * The category is fixed per listener, so each response is paired with the item it was
     * requested for.
     */
    HomeDataResponseListener(HomeActivity activity, StatusItem category1) {
        homeActivity = activity;
        category = category1;
    }

    @Override
    public final void onResponse(String msg) {
        HomeActivity.onStatusResponse(homeActivity, msg, category);
    }

    private HomeActivity homeActivity;
    private StatusItem category;

}
