/*
 * Application class that initializes AdMob with the app id from resources and replaces the SERIF
 * font when the process starts. It also owns the Volley request queue, created lazily;
 * HomeActivity casts getApplication() to this class to reach it.
 */
package com.selrivik.video.status.activity;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.util.FontHelper;

public class MyApp extends Application {

    private RequestQueue requestQueue;

    /**
     * The one request queue that every screen sends through, so its dispatcher threads start once.
     */
    RequestQueue getRequestQueue() {
        // Created on the first call only; later calls return the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        String appId = getString(R.string.admob_app_id);
        MobileAds.initialize(this, appId);

        FontHelper.overrideFont(getApplicationContext(), "SERIF", "roboto/roboto_black.ttf");

    }
}
