// Stand-in for Google's Mobile Ads SDK (not served): the SDK start call, initialize(context, appId),
// which records the id it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** The app id of the last start, for tests to read. */
    public static String startedAppId;

    public static void initialize(Context context, String appId) {
        startedAppId = appId;
    }
}
