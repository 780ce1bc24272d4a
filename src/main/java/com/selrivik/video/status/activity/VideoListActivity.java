/*
 * Screen that lists the statuses of one category. onCreate finds the views and calls loadStatuses,
 * which checks the network, builds the list and queues a Volley request whose listeners fill items
 * or call showError. showError turns the error view into a retry button that runs loadStatuses
 * again, so each retry rebuilds the adapter over the same items list.
 */
package com.selrivik.video.status.activity;

import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.activity.adapter.VideoListAdapter;
import com.selrivik.video.status.model.DownloadItem;
import com.selrivik.video.status.util.AdHelper;
import com.selrivik.video.status.util.NetworkHelper;
import com.tuyenmonkey.mkloader.MKLoader;

import java.util.ArrayList;

public class VideoListActivity extends AppCompatActivity {

    /**
     * Shared with StatusListResponseListener, which appends rows; the adapter built in
     * loadStatuses wraps this same list.
     */
    ArrayList<DownloadItem> items = new ArrayList<>();
    private RecyclerView recyclerView;
    VideoListAdapter statusAdapter;
    MKLoader loader;

    private String page = "";
    private String categoryId = "";

    LinearLayout errorView;

    void loadStatuses() {
        boolean isconnected;
        // With no network, the connection error is shown and no request is sent. With a network,
        // the category id and page come from the intent extras "id" and "page" and fill the
        // REQUEST_STATUSLIST format with page first.
        NetworkInfo info = NetworkHelper.getActiveNetworkInfo(VideoListActivity.this);
        if ((info == null || !info.isConnected())){
            isconnected = false;
        }
        else {
            isconnected = true;
        }

        if (!isconnected) {
            showError(getResources().getString(R.string.e_connection));
        } else {
            getSupportActionBar().setTitle(getString(R.string.app_name));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            categoryId = getIntent().getStringExtra("id");
            page = getIntent().getStringExtra("page");

            statusAdapter = new VideoListAdapter(VideoListActivity.this, items);

            recyclerView = findViewById(R.id.my_recycler_view);
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(statusAdapter);

            // The spinner stays up until one of the two listeners hides it.
            loader.setVisibility(View.VISIBLE);

            RequestQueue requestQueue = ((MyApp) getApplication()).getRequestQueue();
            String requestUrl = String.format(getString(R.string.REQUEST_STATUSLIST), page, categoryId);

            StringRequest stringRequest = new StringRequest(Request.Method.GET
                    , requestUrl
                    , new StatusListResponseListener(VideoListActivity.this)
                    , new StatusListErrorListener(VideoListActivity.this));
            requestQueue.add(stringRequest);
        }
    }

    void showError(String msg) {
        ((TextView)findViewById(R.id.error_msg)).setText(msg);
        errorView.setVisibility(View.VISIBLE);
        // Each call sets a new retry listener, which replaces the previous one.
        errorView.setOnClickListener(new RetryLoadClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.videolist_layout);

        AdHelper.loadBanner(findViewById(R.id.bannerad_view));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // errorView and loader must be found before loadStatuses, because its offline path and its
        // listeners use them.
        errorView = findViewById(R.id.ll_errorview);

        loader = findViewById(R.id.loader);
        loadStatuses();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
