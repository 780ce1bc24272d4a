package com.selrivik.video.status.activity;

import android.app.Application;

import com.google.android.gms.internal.amy;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.util.FontHelper;

public class MyApp extends Application {

    /**
     * Runs once per process, before any activity is created.
     */
    @Override
    public void onCreate() {
        super.onCreate();


        String appId = getString(R.string.admob_app_id);
        amy.a().a(this, appId);

        FontHelper.overrideFont(getApplicationContext(), "SERIF", "roboto/roboto_black.ttf");

    }
}
