// Stand-in for the Tencent ad SDK's ExpressRewardVideoAD. There is no ad service here: loadAD()
// ends in the listener's onError, posted to the main thread (unless destroyed before), and there
// is never a video to show.
package com.qq.e.ads.rewardvideo2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class ExpressRewardVideoAD {
    private final ExpressRewardVideoAdListener listener;
    private boolean destroyed;

    public ExpressRewardVideoAD(Context context, String posId, ExpressRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                listener.onError(new AdError(-1, "no ad available"));
            }
        });
    }

    public void showAD(Activity activity) {
    }

    public void destroy() {
        destroyed = true;
    }
}
