package com.homework.fw.gfz.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.homework.fw.gfz.application.App;

/**
 * Small key/value store on the app's SharedPreferences, reached through App.getContext().
 */
public class SharedPreUtils {
    private static final String NAME = "app_config";
    private static SharedPreUtils instance;

    public static synchronized SharedPreUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreUtils();
        }
        return instance;
    }

    /**
     * Looked up on each use, so a new application context is always honoured.
     */
    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
