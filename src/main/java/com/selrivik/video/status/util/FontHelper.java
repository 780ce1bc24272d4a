/*
 * Replaces one of Typeface's static defaults by reflection with a font read from the app's assets.
 */
package com.selrivik.video.status.util;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public final class FontHelper {

    /**
     * Loads the font asset at assetPath into Typeface's static field of the given name, e.g.
     * "SERIF", so text in that family uses it.
     */
    public static void overrideFont(Context context, String staticTypefaceFieldName, String assetPath) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            // The field is static, so null stands for the instance. A bad path or field name ends
            // in the catch, and the default is left unchanged.
            field.set(null, typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
