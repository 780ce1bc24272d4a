/*
 * Lists the files in a folder named after the app on external storage as a vertical list of
 * DownloadItem rows. onCreate only runs the Dexter check for both storage permissions; setupViews
 * then inflates the layout, loads the banner, sets the toolbar and emptyView, and calls
 * loadDownloads. If permissions are refused, showSettingsDialog can lead to openSettings, which
 * opens the app's system settings with request code 101. onActivityResult repeats the permission
 * check when that screen returns.
 */
package com.selrivik.video.status.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.activity.adapter.MyVideoAdapter;
import com.selrivik.video.status.model.DownloadItem;
import com.selrivik.video.status.util.AdHelper;

import java.io.File;
import java.util.ArrayList;

public class DownloadActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private MyVideoAdapter adapter;
    /**
     * Holds the rows in display order; loadDownloads hands this same list to MyVideoAdapter, so
     * rows added to it appear after notifyDataSetChanged.
     */
    private ArrayList<DownloadItem> downloads = new ArrayList<>();

    /**
     * Assigned in setupViews before loadDownloads runs, because loadDownloads makes it visible
     * when the folder has no files.
     */
    LinearLayout emptyView;

    final void checkPermissions() {
        // onSameThread makes Dexter deliver the listener callbacks on the thread that called
        // check.
        Dexter.withActivity(DownloadActivity.this).withPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
                .withListener(new DownloadPermissionsListener(this))
                .withErrorListener(new DexterErrorListener(this))
                .onSameThread()
                .check();
    }

    // Called once the storage permissions are granted.
    static void setupViews(DownloadActivity activity) {
        activity.setContentView(R.layout.videolist_layout);
        AdHelper.loadBanner(activity.findViewById(R.id.bannerad_view));
        activity.setSupportActionBar(activity.findViewById(R.id.toolbar));
        // Must come before loadDownloads, which uses emptyView in its empty-folder branch.
        activity.emptyView = activity.findViewById(R.id.ll_errorview);
        activity.loadDownloads();
    }

    final void loadDownloads() {

        getSupportActionBar().setTitle("Downloads");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The adapter is built on the still-empty list; the files read below are added to that
        // same list, then shown by the refresh at the end.
        adapter = new MyVideoAdapter(DownloadActivity.this, downloads);

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(DownloadActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        String path = Environment.getExternalStorageDirectory().toString();
        File f = new File(path + "/" + getResources().getString(R.string.app_name));

        // mkdir's result is not checked; if the folder still does not exist, listFiles returns
        // null and the loop below is skipped.
        if (!f.exists()) {
            f.mkdir();
        }
        File[] files = f.listFiles();

        if (files != null) {
            for (File file : files) {
                DownloadItem item = new DownloadItem();
                item.setFilePath(file.getAbsolutePath());
                // Drops the last four characters as the extension, so "clip.mp4" becomes "clip"; a
                // name shorter than four characters throws StringIndexOutOfBoundsException.
                item.setName(file.getName().substring(0, file.getName().length() - 4));
                // The uri field gets the same absolute path as filePath, not a content URI.
                item.setUri(file.getAbsolutePath());
                downloads.add(item);
            }

        }


        // An empty list, whether from no files or a null listing, shows the error view with a
        // retry click listener.
        if (downloads.isEmpty()) {

            TextView view = findViewById(R.id.error_msg);
            view.setText("No downloaded data found!");
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setOnClickListener(new DownloadRetryClickListener(this));

        }

        adapter.notifyDataSetChanged();
    }

    static void showSettingsDialog(DownloadActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DownloadSettingsClickListener(activity));
        builder.setNegativeButton("Cancel", new DownloadDialogDismissListener(activity));
        builder.show();
    }

    static void openSettings(DownloadActivity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // The request code 101 is the value onActivityResult matches to re-check permissions.
        activity.startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Rechecks on any resultCode, because only the permission state matters on return, not the
        // settings screen's result.
        if (requestCode == 101) {
            checkPermissions();
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkPermissions();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow enabled in loadDownloads closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }


}
