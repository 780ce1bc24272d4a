/*
 * Binds each AppItem to a tile in the splash grid. Every bind clears the name and sets it to
 * scroll as a marquee. It also gives the icon a random opaque colour through Glide and attaches an
 * AppClickListener for that item. Because the colour is drawn again on each bind, a tile that is
 * rebound or recycled can change colour.
 */
package com.selrivik.video.status.admanage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selrivik.sad.emotional.video.status.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AppListAdapter extends RecyclerView.Adapter {

    private List<AppItem> apps = new ArrayList<>();
    Context context;

    public AppListAdapter(Context context, List<AppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View v = li.inflate(R.layout.itemapp_layout, parent, false);
        AppViewHolder holder = new AppViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AppViewHolder appHolder = (AppViewHolder) holder;
        AppItem app = apps.get(position);

        // Clears text left behind by a recycled holder; nothing later in this method sets the
        // name.
        appHolder.name.setText(null);

        appHolder.name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        appHolder.name.setSingleLine(true);
        appHolder.name.setMarqueeRepeatLimit(5);
        // A marquee only scrolls while its view is selected; the repeat limit stops it after 5
        // passes.
        appHolder.name.setSelected(true);
        Random rnd = new Random();
        // nextInt(256) returns 0 to 255, so each channel covers the full range, and alpha 255
        // makes the colour fully opaque.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));


        ColorDrawable drawableColor = new ColorDrawable(color);
        // With a null model Glide has no image to fetch, so the random colour placeholder is what
        // the icon shows.
        Glide.with(context)
                .load((String) null)
                .placeholder(drawableColor)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .crossFade()
                .into(appHolder.icon);


        // A new listener per bind makes a recycled tile open the app now at its position.
        appHolder.itemView.setOnClickListener(new AppClickListener(this, app));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public final class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;

        public AppViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_appname);
            icon = view.findViewById(R.id.iv_icon);
        }

    }
}
