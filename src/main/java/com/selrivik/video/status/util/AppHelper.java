/*
 * One call creates the folder named by app_name under external storage; the home test checks that
 * this folder exists after the home screen opens.
 */
package com.selrivik.video.status.util;

import android.app.Activity;
import android.os.Environment;

import com.selrivik.sad.emotional.video.status.R;

import java.io.File;

public final class AppHelper {

    /**
     * Makes the app folder, <external storage>/<app_name>, where videos are saved and listed.
     */
    public static void prepare(Activity activity) {
        new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).mkdirs();
    }
}
