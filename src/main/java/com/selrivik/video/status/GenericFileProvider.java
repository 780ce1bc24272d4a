/*
 * Subclasses the support library's FileProvider without adding or overriding anything.
 */
package com.selrivik.video.status;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
