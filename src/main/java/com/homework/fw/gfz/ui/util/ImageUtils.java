package com.homework.fw.gfz.ui.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Bitmap loading for the photo search.
 */
public class ImageUtils {
    /**
     * Longest side a photo is decoded at; larger photos are sampled down.
     */
    private static final int MAX_SIDE = 2048;

    /**
     * Decodes a drawable resource. A drawable that is not a bitmap file is drawn into one.
     */
    public static Bitmap readBitmapFromAsset(Resources res, int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        if (bitmap != null) return bitmap;
        Drawable drawable = res.getDrawable(resId);
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Decodes an image file, sampled down by a power of two while its longer side exceeds
     * MAX_SIDE. Returns null when the file is not a readable image.
     */
    public static Bitmap readBitmapFromFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
