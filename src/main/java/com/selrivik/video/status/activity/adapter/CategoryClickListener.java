/*
 * Category tile click handler. It opens VideoListActivity with the category's page and id as
 * extras, then records a click with AdHelper and asks it to show an ad.
 */
package com.selrivik.video.status.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.selrivik.video.status.activity.VideoListActivity;
import com.selrivik.video.status.model.StatusItem;
import com.selrivik.video.status.util.AdHelper;

final class CategoryClickListener implements View.OnClickListener {

    CategoryClickListener(CategoryAdapter categoryadapter, StatusItem category1) {
        adapter = categoryadapter;
        category = category1;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.context, VideoListActivity.class);
        // The extras are keyed "page" and "id", and the receiving screen has to read the same
        // keys.
        intent.putExtra("page", category.getPage());
        intent.putExtra("id", category.getCategoryId());
        adapter.context.startActivity(intent);
        AdHelper.registerClick();
        AdHelper.showAd(adapter.context);
    }

    private CategoryAdapter adapter;
    private StatusItem category;

}
