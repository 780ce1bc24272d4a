/*
 * Row model for the home list. Page rows (viewType 0) get category id, page and title when built,
 * and an image url once their response arrives. Ad rows (viewType 1) set only viewType, so their
 * other fields stay null.
 */
package com.selrivik.video.status.model;

public final class StatusItem {

    private String categoryId, imageUrl;
    private String title;
    private String page;
    /**
     * Defaults to 0, so an item is a page row unless setViewType says otherwise.
     */
    private int viewType = 0;

    public final String getImageUrl() {

        return imageUrl;
    }

    public final void setViewType(final int viewType) {
        this.viewType = viewType;
    }

    public final void setImageUrl(final String url) {
        this.imageUrl = url;
    }

    public final String getCategoryId() {
        return categoryId;
    }

    public final void setCategoryId(final String catId) {
        this.categoryId = catId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(final String title) {
        this.title = title;
    }

    public final String getPage() {
        return page;
    }

    public final void setPage(final String page) {
        this.page = page;
    }

    public final int getViewType() {
        return viewType;
    }

}
