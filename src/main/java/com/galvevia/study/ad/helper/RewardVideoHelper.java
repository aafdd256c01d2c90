/*
 * Requests and plays full-screen reward video ads from two SDKs through one shared helper obtained
 * from create(): the com.bytedance openadsdk, used by the Pangolin methods, and com.qq.e, used by
 * the Tencent methods. Each load method builds a request, and its callbacks show the ad as soon as
 * the video is cached, so a caller only starts the flow. The overloads without a listener finish
 * the given Activity on failure. The listener overloads report a close or failure through
 * OnRewardVideoListener.onVideoClose instead. showVideoAd picks the SDK, alternating between the
 * two by a value stored under the key "VIDEO".
 */
package com.galvevia.study.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.galvevia.study.ad.config.TTAdManagerHolder;
import com.galvevia.study.ad.util.AD;
import com.galvevia.study.ad.util.Constants;

/**
 * Per-request state lives in instance fields, so a new load overwrites the ad objects of the
 * previous one. The Pangolin callbacks depend on mttRewardVideoAd being set by the load callback
 * before the cached callback reads it.
 */
public class RewardVideoHelper {
	private String TAG = "RewardVideoHelper";
	private final Context context;
	
	public RewardVideoHelper(Context context) {
		this.context = context;
	}
	
	private static RewardVideoHelper instance;
	
	/**
	 * Double-checked creation of the single shared helper. Only the Context from the first call is
	 * kept, and later calls return the same instance whatever Context they pass.
	 */
	public static RewardVideoHelper create(Context context) {
		if(instance == null) {
			synchronized (RewardVideoHelper.class) {
				if(instance == null) {
					instance = new RewardVideoHelper(context);
				}
			}
		}
		
		return instance;
	}
	
	private TTAdNative mTTAdNative;
	private RewardVideoAD rewardVideoAD;
	
	/**
	 * Pangolin request without a caller callback. A load error, a missing ad at cache time or a
	 * playback error finishes the Activity, while a normal close only logs and leaves the Activity
	 * open.
	 */
	public void loadRewardVideoPangolin(final Activity activity) {
		//step3:创建TTAdNative对象,用于调用广告请求接口
		mTTAdNative = TTAdManagerHolder.get().createAdNative(context);
		//step4:创建广告请求参数AdSlot,具体参数含义参考文档
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Constants.JRTT_VIDEO_ID) //广告位id
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("金币") //奖励的名称
				.setRewardAmount(3)  //奖励的数量
				.setUserID( AD.devceid_id)//用户id,必传参数
				.setOrientation(1)//设置期望视频播放的方向
				.build();
		//step5:请求广告
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e(TAG, "pangolin onError : code = " + code + " message = " + message);
				Toast.makeText(context, "视频加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
				activity.finish();
			}

			//视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
			@Override
			public void onRewardVideoCached() {
				// The ad object arrives in onRewardVideoAdLoad and is shown once, then cleared. A
				// repeated cached callback therefore cannot show it again and falls to the else
				// branch instead.
				if(mttRewardVideoAd != null){
					mttRewardVideoAd.showRewardVideoAd(activity);
					mttRewardVideoAd = null;
				}else{
					Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
					activity.finish();
				}
			}

