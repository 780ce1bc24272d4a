/*
 * Checks the downloads screen against real files in the app folder on Robolectric's external
 * storage. It covers listing by name without the extension, opening a file in the detail screen,
 * the empty message and its reload, the confirm-before-delete dialog, the up arrow, and the
 * settings dialog after a permanent permission denial.
 */
package com.selrivik.video.status.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.TestSupport;
import com.selrivik.video.status.util.SelectedVideoHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadActivityTest {

    /**
     * Writes an empty file into the folder the screen lists. The folder name is spelled out here
     * rather than read from app_name, so the two must agree.
     */
    private static File saveFile(String name) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Sad Emotional Video Status");
        folder.mkdirs();
        File file = new File(folder, name);
        file.createNewFile();
        return file;
    }

    private static DownloadActivity open() {
        return TestSupport.openWithStorage(DownloadActivity.class);
    }

    private static RecyclerView list(DownloadActivity downloads) {
        return downloads.findViewById(R.id.my_recycler_view);
    }

    /**
     * Presses a button of the newest dialog, then idles the looper so its handler has run before
     * the test checks.
     */
    private static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsSavedFilesByNameAndAThumbnailOpensThatFile() throws Exception {
        File file = saveFile("Rainy Window.mp4");
        DownloadActivity downloads = open();
        assertEquals("Downloads", downloads.getSupportActionBar().getTitle().toString());
        View row = TestSupport.row(list(downloads), 0);
        assertEquals("Rainy Window", ((TextView) row.findViewById(R.id.video_title)).getText().toString());

        // The tap stores the chosen item in SelectedVideoHolder, with the file's absolute path as
        // its URI, before starting the detail screen.
        row.findViewById(R.id.thumbnail_image).performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
        assertEquals(file.getAbsolutePath(), SelectedVideoHolder.selectedVideo.getUri());
    }

    @Test
    public void emptyFolderShowsAMessageAndATapReloads() throws Exception {
        DownloadActivity downloads = open();
        assertEquals("No downloaded data found!", ((TextView) downloads.findViewById(R.id.error_msg)).getText().toString());
        assertEquals(View.VISIBLE, downloads.emptyView.getVisibility());

        // The file is added after the screen opened, so only the tap on the empty view can make it
        // appear in the list.
        saveFile("Last Train.mp4");
        downloads.emptyView.performClick();
        assertEquals(View.GONE, downloads.emptyView.getVisibility());
        assertEquals(1, list(downloads).getAdapter().getItemCount());
    }

    @Test
    public void deleteAsksThenNoKeepsAndYesDeletesTheFileAndItsRow() throws Exception {
        File file = saveFile("Rainy Window.mp4");
        DownloadActivity downloads = open();
        View delete = TestSupport.row(list(downloads), 0).findViewById(R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());

        // The row is kept after No, so the same delete view is pressed again for the Yes case.
        delete.performClick();
        clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(file.exists());
        assertEquals(1, list(downloads).getAdapter().getItemCount());

        delete.performClick();
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        assertEquals(0, list(downloads).getAdapter().getItemCount());
    }

    @Test
    public void upArrowFinishes() {
        DownloadActivity downloads = open();
        shadowOf(downloads).clickMenuItem(android.R.id.home);
        assertTrue(downloads.isFinishing());
    }

    @Test
    public void permanentlyDeniedPermissionShowsSettingsDialog() {
        DownloadActivity downloads = TestSupport.openWithStorageDenied(DownloadActivity.class);

        // Positive on the settings dialog starts a screen for result with request code 101.
        clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(101, shadowOf(downloads).getNextStartedActivityForResult().requestCode);
    }
}
