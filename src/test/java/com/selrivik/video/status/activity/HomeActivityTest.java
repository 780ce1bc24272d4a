/*
 * Drives the home screen against the status server on port 8765. It covers the paged list with ad
 * rows, thumbnails fetched per page, the interstitial count, the menu and its entries, the offline
 * message and retry, and the settings dialog after storage is denied for good. Each test opens a
 * fresh activity with storage granted unless it says otherwise.
 */
package com.selrivik.video.status.activity;

import static com.selrivik.video.status.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;
import com.google.android.gms.ads.InterstitialAd;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.TestSupport;
import com.selrivik.video.status.admanage.AdSplash;
import com.selrivik.video.status.model.StatusItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * The first test binds the port; later calls hit the caught BindException.
     */
    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    private static HomeActivity openHome() {
        return TestSupport.openWithStorage(HomeActivity.class);
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * items is private in HomeActivity, so reflection reads the live list. Thumbnail URLs filled
     * in later by background loads show up in the same objects.
     */
    @SuppressWarnings("unchecked")
    private static List<StatusItem> items(HomeActivity home) throws Exception {
        Field field = HomeActivity.class.getDeclaredField("items");
        field.setAccessible(true);
        return (List<StatusItem>) field.get(home);
    }

    @Test
    public void grantedPermissionListsPagesWithTheFirstThumbnailOfEachPage() throws Exception {
        HomeActivity home = openHome();
        List<StatusItem> items = items(home);
        // 106 pages with an ad row after every second one.
        assertEquals(159, ((RecyclerView) home.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        // Position 1 is page 2, titled for videos 11 to 20; position 2 is the first ad row, view
        // type 1.
        assertEquals("Video 11 to 20", items.get(1).getTitle());
        assertEquals(1, items.get(2).getViewType());
        // Thumbnails arrive from background requests; index 3 holds page 3 because index 2 is an
        // ad.
        waitFor(() -> items.get(3).getImageUrl() != null);
        // Each page's image is the thumbnail of its first video. Page n starts at video 10(n-1)+1,
        // giving 1, 11 and 21.
        assertEquals("http://localhost:8765/thumb/1.png", items.get(0).getImageUrl());
        assertEquals("http://localhost:8765/thumb/11.png", items.get(1).getImageUrl());
        assertEquals("http://localhost:8765/thumb/21.png", items.get(3).getImageUrl());
        // Page 4 has no entries: the server answers success 0 and the row keeps no image.
        assertNull(items.get(4).getImageUrl());
        assertEquals("Test banner", ((TextView) home.findViewById(R.id.bannerad_view)).getText().toString());
        assertTrue(new File(Environment.getExternalStorageDirectory(), home.getString(R.string.app_name)).isDirectory());
        // Only the ad row bound last shows its ad.
        View adRow = TestSupport.row((RecyclerView) home.findViewById(R.id.my_recycler_view), 158);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Ad", ((TextView) adRow.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void pageRequestsGoThroughOneQueue() {
        int before = networkDispatchers();
        openHome();
        // One queue runs four network dispatcher threads.
        assertTrue(networkDispatchers() - before <= 4);
    }

    private static int networkDispatchers() {
        return (int) Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void everyThirdPageClickShowsTheInterstitial() {
        HomeActivity home = openHome();
        View pageRow = TestSupport.row((RecyclerView) home.findViewById(R.id.my_recycler_view), 0);
        int shown = InterstitialAd.shownCount;
        for (int click = 0; click < 3; click++) {
            pageRow.performClick();
        }
        assertEquals(shown + 1, InterstitialAd.shownCount);
    }

    @Test
    public void menuOpensFromIconAndClosesFromHamburgerAndBackThenBackLeavesToExitPrompt() {
        HomeActivity home = openHome();
        View hamburger = home.menuView.findViewById(R.id.guillotine_hamburger);
        View toolbar = home.findViewById(R.id.toolbar);
        assertFalse(hamburger.isShown());

        home.findViewById(R.id.iv_menu).performClick();
        // Opening and closing run over time on the main looper, so a second of idle lets them
        // settle before visibility is checked.
        idleFor(1000);
        assertTrue(hamburger.isShown());
        // Fully open, the menu view sits at rotation 0.
        assertEquals(0f, home.menuView.getRotation(), 0f);
        assertFalse(toolbar.isShown());
        hamburger.performClick();
        idleFor(1000);
        assertFalse(hamburger.isShown());
        assertTrue(toolbar.isShown());

        home.findViewById(R.id.iv_menu).performClick();
        idleFor(1000);
        home.onBackPressed();
        idleFor(1000);
        assertFalse(hamburger.isShown());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(AdSplash.class.getName(), exit.getComponent().getClassName());
        assertTrue(exit.getBooleanExtra("is_exit", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuEntriesOpenDownloadsRateShareAndMoreApps() {
        HomeActivity home = openHome();
        ShadowActivity shadow = shadowOf(home);
        String pkg = home.getPackageName();

        home.menuView.findViewById(R.id.ll_downloads).performClick();
        idleFor(600);
        assertEquals(DownloadActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.menuView.findViewById(R.id.ll_rateus).performClick();
        idleFor(600);
        // Rate us opens the store's details page for this package.
        assertEquals("market://details?id=" + pkg, shadow.getNextStartedActivity().getDataString());

        home.menuView.findViewById(R.id.ll_shareapp).performClick();
        idleFor(600);
        // The started intent is a chooser; the share itself travels as its EXTRA_INTENT.
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra(Intent.EXTRA_TEXT));

        home.menuView.findViewById(R.id.ll_moreapps).performClick();
        idleFor(600);
        // More apps builds its market search from the publisher_name string.
        assertEquals("market://search?q=pub:Selrivik", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void offlineShowsConnectionErrorAndATapRetries() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        HomeActivity home = openHome();
        assertEquals(home.getString(R.string.e_connection), ((TextView) home.findViewById(R.id.error_msg)).getText().toString());
        assertEquals(View.VISIBLE, home.emptyView.getVisibility());
        assertNull(home.adapter);

        shadowOf(cm).setActiveNetworkInfo(network);
        home.emptyView.performClick();
        assertEquals(View.GONE, home.emptyView.getVisibility());
        assertEquals(159, home.adapter.getItemCount());
    }

    @Test
    public void permanentlyDeniedPermissionShowsSettingsDialog() {
        HomeActivity home = TestSupport.openWithStorageDenied(HomeActivity.class);
        assertNull(home.menuView);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        HomeActivity.showSettingsDialog(home);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, settings.requestCode);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:" + home.getPackageName(), settings.intent.getDataString());
    }
}
