/*
 * Tests call startServer in a @Before and open a screen through openWithStorage or
 * openWithStorageDenied. They then use waitFor for results posted from background threads, and row
 * to reach a list row's views.
 */
package com.selrivik.video.status;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.karumi.dexter.DexterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.Callable;

import statusapi.StatusServer;

/**
 * Shared steps of the tests: the status API stand-in on the port the string resources name, waits
 * for background work, the storage permissions, and list rows.
 */
public final class TestSupport {

    public static void startServer() throws IOException {
        try {
            // A second start in the same JVM fails to bind port 8765 and is ignored, so the server
            // started first keeps serving.
            StatusServer.start(8765);
        } catch (BindException alreadyServing) {
            // Started by an earlier test in this JVM.
        }
    }

    /** Idles the main looper until the condition holds; background threads post their results. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 20000 ms, idling the looper and sleeping 20 ms between checks, so a
        // worker thread has time to post.
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only after the deadline, when every check has returned false.
        fail("condition not met in time");
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Grants the storage permissions, then starts the activity and idles the main looper. */
    public static <T extends Activity> T openWithStorage(Class<T> type) {
        grantStorage();
        // setup runs the activity through create, start and resume before the looper is idled.
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Starts the activity and answers Dexter's permission request with a denial that the user
     * asked not to be asked again; the started activities recorded so far are cleared.
     */
    public static <T extends Activity> T openWithStorageDenied(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        // Without the grant, the activity's permission request shows up as a started intent for
        // DexterActivity, which is built here to receive the answer.
        Intent request = shadowOf(activity).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Clears the Dexter intent and anything else recorded, so a test's next
        // getNextStartedActivity sees only what the test itself triggers.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /** Lays the list out and returns the view of row position. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080 by 100000 size gives the list room to bind rows far down, such as row 158
        // on the home screen. A row that is not laid out has no view holder, and the next line
        // then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 100000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
