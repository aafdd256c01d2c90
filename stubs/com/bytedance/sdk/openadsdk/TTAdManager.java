// Stand-in for the Pangolin SDK's TTAdManager. There is no ad service here: every rewarded-video
// load ends in the listener's onError, posted to the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return (adSlot, listener) -> new Handler(Looper.getMainLooper()).post(
                () -> listener.onError(-1, "no ad available"));
    }
}
