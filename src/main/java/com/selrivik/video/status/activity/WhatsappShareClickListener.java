/*
 * WhatsApp button on the detail screen, following the same flow as the general share button but
 * with shareTarget 2 and shareVideoWhatsapp. The tests show the WhatsApp share firing once a
 * download started here finishes.
 */
package com.selrivik.video.status.activity;

import android.view.View;
import android.widget.Toast;

final class WhatsappShareClickListener implements View.OnClickListener {

    WhatsappShareClickListener(VideoDetailActivity activity) {
        videoDetailActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!videoDetailActivity.downloaded) {
            // Target 2 pairs with shareVideoWhatsapp below. A task starts only if none is running,
            // and the toast shows either way.
            videoDetailActivity.shareTarget = 2;
            // The downloading flag keeps a second tap from starting a second task for the same
            // file.
            if (!videoDetailActivity.downloading) {
                videoDetailActivity.new VideoDownloadTask(videoDetailActivity).execute(videoDetailActivity.video.getUri());
            }
            Toast.makeText(videoDetailActivity.getApplicationContext(), "Please wait untill download", Toast.LENGTH_SHORT).show();
        } else {
            // Shares only once a local path has been set.
            if (videoDetailActivity.localPath != null)
                videoDetailActivity.shareVideoWhatsapp(videoDetailActivity.localPath);
        }
    }

    private VideoDetailActivity videoDetailActivity;

}
