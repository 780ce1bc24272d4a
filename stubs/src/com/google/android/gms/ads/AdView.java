// Stand-in for Google's Mobile Ads SDK (not served): a banner view that shows a plain test banner.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Test banner");
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 121, 107));
    }
}
