// Stand-in for the ad helper library's ADHelper. Ad services are not rebuilt here: the splash
// reports at once (posted) that it is done, the feed and banner calls leave their containers
// empty, and the rewarded video goes through the app's RewardVideoHelper, whose SDK loads all
// fail so that it ends in onVideoClose.
package com.by.zhangying.adhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.by.zhangying.adhelper.util.AD;

public class ADHelper {
    private static final ADHelper INSTANCE = new ADHelper();

    /** Told once when the splash ad is over. */
    public interface OnCoopenListener {
        void onCoopenClose();
    }

    /** Works whether or not init has run; before init every ad is off. */
    public static ADHelper getInstance() {
        return INSTANCE;
    }

    /** jrttOn and tencentOn are true when that network may show ads. */
    public static void init(Context context, boolean jrttOn, boolean tencentOn, int showOrder, String deviceId) {
        AD.context = context.getApplicationContext();
        AD.AD_JRTT_OFF = jrttOn;
        AD.AD_Tencent_OFF = tencentOn;
        AD.AD_SHOW_ORDER = showOrder;
        AD.devceid_id = deviceId;
    }

    public void showCoopenAD(Activity activity, OnCoopenListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCoopenClose);
    }

    /** No feed ad to give: the container is left empty. The activity may be null. */
    public void showInfoAD(AppCompatActivity activity, FrameLayout container, int margin) {
    }

    /** No feed ad to give: the container is left empty. The activity may be null. */
    public void showLeftInfoAD(AppCompatActivity activity, FrameLayout container, int margin) {
    }

    /** No banner to give: the container is left empty. */
    public void showBannerAD(Activity activity, FrameLayout container) {
    }

    public void showVideoAD(Activity activity, RewardVideoHelper.OnRewardVideoListener listener) {
        RewardVideoHelper.create(activity.getApplicationContext()).showVideoAd(activity, listener);
    }
}
