package com.selrivik.video.status.admanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;

import com.google.android.gms.ads.MobileAds;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.TestSupport;
import com.selrivik.video.status.activity.HomeActivity;
import com.selrivik.video.status.activity.MyApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyTypeface;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSplashTest {

    @Test
    public void launchStartsMyAppAndSplash() throws Exception {
        TestSupport.startServer();
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.admob_app_id), MobileAds.startedAppId);
        assertEquals("roboto/roboto_black.ttf", ((ShadowLegacyTypeface) Shadow.extract(Typeface.SERIF)).getFontDescription().getFamilyName());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        AdSplash splash = Robolectric.buildActivity(AdSplash.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertNotNull(splash.startButton.getAnimation());
    }

    private static AdSplash open(Intent intent) {
        AdSplash splash = Robolectric.buildActivity(AdSplash.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private static String text(AdSplash splash, int id) {
        return ((TextView) splash.findViewById(id)).getText().toString();
    }

    @Test
    public void loadedAdIsShownInPlaceOfTheAppInfo() {
        AdSplash splash = open(null);
        assertEquals("Test Ad", text(splash, R.id.native_ad_title));
        assertEquals("Open", text(splash, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, splash.nativeAdUnit.getVisibility());
        assertEquals(View.GONE, splash.appInfo.getVisibility());
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.ad_choices_container)).getChildCount());
    }

    @Test
    public void failedAdShowsTheAppInfo() {
        NativeAd.failLoads = true;
        try {
            AdSplash splash = open(null);
            assertEquals(View.GONE, splash.nativeAdUnit.getVisibility());
            assertEquals(View.VISIBLE, splash.appInfo.getVisibility());
            assertFalse(splash.adLoaded);
        } finally {
            NativeAd.failLoads = false;
        }
    }

    @Test
    public void backShowsTheExitPromptNoRestoresStartAndYesFinishes() {
        AdSplash splash = open(null);
        splash.onBackPressed();
        assertEquals(View.VISIBLE, splash.exitInfo.getVisibility());
        assertEquals(View.GONE, splash.startButton.getVisibility());
        assertNull(splash.startButton.getAnimation());

        splash.findViewById(R.id.bt_no).performClick();
        assertEquals(View.GONE, splash.exitInfo.getVisibility());
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        assertNotNull(splash.startButton.getAnimation());
        // The ad loaded, so the app info stays hidden.
        assertEquals(View.GONE, splash.appInfo.getVisibility());

        splash.onBackPressed();
        splash.findViewById(R.id.bt_yes).performClick();
        assertTrue(splash.isFinishing());
    }

    /** Lets only a browser take the web store page of details, so a market intent finds no app. */
    private static String onlyBrowserTakesWebStorePage(AdSplash splash, String details) {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + details));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(splash.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(splash.getApplication()).checkActivities(true);
        return web.getDataString();
    }

    @Test
    public void rateOpensTheMarketOrTheWebStorePageWhenNoAppTakesIt() {
        AdSplash splash = open(null);
        String details = "details?id=" + splash.getPackageName();
        splash.findViewById(R.id.bt_rate).performClick();
        assertEquals("market://" + details, shadowOf(splash).getNextStartedActivity().getDataString());

        String web = onlyBrowserTakesWebStorePage(splash, details);
        splash.findViewById(R.id.bt_rate).performClick();
        assertEquals(web, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void appRowOpensThatAppsStorePageOrItsWebPageWhenNoAppTakesIt() throws Exception {
        AdSplash splash = open(null);
        AppItem app = new AppItem();
        app.packageName = "com.example.app";
        Field apps = AdSplash.class.getDeclaredField("apps");
        apps.setAccessible(true);
        ((List<AppItem>) apps.get(splash)).add(app);
        RecyclerView grid = splash.findViewById(R.id.ad_recyclerview);
        grid.getAdapter().notifyDataSetChanged();
        View row = TestSupport.row(grid, 0);
        row.performClick();
        assertEquals("market://details?id=com.example.app", shadowOf(splash).getNextStartedActivity().getDataString());

        String web = onlyBrowserTakesWebStorePage(splash, "details?id=com.example.app");
        row.performClick();
        assertEquals(web, shadowOf(splash).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitLaunchOpensAtTheExitPrompt() {
        AdSplash splash = open(new Intent(RuntimeEnvironment.getApplication(), AdSplash.class).putExtra("is_exit", true));
        assertEquals(View.VISIBLE, splash.exitInfo.getVisibility());
        assertEquals(View.GONE, splash.startButton.getVisibility());
    }

    @Test
    public void startOpensHomeAndFinishes() {
        AdSplash splash = open(null);
        splash.startButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
