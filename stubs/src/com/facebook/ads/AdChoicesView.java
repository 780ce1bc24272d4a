// Stand-in for Facebook's Audience Network SDK (not served): the small ad-choices badge.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdChoicesView extends TextView {

    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
        setText("Ad");
        setBackgroundColor(Color.LTGRAY);
    }
}
