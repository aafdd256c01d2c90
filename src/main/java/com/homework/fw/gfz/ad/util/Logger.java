package com.homework.fw.gfz.ad.util;

import android.util.Log;

import com.homework.fw.gfz.BuildConfig;

/**
 * Debug log that writes only in debug builds.
 */
public class Logger {
    public static void outPut(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
