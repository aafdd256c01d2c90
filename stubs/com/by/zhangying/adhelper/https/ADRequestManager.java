// Stand-in for the ad helper library's ADRequestManager, which asks the ad operator's server
// whether each ad network is switched on. That server is not rebuilt: each request answers
// "on" (code 1) once, posted to the main thread.
package com.by.zhangying.adhelper.https;

import android.os.Handler;
import android.os.Looper;

import com.by.zhangying.adhelper.https.listener.OnOFFListener;
import com.by.zhangying.adhelper.https.listener.OnTencentOFFListener;

public class ADRequestManager {
    private static final ADRequestManager INSTANCE = new ADRequestManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ADRequestManager getInstance() {
        return INSTANCE;
    }

    public void requestOFF(OnOFFListener listener, String appId) {
        mainHandler.post(() -> listener.onOffSuccess(1));
    }

    public void requestTencentOFF(OnTencentOFFListener listener, String appId) {
        mainHandler.post(() -> listener.onTencentOffSuccess(1));
    }
}
