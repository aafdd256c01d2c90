// Stand-in for the ad helper library's TTAdManagerHolder: hands out the one Pangolin ad manager.
package com.by.zhangying.adhelper.util;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {
    private static final TTAdManager MANAGER = new TTAdManager();

    public static TTAdManager get() {
        return MANAGER;
    }
}
