/*
 * Static connectivity checks. isConnected asks getActiveNetworkInfo for the active network and
 * treats both no network and a network not yet connected as offline.
 */
package com.selrivik.video.status.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkHelper {

    /**
     * Private, so the class cannot be instantiated.
     */
    private NetworkHelper() {
    }

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }
}
