// Stand-in for Google's Mobile Ads SDK (not served): the SDK start call, amy.a().a(context, appId),
// which records the id it was started with.
package com.google.android.gms.internal;

import android.content.Context;

public class amy {

    private static final amy INSTANCE = new amy();

    /** The app id of the last start, for tests to read. */
    public static String startedAppId;

    public static amy a() {
        return INSTANCE;
    }

    public void a(Context context, String appId) {
        startedAppId = appId;
    }
}
