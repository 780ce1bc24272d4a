package com.selrivik.video.status.activity;

import static com.selrivik.video.status.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.TestSupport;
import com.selrivik.video.status.util.SelectedVideoHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    @Before
    public void startServer() throws Exception {
        TestSupport.startServer();
    }

    static VideoListActivity openPage(String page) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("page", page).putExtra("id", "11");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        waitFor(() -> list.loader.getVisibility() == View.GONE);
        return list;
    }

    private static String errorText(VideoListActivity list) {
        return ((TextView) list.findViewById(R.id.error_msg)).getText().toString();
    }

    @Test
    public void pageRowOpensItsPageWithAnAdRowAfterEveryThirdEntry() throws Exception {
        TestSupport.grantStorage();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.row((RecyclerView) home.findViewById(R.id.my_recycler_view), 1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("page"));
        assertEquals("11", intent.getStringExtra("id"));

        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        waitFor(() -> list.loader.getVisibility() == View.GONE);
        // Ten entries, ids 11 to 20, with an ad row after entries 0, 3, 6 and 9.
        assertEquals(14, list.items.size());
        assertEquals("11", list.items.get(0).getThumbnail());
        assertEquals(1, list.items.get(1).getProgress());
        assertEquals("12", list.items.get(2).getThumbnail());
        assertEquals(1, list.items.get(5).getProgress());
        assertEquals(1, list.items.get(13).getProgress());
        assertEquals("http://localhost:8765/video/11.mp4", list.items.get(0).getUri());

        View adRow = TestSupport.row((RecyclerView) list.findViewById(R.id.my_recycler_view), 13);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Test Ad", ((TextView) adRow.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Test banner", ((TextView) list.findViewById(R.id.bannerad_view)).getText().toString());
    }

    @Test
    public void videoRowOpensDetailOnThatVideoAndUpArrowFinishes() throws Exception {
        VideoListActivity list = openPage("1");
        View row = TestSupport.row((RecyclerView) list.findViewById(R.id.my_recycler_view), 2);
        row.findViewById(R.id.thumbnail_image).performClick();
        assertEquals(VideoDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        assertSame(list.items.get(2), SelectedVideoHolder.selectedVideo);

        shadowOf(list).clickMenuItem(android.R.id.home);
        assertTrue(list.isFinishing());
    }

    @Test
    public void errorAnswerShowsUnknownErrorAndATapReloads() throws Exception {
        VideoListActivity list = openPage("x");
        assertEquals(list.getString(R.string.e_unknown), errorText(list));
        assertEquals(View.VISIBLE, list.errorView.getVisibility());

        list.getIntent().putExtra("page", "3");
        list.errorView.performClick();
        assertEquals(View.GONE, list.errorView.getVisibility());
        waitFor(() -> list.loader.getVisibility() == View.GONE);
        // Page 3 holds entries 21 to 25.
        assertEquals(7, list.items.size());
    }

    @Test
    public void offlineShowsConnectionErrorAndATapRetries() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class)
                .putExtra("page", "1").putExtra("id", "11");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        assertEquals(list.getString(R.string.e_connection), errorText(list));
        assertEquals(View.VISIBLE, list.errorView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(network);
        list.errorView.performClick();
        assertEquals(View.GONE, list.errorView.getVisibility());
        waitFor(() -> list.items.size() == 14);
    }
}
