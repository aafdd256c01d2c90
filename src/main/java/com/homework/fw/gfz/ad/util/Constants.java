package com.homework.fw.gfz.ad.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.homework.fw.gfz.BuildConfig;
import com.homework.fw.gfz.application.App;

/**
 * App-wide keys and ad settings. The two switches are set at startup from the switch requests:
 * true means that provider's ads are on.
 */
public class Constants {
    /**
     * SharedPreferences key; true once the first run has finished.
     */
    public static final String IS_FIRST_START = "is_first_start";
    public static boolean AD_JRTT_OFF = false;
    public static boolean AD_Tencent_OFF = false;
    public static final int AD_SHOW_ORDER = BuildConfig.AD_SHOW_ORDER;
    public static final String Tencent_INFO_FLOW_ID = BuildConfig.Tencent_INFO_FLOW_ID;

    /**
     * Device id handed to the ad helper: the Android id, or "" when none can be read.
     */
    public static String getID() {
        Context context = App.getContext();
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? "" : id;
    }
}
