/*
 * Shows a vertical list of 50 plain text items with native express ads mixed into it. onCreate
 * binds the views and sets a linear layout manager. initDate then fills mNormalDataList, passes it
 * and mAdViewPositionMap to CustomAdapter, and starts an ad load. When the ads arrive, each one
 * gets a list position that is stored in the shared map and handed to the adapter. Closing an ad
 * looks up its position in the same map to remove it, and onDestroy releases every loaded ad view.
 */
package com.galvevia.study.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.galvevia.study.R;
import com.galvevia.study.ui.adapter.CustomAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdActivity extends AppCompatActivity {

    private static final String TAG = "AdActivity";
    /**
     * 广告的总数量
     */
    public static final int AD_COUNT = 10;


    //存放无广告的数据
    private List<NormalItem> mNormalDataList = new ArrayList<>();
    //存放NativeExpressADView
    private List<NativeExpressADView> mAdViewList;
    //存放NativeExpressADView的位置
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<>();

    private CustomAdapter mAdapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;


    /**
     * 两个广告之间的数据量
     */
    public static int ITEMS_PER_AD = 4;
    /**
     * 普通数据的数量
     */
    public static final int MAX_ITEMS = 50;
    /**
     * 第一个广告位于多少位，下标从0开始
     */
    public static int FIRST_AD_POSITION = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);


        initDate();
    }

    private void initDate() {
        for (int i = 0; i < MAX_ITEMS; i++) {
            mNormalDataList.add(new NormalItem("第一条" + i + " 数据"));
        }
        // The adapter is created and attached before the ad load starts, so mAdapter already
        // exists when onADLoaded uses it without a null check.
        mAdapter = new CustomAdapter(mNormalDataList, mAdViewPositionMap);
        recyclerView.setAdapter(mAdapter);
        //初始化广告
        initNativeExpressAD();
    }

    /**
     * 加载广告数据,默认的回调方式
     */
    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        // Only the loaded ad views are kept, in mAdViewList; the manager itself stays local to
        // this method.
        NativeExpressAD mADManager = new NativeExpressAD(this, adSize, "YOUR_APP_ID",
                "", new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> list) {//当广告加载成功时的回调
                // Kept so onDestroy can release each view later.
                mAdViewList = list;
                for (int i = 0; i < mAdViewList.size(); i++) {
                    // With FIRST_AD_POSITION 1 and ITEMS_PER_AD 4, ad i goes to 1 + 4i: 1, 5, 9
                    // and so on up to 37 for i = 9. All of these are below 50, so all ten ads are
                    // placed; with a shorter list, the later ads would be skipped.
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < mNormalDataList.size()) {
                        NativeExpressADView ad = mAdViewList.get(i);
                        ad.getBoundData().getAdPatternType();
                        mAdViewPositionMap.put(ad, position); // 把每个广告在列表中的位置记录下来
                        mAdapter.addADViewToPosition(position, mAdViewList.get(i));
                        Log.d(TAG, i + ": eCPM = " + ad.getBoundData().getECPM() + " , " + "eCPMLevel = "
                                + ad.getBoundData().getECPMLevel() + " , videoDuration = "
                                + ad.getBoundData().getVideoDuration());
                    }
                }
                //刷新数据
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {//当广告渲染失败时的回调
                Log.i(TAG, "onRenderFail: " + nativeExpressADView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {//当广告渲染成功时的回调

                Log.i(TAG, "onRenderSuccess: " + nativeExpressADView.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {//当广告曝光时的回调
                Log.i(TAG, "onADExposure: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) { //当点击广告时的回调
                Log.i(TAG, "onADClicked: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) { //当点击关闭广告时的回调
                Log.i(TAG, "onADClosed: " + nativeExpressADView.toString());
                if (mAdapter != null) {
                    // Uses the position recorded in onADLoaded for this view.
                    int removedPosition = mAdViewPositionMap.get(nativeExpressADView);
                    // 从列表中移除该广告view
                    mAdapter.removeADView(removedPosition, nativeExpressADView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {// 用户将要离开应用程序时的回调
                Log.i(TAG, "onADLeftApplication: " + nativeExpressADView.toString());
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADOpenOverlay: " + nativeExpressADView.toString());
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADCloseOverlay");
            }

            @Override
            public void onNoAD(AdError adError) {
                // No ads means nothing is added, and the list shows only the plain items.
                Log.i(
                        TAG,
                        String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(),
                                adError.getErrorMsg()));
            }
        });

        VideoOption vOption = new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build();
        mADManager.setVideoOption(vOption); // 如果广告样式支持视频，此设置才生效

        // Results arrive through the listener above: onADLoaded with views, or onNoAD.
        mADManager.loadAD(AD_COUNT);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放加载到的广告
        if (mAdViewList != null) {
            for (NativeExpressADView view : mAdViewList) {
                view.destroy();
            }
        }
    }

    /**
     * 普通数据
     */
    public class NormalItem {
        private String title;

        public NormalItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
