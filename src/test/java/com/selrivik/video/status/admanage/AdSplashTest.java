package com.selrivik.video.status.admanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.internal.amy;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.TestSupport;
import com.selrivik.video.status.activity.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdSplashTest {

    @Test
    public void launchStartsMyAppAndSplash() throws Exception {
        TestSupport.startServer();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.admob_app_id), amy.startedAppId);
        assertNotSame(Typeface.create("serif", Typeface.NORMAL), Typeface.SERIF);

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AdSplash splash = Robolectric.buildActivity(AdSplash.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertNotNull(splash.startButton.getAnimation());
    }
}