			//视频广告素材加载到，如title,视频url等，此时视频还在加载中，大概率未缓存完成。
			//开发者可在此回调后，自定义设置mTtRewardVideoAd的视频广告的交互和视频类型的监听等。
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
				//此方法可正常执行，说明广告已经下载成功，具备了展示的条件，相反，如果长时间没有回调或者回调failed，就说明广告下载失败
				Log.e(TAG, "pangolin onRewardVideoAdLoad");
				// Kept in the shared field because onRewardVideoCached receives no ad argument and
				// must read it from here.
				mttRewardVideoAd = ad;
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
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
					}

					//视频播放完成回调
					@Override
					public void onVideoComplete() {
						Log.e(TAG, "pangolin onVideoComplete");
					}

					@Override
					public void onVideoError() {
						Log.e(TAG, "pangolin onVideoError");
						activity.finish();
					}

					//视频播放完成后，奖励验证回调，rewardVerify：是否有效，amount：奖励数量，name：奖励名称
					@Override
					public void onRewardVerify(boolean rewardVerify, int amount, String name) {
						Log.e(TAG, "pangolin onRewardVerify " + "verify:" + rewardVerify + " amount:" + amount +
								" name:" + name);
					}

					@Override
					public void onSkippedVideo() {
						Log.e(TAG, "pangolin onSkippedVideo");
					}
				});
				mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						mHasShowDownloadActive = false;
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						// Logs only the first progress report of a download, and onIdle clears the
						// flag so the next download logs again. The flag is shared by every
						// Pangolin ad this helper loads.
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

	//是否提示过下载, 激励视频
	private boolean mHasShowDownloadActive = false;
	//穿山甲激励视频广告对象
	private TTRewardVideoAd mttRewardVideoAd;

	/**
	 * Tencent request without a caller callback. The ad is shown as soon as its video is cached,
	 * and only an error finishes the Activity.
	 */
	public void loadRewardVideoTencent( final Activity activity) {
		rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_APP_ID", "1", new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				Log.e(TAG, "tencent onADLoad");
			}

			@Override
			public void onVideoCached() {
				Log.e(TAG, "tencent onVideoCached");
				// Reads the shared field rather than a local, so it shows whichever RewardVideoAD
				// the latest Tencent load assigned.
				rewardVideoAD.showAD();
			}

			@Override
			public void onADShow() {
				Log.e(TAG, "tencent onADShow");
			}

			@Override
			public void onADExpose() {
				Log.e(TAG, "tencent onADExpose");
			}

			@Override
			public void onReward() {
				Log.e(TAG, "tencent onReward");
			}

			@Override
			public void onADClick() {
				Log.e(TAG, "tencent onADClick");
			}

			@Override
			public void onVideoComplete() {
				Log.e(TAG, "tencent onVideoComplete");
			}

			@Override
			public void onADClose() {
				Log.e(TAG, "tencent onADClose");
			}

			@Override
			public void onError(AdError e) {
				Log.e(TAG, "tencent onError :" + e.getErrorCode() + " ~ " + e.getErrorMsg());
				activity.finish();
			}
		});
		// The field is assigned before loading starts, so the callbacks above find it set when
		// they run.
		rewardVideoAD.loadAD();
	}

	/**
	 * With videoAdType fixed at 2, only the alternating branch runs. Example: a stored value of 0
	 * or 1 writes 2 and loads Pangolin; the next call reads 2, writes 1 and loads Tencent; the
	 * call after that reads 1 and returns to Pangolin.
	 */
	public void showVideoAd(final Activity activity){
		int videoAdType = 2;
		switch (videoAdType) {
			case 1:
				loadRewardVideoTencent(activity);
				break;
			case 2:
				//腾讯和穿山甲轮流播放
				int flag = AD.getShareValue("VIDEO");
				if (flag == 1 || flag == 0) {//上次为腾讯
					AD.setShareValue("VIDEO", 2);
					loadRewardVideoPangolin(activity);
				} else {//上次为穿山甲
					AD.setShareValue("VIDEO", 1);
					loadRewardVideoTencent(activity);
				}
				break;
			default:
				break;
		}
	}
	/**
	 * Listener variant. With videoAdType fixed at 2 it always loads Pangolin, whose own check may
	 * still report a close at once without making a request. Case 1 holds the same alternation as
	 * the other overload.
	 */
	public void showVideoAd(final Activity activity,final OnRewardVideoListener listener){
		int videoAdType = 2;
		switch (videoAdType) {
			case 1:
				//腾讯和穿山甲轮流播放
				int flag = AD.getShareValue("VIDEO");
				if (flag == 1 || flag == 0) {
					AD.setShareValue("VIDEO", 2);
					loadRewardVideoPangolin(activity,listener);
				} else {
					AD.setShareValue("VIDEO", 1);
					loadRewardVideoTencent(activity,listener);
				}
				break;
			case 2:
				loadRewardVideoPangolin(activity,listener);
				break;
			case 3:
				loadRewardVideoTencent(activity,listener);
				break;
			default:
				break;
		}
	}

	/**
	 * Both onADClose and onError report onVideoClose, so a caller waiting to resume is released on
	 * either outcome. A null listener is allowed and leaves only the log, and the Activity is not
	 * finished by this method.
	 */
	public void loadRewardVideoTencent(final Activity activity, final OnRewardVideoListener listener) {
		rewardVideoAD = new RewardVideoAD(context, "YOUR_GDT_APP_ID", "1", new RewardVideoADListener() {
			@Override
			public void onADLoad() {
				Log.e(TAG, "tencent onADLoad");
			}

			@Override
			public void onVideoCached() {
				Log.e(TAG, "tencent onVideoCached");
				rewardVideoAD.showAD();
			}

			@Override
			public void onADShow() {
				Log.e(TAG, "tencent onADShow");
			}

			@Override
			public void onADExpose() {
				Log.e(TAG, "tencent onADExpose");
			}

			@Override
			public void onReward() {
				Log.e(TAG, "tencent onReward");
			}

			@Override
			public void onADClick() {
				Log.e(TAG, "tencent onADClick");
			}

			@Override
			public void onVideoComplete() {
				Log.e(TAG, "tencent onVideoComplete");
			}

			@Override
			public void onADClose() {
				if(listener!=null){
					listener.onVideoClose();
				}
			}

			@Override
			public void onError(AdError e) {
				Log.e(TAG, "tencent onError :" + e.getErrorCode() + " ~ " + e.getErrorMsg());
				if(listener!=null){
					listener.onVideoClose();
				}
			}
		});
		rewardVideoAD.loadAD();
	}

	public void loadRewardVideoPangolin(final Activity activity, final OnRewardVideoListener listener) {
		// When Constants.AD_JRTT_OFF is false, no request is made and the listener is told of a
		// close at once, so the caller continues as if the ad had played.
		if(!Constants.AD_JRTT_OFF){
			if(listener!=null){
				listener.onVideoClose();
			}
			return;
		}
		TTAdManager ttAdManager = TTAdManagerHolder.get();
		//step2:(可选，强烈建议在合适的时机调用):申请部分权限，如read_phone_state,防止获取不了imei时候，下载类广告没有填充的问题。
		TTAdManagerHolder.get().requestPermissionIfNecessary(context);
		//step3:创建TTAdNative对象,用于调用广告请求接口
		mTTAdNative = ttAdManager.createAdNative(context);
		//step4:创建广告请求参数AdSlot,具体参数含义参考文档
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(Constants.JRTT_VIDEO_ID) //广告位id
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName("金币") //奖励的名称
				.setRewardAmount(3)  //奖励的数量
				.setUserID( AD.devceid_id)//用户id,必传参数
				.setOrientation(1)//设置期望视频播放的方向
				.build();
		//step5:请求广告
		mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.e(TAG, "pangolin onError : code = " + code + " message = " + message);
				if(listener!=null){
					listener.onVideoClose();
				}
			}

			//视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
			@Override
			public void onRewardVideoCached() {
				// Same once-only show as the path without a listener, but a missing ad reports a
				// close to the listener instead of finishing the Activity.
				if(mttRewardVideoAd != null){
					mttRewardVideoAd.showRewardVideoAd(activity);
					mttRewardVideoAd = null;
				}else{
					Toast.makeText(context, "请先加载广告", Toast.LENGTH_SHORT).show();
					if(listener!=null){
						listener.onVideoClose();
					}
				}
			}

			//视频广告素材加载到，如title,视频url等，此时视频还在加载中，大概率未缓存完成。
			//开发者可在此回调后，自定义设置mTtRewardVideoAd的视频广告的交互和视频类型的监听等。
			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				Toast.makeText(context, "加载中，请稍后", Toast.LENGTH_SHORT).show();
				//此方法可正常执行，说明广告已经下载成功，具备了展示的条件，相反，如果长时间没有回调或者回调failed，就说明广告下载失败
				Log.e(TAG, "pangolin onRewardVideoAdLoad");
				mttRewardVideoAd = ad;
				mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					// Set once a playback error has been reported as the close.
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

						// The flag belongs to this listener object, which is created anew for each
						// loaded ad, so an error on one ad never silences the close of the next.
						if(listener!=null && !videoError){
							listener.onVideoClose();
						}
					}

					//视频播放完成回调
					@Override
					public void onVideoComplete() {
						Log.e(TAG, "pangolin onVideoComplete");
					}

					@Override
					public void onVideoError() {
						Log.e(TAG, "pangolin onVideoError");
						videoError = true;
						// A playback error is reported as the close, so the caller resumes as if the
						// ad had ended; the ad's own close then reports nothing.
						if(listener!=null){
							listener.onVideoClose();
						}
					}

					//视频播放完成后，奖励验证回调，rewardVerify：是否有效，amount：奖励数量，name：奖励名称
					@Override
					public void onRewardVerify(boolean rewardVerify, int amount, String name) {
						Log.e(TAG, "pangolin onRewardVerify " + "verify:" + rewardVerify + " amount:" + amount +
								" name:" + name);
					}

					@Override
					public void onSkippedVideo() {
						Log.e(TAG, "pangolin onSkippedVideo");
					}
				});
				mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						mHasShowDownloadActive = false;
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
						// Same first-progress logging as the other Pangolin path. Both paths share
						// mHasShowDownloadActive, so a download from either one sets or resets the
						// same flag.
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

	/**
	 * Single callback the listener overloads use for every end of the flow: a normal close, a load
	 * or playback error, a missing ad at cache time, or an early return from the constant check.
	 */
	public interface OnRewardVideoListener{
		void onVideoClose();
	}

}
