// Stand-in for the circle progress bar library (not served): a determinate progress view that
// shows its progress as a percent.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CircleProgressBar extends TextView {

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setProgress(0);
    }

    public void setProgress(int progress) {
        setText(progress + "%");
    }
}
