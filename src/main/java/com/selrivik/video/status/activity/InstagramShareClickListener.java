/*
 * Share button that sends the saved video to a single package through VideoDetailActivity's shared
 * download state. Without a saved copy, it stores shareTarget 5, starts a VideoDownloadTask only
 * when downloading is false, and shows a wait toast; onPostExecute's branch 5 sends the share
 * after the download. With a saved copy, it wraps localPath in a FileProvider uri and opens a
 * chooser limited to that package.
 */
package com.selrivik.video.status.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class InstagramShareClickListener implements View.OnClickListener {
    private VideoDetailActivity activity;

    InstagramShareClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!this.activity.downloaded) {
            // A second tap during a running download only updates the target, so the task that is
            // already running performs this share.
            this.activity.shareTarget = 5;
            if (!this.activity.downloading) {
                activity.new VideoDownloadTask(this.activity).execute(this.activity.video.getUri());
            }
            Toast.makeText(this.activity.getApplicationContext(), "Please wait untill download", Toast.LENGTH_SHORT).show();
        } else if (this.activity.localPath != null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.setPackage("com.instagram.android");
            Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName(), new File(this.activity.localPath));
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, this.activity.shareText);
            try {
                this.activity.startActivity(Intent.createChooser(shareIntent, "Share this Status"));
            } catch (ActivityNotFoundException e) {
                // This toast appears when no installed app matches the package set on the intent.
                Toast.makeText(this.activity.getApplicationContext(), "App not installed on device!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
