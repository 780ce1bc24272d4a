/*
 * Tests the detail screen, opened either from page 1's list or directly with a video placed in
 * SelectedVideoHolder. It covers the player source, related videos by tag, the native ad, saving
 * with progress, the offline, failed and broken-download cases, sharing with content URIs, and
 * back handling. Files go to the app folder on each test's own external storage, and the status
 * server provides the clips.
 */
package com.selrivik.video.status.activity;

import static com.selrivik.video.status.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;
import cn.jzvd.JZVideoPlayerStandard;

import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.TestSupport;
import com.selrivik.video.status.model.DownloadItem;
import com.selrivik.video.status.util.SelectedVideoHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    /**
     * Where a save of "Rainy Window" lands: the app folder on this test's external storage.
     */
    private File saved;

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
        // FileProvider keeps each authority's roots in a static cache; every test has its own
        // external storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is private and static, so reflection clears it; otherwise a root cached by an
        // earlier test would point at that test's folder.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        saved = new File(Environment.getExternalStorageDirectory(), "Sad Emotional Video Status/Rainy Window.mp4");
    }

    /** Opens the detail screen from the first row of page 1: "Rainy Window", id 1, tag sad. */
    private static VideoDetailActivity openFromList() throws Exception {
        VideoListActivity list = VideoListActivityTest.openPage("1");
        TestSupport.row((RecyclerView) list.findViewById(R.id.my_recycler_view), 0).findViewById(R.id.thumbnail_image).performClick();
        // The list's click records the intent for the detail screen; building from that intent
        // gives the screen what a real tap would.
        return Robolectric.buildActivity(VideoDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static void click(VideoDetailActivity detail, int id) {
        detail.findViewById(id).performClick();
    }

    /**
     * Shares go through a chooser. The inner intent must target pkg, which is null for the general
     * share, and its stream extra holds the shared file's URI.
     */
    private static Uri sharedUri(VideoDetailActivity detail, String pkg) {
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(pkg, share.getPackage());
        return share.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void opensWithPlayerThumbnailAdAndRelatedVideosOfTheSameTag() throws Exception {
        VideoDetailActivity detail = openFromList();
        assertEquals("Rainy Window", ((TextView) detail.findViewById(R.id.tv_cat_title)).getText().toString());
        JZVideoPlayerStandard player = detail.findViewById(R.id.videoplayer);
        // The player's first data source is a map whose default URL is the clip for id 1 on the
        // server.
        assertEquals("http://localhost:8765/video/1.mp4", ((Map<?, ?>) player.dataSourceObjects[0]).get("URL_KEY_DEFAULT"));

        waitFor(() -> detail.findViewById(R.id.ll_related_view).getVisibility() == View.VISIBLE);
        assertEquals("Related", ((TextView) detail.findViewById(R.id.tv_related)).getText().toString());
        // The test reads the tag from getDownloadUrl and the id from getThumbnail: all seven share
        // tag sad, and none is id 1, the open video.
        assertEquals(7, detail.relatedVideos.size());
        for (DownloadItem related : detail.relatedVideos) {
            assertEquals("sad", related.getDownloadUrl());
            assertFalse(related.getThumbnail().equals("1"));
        }
        // The thumbnail starts as a ColorDrawable placeholder and changes once the image loads.
        waitFor(() -> !(player.thumbImageView.getDrawable() instanceof ColorDrawable));
        assertEquals("Test Ad", ((TextView) detail.findViewById(R.id.native_ad_title)).getText().toString());
    }

    @Test
    public void relatedCardOpensThatVideo() throws Exception {
        VideoDetailActivity detail = openFromList();
        waitFor(() -> detail.relatedVideos.size() == 7);
        TestSupport.row((RecyclerView) detail.findViewById(R.id.my_recycler_view), 1).findViewById(R.id.thumbnail_image).performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The tapped card's own item, not a copy, goes into SelectedVideoHolder.
        assertSame(detail.relatedVideos.get(1), SelectedVideoHolder.selectedVideo);
    }

    @Test
    public void saveDownloadsTheClipWithProgressAndASavedCopyIsFoundAgain() throws Exception {
        VideoDetailActivity detail = openFromList();
        ImageView save = detail.findViewById(R.id.iv_save);
        click(detail, R.id.iv_save);
        waitFor(() -> detail.downloaded);
        // 2243 is the byte count the test expects for clip 1 from the server.
        assertEquals(2243, saved.length());
        assertEquals(saved.getAbsolutePath(), detail.localPath);
        assertEquals("100%", ((TextView) detail.findViewById(R.id.line_progress)).getText().toString());
        assertEquals(R.drawable.ic_check_24dp, shadowOf(save.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, save.getVisibility());

        // Built without an intent, the new screen uses the video still in SelectedVideoHolder and
        // finds the saved file, so it starts as downloaded.
        VideoDetailActivity again = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        assertTrue(again.downloaded);
        assertEquals(saved.getAbsolutePath(), again.localPath);
    }

    @Test
    public void offlineSaveOnlyToasts() throws Exception {
        VideoDetailActivity detail = openFromList();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the tap only toasts: no task starts and the save button stays
        // visible.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(detail, R.id.iv_save);
        assertEquals(detail.getString(R.string.e_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(detail.downloading);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_save).getVisibility());
    }

    @Test
    public void failedDownloadBringsTheSaveButtonBack() throws Exception {
        // Video 999 is expected to fail on the server. The save button hides while the task runs;
        // after it ends, the button is back and the progress line is gone.
        DownloadItem missing = new DownloadItem();
        missing.setName("Missing");
        missing.setUri("http://localhost:8765/video/999.mp4");
        SelectedVideoHolder.selectedVideo = missing;
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        click(detail, R.id.iv_save);
        assertEquals(View.GONE, detail.findViewById(R.id.iv_save).getVisibility());
        waitFor(() -> !detail.downloading);
        assertFalse(detail.downloaded);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_save).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.line_progress).getVisibility());
    }

    @Test
    public void downloadThatBreaksOffLeavesNoFileThatCountsAsSaved() throws Exception {
        // Each answer sends its first kilobytes, then drops the connection.
        HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        broken.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 0);
            ex.getResponseBody().write(new byte[4096]);
            ex.getResponseBody().flush();
            throw new IOException("connection dropped");
        });
        broken.start();
        DownloadItem video = new DownloadItem();
        video.setName("Broken");
        video.setUri("http://localhost:" + broken.getAddress().getPort() + "/video/broken.mp4");
        SelectedVideoHolder.selectedVideo = video;
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class).setup().get();
        click(detail, R.id.iv_save);
        waitFor(() -> !detail.downloading);
        // Stopped only after the task has ended, so the server never closes under a running
        // download.
        broken.stop(0);
        assertFalse(detail.downloaded);
        // The partial file is gone from localPath, and a fresh screen for the same video does not
        // count it as saved.
        assertFalse(new File(detail.localPath).exists());
        assertFalse(Robolectric.buildActivity(VideoDetailActivity.class).setup().get().downloaded);
    }

    @Test
    public void shareBeforeTheDownloadWaitsForItThenShares() throws Exception {
        VideoDetailActivity detail = openFromList();
        // Sharing before a save starts the download; the WhatsApp share follows on its own once
        // downloaded turns true.
        click(detail, R.id.share_whatsapp);
        assertEquals("Please wait untill download", ShadowToast.getTextOfLatestToast());
        waitFor(() -> detail.downloaded);
        assertEquals("content", sharedUri(detail, "com.whatsapp").getScheme());
        assertTrue(saved.exists());
    }

    @Test
    public void sharesOfASavedVideoCarryContentUrisOfThePackage() throws Exception {
        // A one-byte file at the save path is enough for the screen to open as already downloaded,
        // so every button shares at once.
        saved.getParentFile().mkdirs();
        Files.write(saved.toPath(), new byte[]{1});
        VideoDetailActivity detail = openFromList();
        String authority = detail.getPackageName();
        int[] buttons = {R.id.share, R.id.share_whatsapp, R.id.share_fb, R.id.share_messanger, R.id.share_instaragram};
        // Each button's expected target package, with null for the general share that names no
        // app.
        String[] packages = {null, "com.whatsapp", "com.facebook.katana", "com.facebook.orca", "com.instagram.android"};
        for (int i = 0; i < buttons.length; i++) {
            click(detail, buttons[i]);
            Uri uri = sharedUri(detail, packages[i]);
            assertEquals("content", uri.getScheme());
            // The content URI's authority is the package name, and its path starts with the
            // saved_videos root followed by the file name.
            assertEquals(authority, uri.getAuthority());
            assertEquals("/saved_videos/Rainy Window.mp4", uri.getPath());
        }
    }

    @Test
    public void backGoesThroughThePlayerAndPauseReleasesIt() throws Exception {
        VideoDetailActivity detail = openFromList();
        // Registering the player as the first floor gives pause something to release; pausing must
        // clear it, and back then finishes the screen.
        JZVideoPlayerManager.setFirstFloor((JZVideoPlayer) detail.findViewById(R.id.videoplayer));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        assertNull(JZVideoPlayerManager.getFirstFloor());
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void backIconFinishes() throws Exception {
        VideoDetailActivity detail = openFromList();
        // The toolbar's back icon finishes the screen directly.
        click(detail, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }
}
