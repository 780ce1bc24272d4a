package com.selrivik.video.status.admanage;

/**
 * Has no fields. AppListAdapter and AppClickListener only hold references to it.
 */
public final class AppItem {
}
