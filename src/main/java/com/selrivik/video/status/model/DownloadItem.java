/*
 * Plain mutable holder for one row of the downloads list. DownloadActivity sets only filePath,
 * name and uri, giving uri the same absolute path as filePath. The thumbnail, downloadUrl and
 * progress fields keep their defaults there, null and 0. No field is validated, so any value, null
 * included, is stored as given.
 */
package com.selrivik.video.status.model;

public final class DownloadItem {

    private String thumbnail;
    private String name;
    private String filePath;
    private String uri;
    private String downloadUrl;
    /**
     * Starts at 0 and has no range check in this class.
     */
    private int progress;


    public final int getProgress() {
        return progress;
    }

    public final void setProgress(final int progress) {
        this.progress = progress;
    }

    public final void setThumbnail(final String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final String getName() {
        return name;
    }

    public final void setFilePath(final String filePath) {
        this.filePath = filePath;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final void setUri(final String uri) {
        this.uri = uri;
    }

    public final String getUri() {
        return uri;
    }

    public final void setDownloadUrl(final String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final String getDownloadUrl() {
        return downloadUrl;
    }

}
