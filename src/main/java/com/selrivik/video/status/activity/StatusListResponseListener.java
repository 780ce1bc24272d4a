/*
 * Fills VideoListActivity's item list from the status list response and refreshes its adapter. The
 * spinner is hidden before parsing, so it disappears on every outcome. A parse failure shows the
 * unknown-error message, while a reply whose "success" is not "1" leaves the list as it was.
 */
package com.selrivik.video.status.activity;

import android.view.View;

import com.android.volley.Response;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.model.DownloadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class StatusListResponseListener implements Response.Listener<String> {
    private VideoListActivity activity;

    StatusListResponseListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        this.activity.loader.setVisibility(View.GONE);
        try {
            JSONObject respObj = new JSONObject(response);
            if (respObj.has("success") && respObj.optString("success").equals("1")) {
                JSONArray jsonArray = respObj.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    DownloadItem item = new DownloadItem();
                    String datetime = jsonObject.optString("datetime");
                    String downloads = jsonObject.optString("downloads");
                    String id = jsonObject.optString("id");
                    item.setThumbnail(id);
                    String imgurl = jsonObject.optString("imgurl");
                    item.setFilePath(imgurl);
                    String name = jsonObject.optString("name");
                    item.setName(name);
                    String share = jsonObject.optString("share");
                    String tag = jsonObject.optString("tag");
                    item.setDownloadUrl(tag);
                    String videourl = jsonObject.optString("videourl");
                    item.setUri(videourl);
                    String view = jsonObject.optString("view");
                    String status = jsonObject.optString("status");
                    // Real entries carry progress 0, which tells them apart from the inserted
                    // items that carry 1.
                    item.setProgress(0);
                    // Items are appended and never cleared here, so rows already in the list stay
                    // ahead of the new ones.
                    this.activity.items.add(item);

                    // Every third entry is followed by an extra item of type 1
                    if (i % 3 == 0) {
                        item = new DownloadItem();
                        item.setProgress(1);
                        this.activity.items.add(item);
                    }
                }
                // notifyDataSetChanged runs once after the loop, so the list redraws a single
                // time.
                this.activity.statusAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.activity.showError(this.activity.getResources().getString(R.string.e_unknown));
        }
    }
}
