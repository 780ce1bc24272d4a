/*
 * Runs the splash and exit screen shown around the app. onCreate goes full screen, starts loading
 * a native ad and fades in the icon and name. It also starts the start button blinking and sets up
 * a 3-column grid of apps. The intent extra is_exit chooses whether the screen opens on the exit
 * panel or on the start button. SplashAdListener and the click listeners share state through the
 * package-private fields. adLoaded records whether an ad replaced the app info panel, and
 * exitInfo, appInfo and startButton are toggled by back, yes, no and start.
 */
package com.selrivik.video.status.admanage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.selrivik.sad.emotional.video.status.R;

import java.util.ArrayList;

public class AdSplash extends AppCompatActivity {

    private RecyclerView appRecyclerView;
    private AppListAdapter appAdapter;
    View nativeAdUnit;
    private Button noButton, yesButton, rateButton;
    private ArrayList<AppItem> apps = new ArrayList<>();
    /**
     * Set by SplashAdListener: true after a load, false after an error.
     */
    boolean adLoaded = false;
    View appInfo, exitInfo;
    Button startButton;

    /**
     * Fades the button from opaque to clear over 800 ms and back again, forever, so one full blink
     * takes 1.6 s. The animation runs until clearAnimation is called.
     */
    final void blinkStartButton() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1, 0);
        alphaAnim.setDuration(800);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setRepeatCount(Animation.INFINITE);
        alphaAnim.setRepeatMode(Animation.REVERSE);
        startButton.startAnimation(alphaAnim);
    }


    @Override
    public void onBackPressed() {
        // Back does not leave the screen; it swaps the start button for the exit panel, whose yes
        // button finishes the activity and whose no button restores the start button.
        exitInfo.setVisibility(View.VISIBLE);
        startButton.clearAnimation();
        startButton.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView, or the framework throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adsplash_layout);
        nativeAdUnit = findViewById(R.id.native_ad_unit);
        appInfo = findViewById(R.id.app_info);
        exitInfo = findViewById(R.id.exit_info);
        startButton = findViewById(R.id.start);
        noButton = findViewById(R.id.bt_no);
        yesButton = findViewById(R.id.bt_yes);
        rateButton = findViewById(R.id.bt_rate);

        NativeAd nativeAd = new NativeAd(this, getString(R.string.fbnative_ad_id));
        // The listener is given this same instance so it can ignore callbacks for any other ad.
        nativeAd.setAdListener(new SplashAdListener(this,nativeAd));
        nativeAd.loadAd();

        ImageView iv = findViewById(R.id.icon);
        TextView appname = findViewById(R.id.tv_appname);

        // One animation object is shared by the icon and the name, so both fade in together over 2
        // s.
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(2000);

        iv.startAnimation(fadeIn);
        appname.startAnimation(fadeIn);

        this.blinkStartButton();

        startButton.setOnClickListener(new HomeClickListener(this));
        yesButton.setOnClickListener(new FinishClickListener(this));
        noButton.setOnClickListener(new StartClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));

        appRecyclerView = findViewById(R.id.ad_recyclerview);
        int columns = 3;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, columns);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        appRecyclerView.setLayoutManager(gridLayoutManager);
        // The divider uses the grid's vertical orientation, which draws lines between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(appRecyclerView.getContext(), gridLayoutManager.getOrientation());
        appRecyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter reads the apps list by reference; the list starts empty here.
        appAdapter = new AppListAdapter(this, apps);
        appRecyclerView.setAdapter(appAdapter);

        Intent myIntent = getIntent();
        // is_exit defaults to false, so a launch without the extra shows the start button.
        boolean check = myIntent.getBooleanExtra("is_exit", false);
        if (check) {
            exitInfo.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.GONE);
        } else {

            startButton.setVisibility(View.VISIBLE);
        }

    }
}
