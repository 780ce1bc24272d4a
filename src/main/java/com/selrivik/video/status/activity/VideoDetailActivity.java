/*
 * Detail screen for the video held in SelectedVideoHolder.selectedVideo: it plays the stream,
 * loads related videos, and saves the file in a folder named after the app so that the file can be
 * shared. Downloads run in the inner VideoDownloadTask, which writes localPath and downloaded and
 * then finishes whatever share shareTarget records. The share listeners read the same fields: with
 * a saved copy they share at once; otherwise they set shareTarget and start a download unless
 * downloading is already true.
 */
package com.selrivik.video.status.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.facebook.ads.NativeAd;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.activity.adapter.VideoCardAdapter;
import com.selrivik.video.status.model.DownloadItem;
import com.selrivik.video.status.util.SelectedVideoHolder;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class VideoDetailActivity extends AppCompatActivity {

    /**
     * Set in onCreate from SelectedVideoHolder; it must be non-null before this screen opens,
     * because its name, uri, file path, download url and thumbnail are read at once.
     */
    DownloadItem video;
    private RecyclerView relatedRecycler;
    VideoCardAdapter relatedAdapter;
    /**
     * Filled by RelatedListResponseListener; onCreate replaces this list before building the
     * adapter, so the adapter and the listener share the new list.
     */
    ArrayList<DownloadItem> relatedVideos = new ArrayList<>();
    private ImageView saveButton;
    private TextView titleView;
    NativeAd nativeAd;

    private File storageDir;
    /**
     * True once a copy exists on disk, either found in onCreate or written by VideoDownloadTask;
     * every share listener branches on it.
     */
    boolean downloaded = false;
    /**
     * Absolute path of the saved copy; it is set before the copy starts, so it can name a file
     * that is still being written until downloaded turns true.
     */
    String localPath = null;

    private CircleProgressBar progressBar;
    /**
     * Text sent with every share; onCreate replaces the placeholder with a store address built
     * from the package name.
     */
    String shareText = "Link";
    /**
     * The share to finish when a download completes: 1 is the chooser in shareMedia, 2 is
     * shareVideoWhatsapp, and 3, 4 and 5 are set by FacebookShareClickListener,
     * MessengerShareClickListener and InstagramShareClickListener; -1 means none. A later tap
     * overwrites an earlier one, so only the last request runs.
     */
    int shareTarget = -1;
    /**
     * True while a VideoDownloadTask is running, so the share listeners do not start a second one.
     */
    boolean downloading = false;

    @Override
    public void onBackPressed() {
        // When backPress returns true, the player has taken the press, so the activity stays open.
        if (!JZVideoPlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the window is
        // set up first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.video_detail_layout);

        nativeAd = new NativeAd(this, getString(R.string.fbnative_ad_id));
        nativeAd.setAdListener(new VideoDetailAdListener(this));
        nativeAd.loadAd();

        shareText = "http://play.google.com/store/apps/details?id=" + getPackageName();

        video = SelectedVideoHolder.selectedVideo;
        progressBar = findViewById(R.id.line_progress);

        titleView = findViewById(R.id.tv_cat_title);
        saveButton = findViewById(R.id.iv_save);

        titleView.setText(video.getName());

        // The folder is the app name under external storage; its files are named after the video
        // name plus .mp4, the same name VideoDownloadTask writes.
        String root = Environment.getExternalStorageDirectory().toString();
        storageDir = new File(root + "/" + getResources().getString(R.string.app_name));
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }

        // listFiles returns null when the folder cannot be read, hence the null check below.
        File[] allFiles = storageDir.listFiles();

        // An already saved copy of this video is reused instead of downloading again
        if (allFiles != null) {
            for (File file : allFiles) {
                // A match sets downloaded and localPath, so share taps go straight to sharing, and
                // the save button shows the check icon in place of the progress bar.
                if (file.getName().equals(video.getName()+".mp4")) {
                    saveButton.setImageResource(R.drawable.ic_check_24dp);
                    saveButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    localPath = file.getAbsolutePath();

                    downloaded = true;
                }
            }
        }

        JZVideoPlayerStandard videoPlayer = findViewById(R.id.videoplayer);

        String path = video.getUri();
        Map<String, String> map = new LinkedHashMap<>();
        // The player takes a map of labelled urls; the stream url is the only entry, and index 0
        // selects it.
        map.put("URL_KEY_DEFAULT", path);
        videoPlayer.setUp(new Object[]{map}, 0, JZVideoPlayer.SCREEN_WINDOW_NORMAL);


        // getFilePath is where the response listeners store imgurl, and it supplies the player's
        // preview image here.
        Glide.with(this)
                .load(video.getFilePath())
                .placeholder(R.color.black)
                .crossFade()
                .into(videoPlayer.thumbImageView);

        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        findViewById(R.id.iv_back).setOnClickListener(new VideoDetailCloseListener(this));
        saveButton.setOnClickListener(new VideoDetailDownloadListener(this));

        relatedRecycler = findViewById(R.id.my_recycler_view);
        relatedRecycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        relatedRecycler.setLayoutManager(layoutManager);

        relatedVideos = new ArrayList<>();
        relatedAdapter = new VideoCardAdapter(getApplicationContext(), relatedVideos);
        relatedRecycler.setAdapter(relatedAdapter);

        RequestQueue requestQueue = ((MyApp) getApplication()).getRequestQueue();
        // The format receives the encoded download url (the tag field) and then the thumbnail (the
        // id field), as RelatedListResponseListener stores them; Uri.encode keeps spaces and
        // symbols in the tag from breaking the url.
        String requestUrl = String.format(getString(R.string.REQUEST_RELATEDLIST), Uri.encode(video.getDownloadUrl()), video.getThumbnail());

        StringRequest stringRequest = new StringRequest(Request.Method.GET
                , requestUrl
                , new RelatedListResponseListener(this)
                , new VideoDetailErrorListener(this));

        requestQueue.add(stringRequest);

        // Each share button gets its own listener, and all of them read downloaded, downloading
        // and localPath from this activity.
        findViewById(R.id.share).setOnClickListener(new VideoDetailShareClickListener(this));
        findViewById(R.id.share_whatsapp).setOnClickListener(new WhatsappShareClickListener(this));
        findViewById(R.id.share_fb).setOnClickListener(new FacebookShareClickListener(this));
        findViewById(R.id.share_messanger).setOnClickListener(new MessengerShareClickListener(this));
        findViewById(R.id.share_instaragram).setOnClickListener(new InstagramShareClickListener(this));
    }

    /**
     * Shares the saved video at mediaPath through a chooser.
     */
    void shareMedia(String mediaPath) {
        String type = "video/*";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(type);
        File media = new File(mediaPath);
        // The FileProvider authority is the package name, which must equal the authority the
        // manifest declares for the provider; a file outside the provider's configured paths makes
        // getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), media);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(share, "Share this Status"));
    }

    /**
     * Shares the saved video at mediaPath with WhatsApp, or toasts when it is missing.
     */
    void shareVideoWhatsapp(String mediaPath) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.setPackage("com.whatsapp");
        File media = new File(mediaPath);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName(), media);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        try {
            startActivity(Intent.createChooser(shareIntent, "Share this Status"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "App not installed on device!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback when the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * Downloads the video file into storageDir in the background and reports percent progress,
     * then shares according to shareTarget on the main thread.
     */
    final class VideoDownloadTask extends AsyncTask<String, Integer, String> {
        private VideoDetailActivity activity;
        /**
         * Held weakly so that onPostExecute can tell whether the activity was destroyed or is
         * finishing, and then skip all UI work.
         */
        private final WeakReference<VideoDetailActivity> activityRef;

        public VideoDownloadTask(VideoDetailActivity activity) {
            this.activity = VideoDetailActivity.this;
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            saveButton.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);

            // Set on the main thread before doInBackground starts, so a second tap during the
            // download sees it at once.
            downloading = true;
        }

        @Override
        protected final String doInBackground(String... sUrl) {
            try {
                URL url = new URL(sUrl[0]);
                URLConnection connection = url.openConnection();
                // This first connection only supplies the content length; the bytes come from a
                // second stream opened by openStream below.
                connection.connect();

                // getContentLength returns -1 when the server sends no length.
                int fileLength = connection.getContentLength();

                File target = new File(storageDir.getAbsolutePath(), video.getName() + ".mp4");
                String baseDir = storageDir.getCanonicalPath() + File.separator;
                // Canonical paths resolve any .. in the video name, so a name that would land
                // outside storageDir is rejected before anything is written.
                if (!target.getCanonicalPath().startsWith(baseDir)) {
                    throw new IOException("Invalid file name: " + video.getName());
                }
                // Set before copying so that the catch block knows which partial file to delete.
                localPath = target.getAbsolutePath();
                long total = 0;
                // Both streams are closed whether the copy ends or fails.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(localPath)) {

                    byte data[] = new byte[1024];
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;

                        // total is a long, so total * 100 stays exact before the division. For
                        // example, 512000 of 2048000 bytes gives 25. An unknown length (-1)
                        // publishes no progress.
                        if (fileLength > 0) {
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        output.write(data, 0, count);
                    }
                    output.flush();
                }

                // Any non-null value marks success; onPostExecute uses localPath, not this result.
                return storageDir.getAbsolutePath();

            } catch (Exception e) {
                // Every failure ends here and yields null, including a rejected file name. A
                // partial copy is deleted, so a later open does not take it for a saved video.
                if (localPath != null) {
                    new File(localPath).delete();
                }
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected final void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is the percent passed to publishProgress, from 0 to 100.
            progressBar.setProgress(progress[0]);
        }

        @Override
        protected final void onPostExecute(String result) {
            super.onPostExecute(result);
            // Once the activity is gone or finishing, nothing is touched, so no view update or
            // share starts on a dead screen.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }
            // Cleared before the result check, so after a failure a share tap can start a new
            // download.
            downloading = false;

            if (result != null) {
                saveButton.setImageResource(R.drawable.ic_check_24dp);
                saveButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);

                downloaded = true;

                // Finish the share the user asked for before the download started
                if (shareTarget == 1) {
                    // localPath, not result, names the file to share; doInBackground set it before
                    // copying.
                    shareMedia(localPath);
                } else if (shareTarget == 2) {
                    shareVideoWhatsapp(localPath);
                } else if (shareTarget == 3) {
                    // Branches 3 to 5 build the same intent as the matching share listeners and
                    // differ only in the package name.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setPackage("com.facebook.katana");
                    File media = new File(localPath);
                    Uri uri = FileProvider.getUriForFile(activity, getApplicationContext().getPackageName(), media);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share this Status"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "App not installed on device!", Toast.LENGTH_SHORT).show();
                    }
                } else if (shareTarget == 4) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setPackage("com.facebook.orca");
                    File media = new File(localPath);
                    Uri uri = FileProvider.getUriForFile(activity, getApplicationContext().getPackageName(), media);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share this Status"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "App not installed on device!", Toast.LENGTH_SHORT).show();
                    }
                } else if (shareTarget == 5) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/*");
                    shareIntent.setPackage("com.instagram.android");
                    File media = new File(localPath);
                    Uri uri = FileProvider.getUriForFile(activity, getApplicationContext().getPackageName(), media);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);

                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    try {
                        startActivity(Intent.createChooser(shareIntent, "Share this Status"));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(), "App not installed on device!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // On failure the save button comes back so the user can try again; downloaded
                // stays false and shareTarget keeps its value, so the next successful download
                // still finishes that share.
                saveButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
