/*
 * Parses the related-videos response for VideoDetailActivity and appends one DownloadItem per
 * entry to relatedVideos. It then refreshes the adapter and shows the related row. Nothing changes
 * on screen unless "success" is the string "1", and a malformed body is only logged through
 * printStackTrace.
 */
package com.selrivik.video.status.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.selrivik.sad.emotional.video.status.R;
import com.selrivik.video.status.model.DownloadItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RelatedListResponseListener implements Response.Listener<String> {
    private VideoDetailActivity activity;

    RelatedListResponseListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        try {
            Log.v("data", response);
            JSONObject respObj = new JSONObject(response);
            // optString also turns a numeric 1 into "1", so either form passes; any other value
            // leaves the list and the row untouched.
            if (respObj.has("success") && respObj.optString("success").equals("1")) {
                JSONArray jsonArray = respObj.optJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jsonObject = jsonArray.optJSONObject(i);

                    DownloadItem item = new DownloadItem();
                    String datetime = jsonObject.optString("datetime");
                    String downloads = jsonObject.optString("downloads");
                    String id = jsonObject.optString("id");
                    // Fields are stored under the setters as they stand: id goes to setThumbnail,
                    // imgurl to setFilePath, tag to setDownloadUrl and videourl to setUri.
                    // VideoDetailActivity later reads these for the related request, the preview
                    // image and playback.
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
                    this.activity.relatedVideos.add(item);
                }
                ((TextView) this.activity.findViewById(R.id.tv_related)).setText("Related");
                this.activity.relatedAdapter.notifyDataSetChanged();
                // The row appears only after data has arrived.
                this.activity.findViewById(R.id.ll_related_view).setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
