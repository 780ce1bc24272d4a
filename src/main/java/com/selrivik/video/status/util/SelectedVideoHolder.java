/*
 * One static slot, shared across the process; each write replaces the video the next detail screen
 * shows.
 */
package com.selrivik.video.status.util;

import com.selrivik.video.status.model.DownloadItem;

/**
 * Hands the tapped video to VideoDetailActivity; the intents that open it carry no extras.
 */
public final class SelectedVideoHolder {

    public static DownloadItem selectedVideo;
}
