/*
 * Called once per activity, this static call routes the hardware volume keys to the media stream
 * rather than the ringer.
 */
package com.selrivik.video.status.util;

import android.app.Activity;
import android.media.AudioManager;

public final class ActivityHelper {

    /**
     * Points the activity's volume keys at the media stream, as the app's screens play video.
     */
    public static void prepare(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
