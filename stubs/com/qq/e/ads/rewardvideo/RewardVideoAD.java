// Stand-in for the Tencent ad SDK's older RewardVideoAD: only named as a field type by the app.
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}
