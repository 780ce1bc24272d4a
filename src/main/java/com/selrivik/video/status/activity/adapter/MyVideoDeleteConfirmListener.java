/*
 * Yes-button action of the delete dialog: it deletes the file at the stored row's URI and, only if
 * that succeeds, removes the row and refreshes the list.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.DialogInterface;

import java.io.File;

final class MyVideoDeleteConfirmListener implements DialogInterface.OnClickListener {

    MyVideoDeleteConfirmListener(MyVideoAdapter videoadapter, int pos) {
        adapter = videoadapter;
        position = pos;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String mediaPath = adapter.videos.get(position).getUri();
        // If delete returns false, the list is left unchanged and nothing is shown.
        if (new File(mediaPath).delete()) {
            adapter.videos.remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private MyVideoAdapter adapter;
    private int position;

}
