/*
 * Shows one rewarded video per request, choosing between two ad networks: loadRewardVideoPangolin,
 * which uses TTAdNative, and loadRewardVideoTencent, which uses ExpressRewardVideoAD. showVideoAd
 * picks the first network from AD.AD_SHOW_ORDER, each network's AD flag and a rotation value read
 * through AD.getShareValue and written through AD.setShareValue. It also resets the shared index,
 * so a failure can hand over to the other network once per show. Each loader displays its ad as
 * soon as the video is cached. Shows that end without a fallback (a disabled network, an unknown
 * order, a close or a final error) report through OnRewardVideoListener.onVideoClose.
 */
package com.by.zhangying.adhelper.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.by.zhangying.adhelper.util.AD;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAD;
import com.qq.e.ads.rewardvideo2.ExpressRewardVideoAdListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoHelper {
    private String TAG = "RewardVideoHelper";
    /**
     * Created lazily by create; once it exists, create returns it and ignores the context passed
     * by later callers.
     */
    private static RewardVideoHelper instance;
    /**
     * Used to create the TTAdNative and to show toasts, while the Activity passed to each show is
     * used for display.
     */
    private final Context context;
    /**
     * Holds only the latest ad; onVideoCached shows whatever this field holds when it runs.
     */
    private ExpressRewardVideoAD mRewardVideoAD;
    private TTAdNative mTTAdNative;
    /**
     * Set in onRewardVideoAdLoad and cleared right after showing, so a cache callback that finds
     * it null takes the toast-and-close path.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    private  RewardVideoAD rewardVideoAD;
    //下载进行中的日志只打印一次
    private boolean mHasShowDownloadActive;
    /**
     * Counts loads started in the current show: showVideoAd resets it to 0 and each loader adds
     * one. A first load makes it 1, a fallback makes it 2, and an error seen at 2 closes the show
     * instead of loading again.
     */
    int index = 0;

    /**
     * Single callback telling the caller the show is over, whether an ad played, failed or was
     * never loaded.
     */
    public interface OnRewardVideoListener {
        void onVideoClose();
    }


    /**
     * Public, so callers can also build helpers apart from the shared instance; each has its own
     * index and ad fields.
     */
    public RewardVideoHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation of the shared helper.
     */
    public static RewardVideoHelper create(Context context) {
        if (instance == null) {
            synchronized (RewardVideoHelper.class) {
                if (instance == null) {
                    instance = new RewardVideoHelper(context);
                }
            }
        }
        return instance;
    }

    public void showVideoAd(Activity activity,OnRewardVideoListener listener) {
        //每次展示重新计算加载次数，失败时才能切换到另一家
        index = 0;
        int random;
        // Orders 1, 2 and 5 rotate on the stored VIDEO value and write the next state before
        // loading; 3 and 4 use one network; any other order closes at once.
        switch (AD.AD_SHOW_ORDER){
            case 1://轮循，穿山甲优先
                random = AD.getShareValue("VIDEO");
                // Value 0 (nothing stored yet) or 1 picks Pangolin and stores 2; any other value
                // picks Tencent and stores 1, so successive shows run P, T, P, T.
                if (random == 0 || random == 1) {
                    AD.setShareValue("VIDEO",2);
                    // A network is loaded only when its AD flag is true; otherwise the listener is
                    // closed here with no fallback, since fallback lives only in the error
                    // handlers.
                    if (AD.AD_JRTT_OFF) {
                        loadRewardVideoPangolin(activity,listener);
                    } else {
                        if (listener != null)
                            listener.onVideoClose();
                    }
                } else {
                    AD.setShareValue("VIDEO",1);
                    if (AD.AD_Tencent_OFF) {
                        loadRewardVideoTencent(activity,listener);
                    } else {
                        if (listener != null)
                            listener.onVideoClose();
                    }
                }
                break;
            case 2://轮循，腾讯优先
                random = AD.getShareValue("VIDEO");
                // Mirror of order 1: 0 or 2 picks Tencent and stores 1, anything else picks
                // Pangolin and stores 2, giving T, P, T, P from an empty store.
                if (random == 0 || random == 2) {
                    AD.setShareValue("VIDEO",1);
                    if (AD.AD_Tencent_OFF) {
                        loadRewardVideoTencent(activity,listener);
                    } else {
                        if (listener != null)
                            listener.onVideoClose();
                    }
                } else {
                    AD.setShareValue("VIDEO",2);
                    if (AD.AD_JRTT_OFF) {
                        loadRewardVideoPangolin(activity,listener);
                    } else {
                        if (listener != null)
                            listener.onVideoClose();
                    }
                }
                break;
            case 3://仅穿山甲
                if (AD.AD_JRTT_OFF) {
                    loadRewardVideoPangolin(activity,listener);
                } else {
                    if (listener != null)
                        listener.onVideoClose();
                }
                break;
            case 4://仅腾讯
                if (AD.AD_Tencent_OFF) {
                    loadRewardVideoTencent(activity,listener);
                } else {
                    if (listener != null)
                        listener.onVideoClose();
                }
                break;
            case 5://轮循，穿山甲两次后腾讯一次
                random = AD.getShareValue("VIDEO");
                // Three-state cycle: 0 or 1 stores 3 and loads Pangolin, 3 stores 2 and loads
                // Pangolin again, anything else stores 1 and loads Tencent. From 0 the shows run P
                // (to 3), P (to 2), T (to 1), P (to 3), and so on.
                if (random == 0 || random == 1) {
                    AD.setShareValue("VIDEO",3);
                    if (AD.AD_JRTT_OFF) {
                        loadRewardVideoPangolin(activity,listener);
                    } else {
                        if (listener != null) listener.onVideoClose();
                    }
                } else if (random == 3) {
                    AD.setShareValue("VIDEO",2);
                    if (AD.AD_JRTT_OFF) {
                        loadRewardVideoPangolin(activity,listener);
                    } else {
                        if (listener != null) listener.onVideoClose();
                    }
                } else {
                    AD.setShareValue("VIDEO",1);
                    if (AD.AD_Tencent_OFF) {
                        loadRewardVideoTencent(activity,listener);
                    } else {
                        if (listener != null) listener.onVideoClose();
                    }
                }
                break;
            default:
                if (listener != null) listener.onVideoClose();
                break;
        }
    }


    public void loadRewardVideoTencent(Activity activity,final OnRewardVideoListener listener) {
        // Counts this load toward the per-show fallback limit checked in onError.
        index++;

        // Releases the previous ad before the field is overwritten.
        if (mRewardVideoAD != null) {
            mRewardVideoAD.destroy();
        }
        // The anonymous listener captures this call's activity and listener, so the show and any
        // fallback use the caller's arguments.
        mRewardVideoAD = new ExpressRewardVideoAD(activity, AD.TENCENT_REWARD_VIDEO_ID, new ExpressRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "onAdLoaded-- 广告拉取成功");
            }
            @Override
            public void onVideoCached() {
                Log.i(TAG, "onVideoCached: ");
                // Display is triggered by caching, not by onAdLoaded, so the video is shown only
                // once it is ready to play.
                mRewardVideoAD.showAD(activity);
            }
            @Override
            public void onShow() {
                Log.i(TAG, "onShow: ");
            }
            @Override
            public void onExpose() {
                Log.i(TAG, "onExpose: ");
            }
            @Override
            public void onReward(Map<String, Object> map) {
                // The reward is only logged; nothing is granted or passed to the listener.
                Object transId = map.get("transId");
                Log.i(TAG, "onReward " + transId);
            }

            @Override
            public void onClick() {
                Log.i(TAG, "onClick: ");
            }

            @Override
            public void onVideoComplete() {
                Log.i(TAG, "onVideoComplete: ");
            }

            @Override
            public void onClose() {
                Log.i(TAG, "onClose: ");
                if (listener != null) listener.onVideoClose();
            }

            @Override
            public void onError(AdError adError) {
                // In orders 1, 2 and 5, a first-attempt failure (index 1) falls back to
                // loadRewardVideoPangolin when its flag is true. If this load was itself the
                // fallback (index 2) or the order is any other value, the show ends with
                // onVideoClose; the error is logged after either branch.
                if (AD.AD_SHOW_ORDER == 1 || AD.AD_SHOW_ORDER == 2 || AD.AD_SHOW_ORDER == 5) {
                    if (index < 2) {
                        if (AD.AD_JRTT_OFF) {
                            loadRewardVideoPangolin(activity,listener);
                        } else {
                            if (listener != null) listener.onVideoClose();
                        }
                       
                    } else {
                        if (listener != null) listener.onVideoClose();
                    }
                } else {
                    if (listener != null) listener.onVideoClose();
                }
                Log.i(TAG, "onError: code = " + adError.getErrorCode() + " msg = " + adError.getErrorMsg());
            }
        });
        // The field is assigned before loading starts, so callbacks that read mRewardVideoAD refer
        // to this ad.
        mRewardVideoAD.loadAD();
    }

    public void loadRewardVideoPangolin(Activity activity, final OnRewardVideoListener listener) {
        index++;

        // A fresh TTAdNative is created from the helper's stored context on each load.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
        // Requests a portrait rewarded video for the configured code id, tagged with the device id
        // from AD.
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(AD.JRTT_REWARD_VIDEO_ID)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID(AD.devceid_id)
                //竖屏
                .setOrientation(1)
                .build();
        //加载广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            /**
             * 广告缓存
             */
            @Override
            public void onRewardVideoCached() {
                // Relies on onRewardVideoAdLoad having stored the ad first; if the cache callback
                // finds no stored ad, the user sees a toast and the show ends.
                if (mttRewardVideoAd != null) {
                    Log.e(TAG, "pangolin onRewardVideoCached");
                    mttRewardVideoAd.showRewardVideoAd(activity);
                    mttRewardVideoAd = null;
                } else {
                    Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
                    if (listener != null) listener.onVideoClose();
                }

            }

            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "pangolin onError : code = " + code + " message = " + message);

                // Same fallback rule as the Tencent onError, run the other way: a first-attempt
                // failure in orders 1, 2 or 5 tries loadRewardVideoTencent once, and anything else
                // closes.
                if (AD.AD_SHOW_ORDER == 1 || AD.AD_SHOW_ORDER == 2 || AD.AD_SHOW_ORDER == 5) {
                    if (index < 2) {
                        if (AD.AD_Tencent_OFF) {
                            loadRewardVideoTencent(activity,listener);
                        } else {
                            if (listener != null) listener.onVideoClose();
                        }
                    } else {
                        if (listener != null) listener.onVideoClose();
                    }
                } else {
                    if (listener != null) listener.onVideoClose();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
                Log.e(TAG, "pangolin onRewardVideoAdLoad");
                // The ad and its listeners are set up here, before onRewardVideoCached shows it.
                mttRewardVideoAd = ad;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    /** Set once a playback error has ended this show, so the later close ends nothing. */
                    boolean videoError;

                    @Override
                    public void onAdShow() {
                        Log.e(TAG, "pangolin onAdShow");


                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e(TAG, "pangolin onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e(TAG, "pangolin onAdClose");
                        // A normal close after playback ends the show; completion and skip
                        // callbacks only log and leave that to this close.
                        if (listener != null && !videoError) {
                            listener.onVideoClose();
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e(TAG, "pangolin onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "pangolin onVideoError");
                        videoError = true;

                        // A playback error after loading is handled like a load error, including
                        // the single fallback to Tencent; the ad's close that follows ends nothing.
                        if (AD.AD_SHOW_ORDER == 1 || AD.AD_SHOW_ORDER == 2 || AD.AD_SHOW_ORDER == 5) {
                            // index is shared with the load path, so a playback error on an ad
                            // that was itself the fallback (index 2) closes rather than loading
                            // Tencent again.
                            if (index < 2) {
                                if (AD.AD_Tencent_OFF) {
                                    loadRewardVideoTencent(activity,listener);
                                } else {
                                    if (listener != null) listener.onVideoClose();
                                }
                            } else {
                                if (listener != null) listener.onVideoClose();
                            }
                        } else {
                            if (listener != null) listener.onVideoClose();
                        }
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        // The verification result is only logged; no reward reaches the listener.
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "Callback --> " + logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "pangolin onSkippedVideo");
                    }

                });
                // Download callbacks only log or update the flag and never end the show.
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Clearing the flag on idle lets the next download log its first progress
                        // once more.
                        mHasShowDownloadActive = false;

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        // Progress arrives repeatedly; the instance-wide flag limits logging to
                        // the first call until onIdle resets it, and it is shared by every ad this
                        // helper loads.
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            Log.e(TAG, "pangolin onDownloadActive");
                        }

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "pangolin onDownloadPaused");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e(TAG, "pangolin onDownloadFailed");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e(TAG, "pangolin onDownloadFinished");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e(TAG, "pangolin onInstalled");
                    }
                });
            }
        });
    }
}
