// Stand-in for Facebook's Audience Network SDK (not served): the ad's cover, a plain colour here.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        setBackgroundColor(NativeAd.TEST_COLOR);
    }
}
