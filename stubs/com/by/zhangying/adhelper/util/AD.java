// Stand-in for the ad helper library's AD: the ad settings ADHelper.init hands over (network
// switches, show order, device id, slot ids) and small stored values such as the "VIDEO" rotation
// step, kept in SharedPreferences once ADHelper.init has given a context, in memory before that.
package com.by.zhangying.adhelper.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class AD {
    public static boolean AD_JRTT_OFF;
    public static boolean AD_Tencent_OFF;
    public static int AD_SHOW_ORDER;
    public static String devceid_id;
    public static String JRTT_REWARD_VIDEO_ID = "";
    public static String TENCENT_REWARD_VIDEO_ID = "";
    /** The application context, set by ADHelper.init. */
    public static Context context;

    private static final Map<String, Integer> memory = new HashMap<>();

    public static int getShareValue(String key) {
        if (context == null) {
            Integer value = memory.get(key);
            return value == null ? 0 : value;
        }
        return context.getSharedPreferences("adhelper", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void setShareValue(String key, int value) {
        if (context == null) {
            memory.put(key, value);
        } else {
            context.getSharedPreferences("adhelper", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }
}
