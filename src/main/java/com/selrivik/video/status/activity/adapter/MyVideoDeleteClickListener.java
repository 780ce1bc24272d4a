/*
 * Delete icon handler that asks MyVideoAdapter to show its confirmation dialog for the row index
 * captured when the row was bound.
 */
package com.selrivik.video.status.activity.adapter;

import android.view.View;

final class MyVideoDeleteClickListener implements View.OnClickListener {

    MyVideoDeleteClickListener(MyVideoAdapter videoadapter, int i) {
        adapter = videoadapter;
        position = i;
    }

    @Override
    public final void onClick(View v) {
        adapter.showDeleteConfirmation(position);
    }

    private MyVideoAdapter adapter;
    private int position;

}
