package com.selrivik.video.status.admanage;

/**
 * One app of the splash screen grid. AppClickListener opens the store page of its package name.
 */
public final class AppItem {
    String packageName;
}
