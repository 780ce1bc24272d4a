/*
 * Home screen that, once storage permissions pass, lists 106 paged video ranges with an ad row
 * after every second one. onCreate sets home_layout and runs the Dexter permission check;
 * setupViews then configures the toolbar, adds the guillotine menu over the root layout, wires its
 * entries and calls loadVideos. loadVideos queues one GET per page on MyApp's shared Volley queue,
 * giving each request's listener its own StatusItem so the reply can fill that row's image. If
 * permissions are refused, a settings dialog leads to app settings, and request code 101 triggers
 * a new check on return. Back closes the open menu or hands off to AdSplash.
 */
package com.selrivik.video.status.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdView;
import com.guillotine.menu.animation.view.GuillotineMenuAnimation;
import com.karumi.dexter.Dexter;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.activity.adapter.CategoryAdapter;
import com.selrivik.video.status.admanage.AdSplash;
import com.selrivik.video.status.model.StatusItem;
import com.selrivik.video.status.util.ActivityHelper;
import com.selrivik.video.status.util.AdHelper;
import com.selrivik.video.status.util.AppHelper;
import com.selrivik.video.status.util.NetworkHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    CategoryAdapter adapter;
    LinearLayout emptyView;
    /**
     * Mixes page rows (viewType 0) and ad rows (viewType 1) in display order; it is the list
     * CategoryAdapter shows.
     */
    private ArrayList<StatusItem> items = new ArrayList<>();

    /**
     * Stays null until setupViews runs, which is why onBackPressed checks it before use.
     */
    View menuView;


    final void checkPermissions() {
        Dexter.withActivity(HomeActivity.this).withPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .withListener(new HomePermissionListener(this))
                .withErrorListener(new HomePermissionErrorListener(this))
                .onSameThread()
                .check();
    }

    // Called once the storage permissions are granted.
    static void setupViews(HomeActivity activity) {
        ActivityHelper.prepare(activity);
        AppHelper.prepare(activity);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        activity.setSupportActionBar(toolbar);
        // A null title leaves the toolbar without title text.
        activity.getSupportActionBar().setTitle(null);
        activity.emptyView = activity.findViewById(R.id.ll_errorview);
        FrameLayout root = activity.findViewById(R.id.root);
        // Inflated with no parent and then added to the root FrameLayout, so the menu sits above
        // the content it covers.
        activity.menuView = LayoutInflater.from(activity).inflate(R.layout.menu_layout, null);
        root.addView(activity.menuView);

        GuillotineMenuAnimation menuAnimation = new GuillotineMenuAnimation(activity.menuView,
                activity.menuView.findViewById(R.id.guillotine_hamburger),
                activity.findViewById(R.id.iv_menu));
        menuAnimation.setStartDelay(250L);
        menuAnimation.setActionBarView(toolbar);
        // setClosedOnStart keeps the menu folded when the screen first appears; the 250 ms delay
        // applies before the animation starts.
        menuAnimation.setClosedOnStart(true);
        menuAnimation.build();

        activity.menuView.findViewById(R.id.ll_downloads).setOnClickListener(new HomeDownloadClickListener(activity));
        activity.menuView.findViewById(R.id.ll_rateus).setOnClickListener(new HomeRateClickListener(activity));
        activity.menuView.findViewById(R.id.ll_shareapp).setOnClickListener(new HomeShareClickListener(activity));
        activity.menuView.findViewById(R.id.ll_moreapps).setOnClickListener(new HomeMoreClickListener(activity));
        activity.loadVideos();
    }

    // Stores the first image url of a successful status list response on the item.
    static void onStatusResponse(HomeActivity activity, String response, StatusItem item) {
        try {
            JSONObject object = new JSONObject(response);
            // optString turns a numeric 1 into "1" as well, so both forms pass; any other value
            // leaves the row without an image.
            if (object.has("success") && object.optString("success").equals("1")) {
                // A missing data array, or one without an element at index 0, yields null and a
                // NullPointerException, which this catch block does not cover.
                item.setImageUrl(object.optJSONArray("data").optJSONObject(0).optString("imgurl"));
                // Refreshes the whole list, because only the item is known here, not its position.
                activity.adapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    final void loadVideos() {

        if (NetworkHelper.isConnected(this)) {

            // Holds the first number of each range: page 1 gives "Video 1 to 10" and start becomes
            // 11, page 2 gives "Video 11 to 20", and page 106 gives "Video 1051 to 1060".
            int start = 1;

            for (int page = 1; page <= 106; page++) {
                final StatusItem item = new StatusItem();
                // Stored as strings because they are passed straight to String.format below.
                item.setCategoryId("11");
                item.setPage("" + page);
                item.setViewType(0);
                item.setTitle("Video " + start + " to " + (page * 10));
                start += 10;
                items.add(item);

                // Fetched on each pass, but MyApp builds the queue only once, so every request
                // shares one queue.
                RequestQueue queue = ((MyApp) getApplication()).getRequestQueue();

                final String REQUEST_STATUSLIST = getString(R.string.REQUEST_STATUSLIST);
                // Fills the format's placeholders in order: page number first, then category id.
                final String FORMATTED_REQUEST_STATUSLIST = String.format(REQUEST_STATUSLIST, item.getPage(), item.getCategoryId());
                // Request a string response from the provided URL.
                StringRequest stringRequest = new StringRequest(Request.Method.GET,
                        FORMATTED_REQUEST_STATUSLIST, new HomeDataResponseListener(this, item), new HomeErrorListener(this)
                );
                // Add the request to the RequestQueue.
                queue.add(stringRequest);

                // an ad row after every second item
                if (page % 2 == 0) {
                    // Ad rows carry only viewType; with 106 pages this adds 53 of them, for 159
                    // rows in all.
                    StatusItem item_native = new StatusItem();
                    item_native.setViewType(1);
                    items.add(item_native);
                }

            }

            AdHelper.init(this);
            AdView mAdView = findViewById(R.id.bannerad_view);
            AdHelper.loadBanner(mAdView);

            // Created after the loop so it sees every row; Volley delivers responses on the main
            // thread after loadVideos returns, so adapter is set by then.
            adapter = new CategoryAdapter(HomeActivity.this, items);

            recyclerView = findViewById(R.id.my_recycler_view);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HomeActivity.this);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);

        } else {

            // With no connection, no requests are sent and the error view offers a retry listener
            // instead.
            String textString = getResources().getString(R.string.e_connection);
            TextView view = findViewById(R.id.error_msg);
            view.setText(textString);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new HomeRetryClickListener(this));
        }

    }

    static void showSettingsDialog(HomeActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new HomeSettingsClickListener(activity));
        builder.setNegativeButton("Cancel", new CancelDialogListener(activity));
        builder.show();
    }

    static void openSettings(HomeActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 101 is what onActivityResult watches for.
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result from the settings screen leads to a fresh permission check.
        if (requestCode == 101) {
            checkPermissions();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set here, before the permission check, because setupViews looks up views
        // without inflating one itself.
        setContentView(R.layout.home_layout);
        checkPermissions();
    }

    @Override
    public void onBackPressed() {


        // The hamburger inside the menu is shown only while the menu is open, so clicking it
        // closes the menu instead of leaving.
        if (menuView != null && menuView.findViewById(R.id.guillotine_hamburger).isShown()) {
            menuView.findViewById(R.id.guillotine_hamburger).performClick();
        } else {
            Intent startAppIntent = new Intent(this, AdSplash.class);
            // Exiting passes through AdSplash with is_exit set to true, and this screen then
            // finishes.
            startAppIntent.putExtra("is_exit", true);
            startActivity(startAppIntent);
            finish();
        }
    }


}
