package com.homework.fw.gfz.ad.util;

import android.content.Context;

import com.homework.fw.gfz.BuildConfig;

import java.util.Calendar;

/**
 * Date parts, screen size and version helpers.
 */
public class Tool {
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-based month (January is 1).
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The version shown to the user, e.g. "V1.2" (a String, so setText does not take it for a
     * resource id).
     */
    public static String getVersionCode(Context context) {
        return "V" + BuildConfig.VERSION_NAME;
    }
}
