/*
 * Shows a vertical RecyclerView of 50 numbered text rows and, when Constants.AD_Tencent_OFF is
 * true, asks the NativeExpressAD SDK for up to 10 feed ads to mix into it. onCreate binds the
 * views and calls initDate, which fills mNormalDataList and builds CustomAdapter around that list
 * and mAdViewPositionMap. When ads arrive, onADLoaded records each ad's slot in the map, hands the
 * ad to the adapter and refreshes the list once. onADClosed reads the slot back from the map to
 * remove that ad, and onDestroy releases every ad view the SDK returned.
 */
package com.homework.fw.gfz.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ui.adapter.CustomAdapter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdActivity extends AppCompatActivity {

    private static final String TAG = AdActivity.class.getSimpleName();

    /**
     * Every ad view the SDK returned, including any that did not fit in the list; kept so
     * onDestroy can release them. Null until onADLoaded runs.
     */
    private List<NativeExpressADView> mAdViewList;
    private CustomAdapter mAdapter;
    private List<NormalItem> mNormalDataList = new ArrayList<>();
    public static final int AD_COUNT = 10; // 加载广告的数量
    /**
     * FIRST_AD_POSITION and ITEMS_PER_AD are not final and are read when onADLoaded runs, so
     * changing them affects where ads from a later load are placed.
     */
    public static int FIRST_AD_POSITION = 1;    // 第一条广告的位置
    public static int ITEMS_PER_AD = 4; // 每间隔4个Item放置一条广告
    public static final int MAX_ITEMS = 50;
    /**
     * Maps each inserted ad view to the list position it was given; handed to CustomAdapter and
     * read back in onADClosed.
     */
    private HashMap<NativeExpressADView, Integer> mAdViewPositionMap = new HashMap<NativeExpressADView, Integer>();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // Binding must happen before recyclerView is used below, otherwise the field is still
        // null.
        ButterKnife.bind(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        initDate();
    }

    /**
     * Plain holder for the title of one placeholder row.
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

    private void initDate() {

        for (int i = 0; i < MAX_ITEMS; i++) {
            mNormalDataList.add(new NormalItem("第一条" + i + " 数据"));
        }

        // The adapter is built before any ad exists, so the map is empty here and is filled later
        // in onADLoaded.
        mAdapter = new CustomAdapter(mNormalDataList, mAdViewPositionMap);


        recyclerView.setAdapter(mAdapter);

        // Ads are requested only when this flag is true; otherwise the list shows just the 50 text
        // rows.
        if (Constants.AD_Tencent_OFF) {
            initNativeExpressAD();
        }
    }

    private void initNativeExpressAD() {
        ADSize adSize = new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT); // 消息流中用AUTO_HEIGHT
        // Of the SDK callbacks below, only onADLoaded and onADClosed change the list; the others
        // only log.
        NativeExpressAD adManager = new NativeExpressAD(this, adSize, "1111567843", Constants.Tencent_INFO_FLOW_ID, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                mAdViewList = adList;
                for (int i = 0; i < mAdViewList.size(); i++) {
                    // Slots are spaced ITEMS_PER_AD apart from FIRST_AD_POSITION: with 1 and 4,
                    // ads go to 1, 5, 9, and the tenth ad (i = 9) to 37, still below 50.
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    // 只在列表范围内插入广告
                    if (position < mNormalDataList.size()) {
                        NativeExpressADView ad = mAdViewList.get(i);
                        ad.getBoundData().getAdPatternType();
                        // The slot is recorded in the map so onADClosed can later find which
                        // position to remove.
                        mAdViewPositionMap.put(ad, position);
                        mAdapter.addADViewToPosition(position, mAdViewList.get(i));
                        Log.d(TAG, i + ": eCPM = " + ad.getBoundData().getECPM() + " , eCPMLevel = " + ad.getBoundData().getECPMLevel()
                                + " , videoDuration = " + ad.getBoundData().getVideoDuration());
                    }
                }
                // One full refresh after all insertions, not one per ad.
                mAdapter.notifyDataSetChanged();
            }


            @Override
            public void onRenderFail(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onRenderFail: " + nativeExpressADView.toString());
            }

            @Override
            public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onRenderSuccess: " + nativeExpressADView.toString());
            }

            @Override
            public void onADExposure(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADExposure: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClicked(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADClicked: " + nativeExpressADView.toString());
            }

            @Override
            public void onADClosed(NativeExpressADView nativeExpressADView) {
                Log.i(TAG, "onADClosed: " + nativeExpressADView.toString());
                // 广告关闭后的回调
                if (mAdapter != null) {
                    // Uses the position recorded for this ad when it was inserted.
                    int removedPosition = mAdViewPositionMap.get(nativeExpressADView);
                    mAdapter.removeADView(removedPosition, nativeExpressADView);
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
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
                // No ads came back; mAdViewList is not set here, so the list keeps only text rows.
                Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                        adError.getErrorCode(), adError.getErrorMsg()));
            }

        });
        // The video option is set on the manager before loadAD requests AD_COUNT ads.
        adManager.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(1)
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        adManager.loadAD(AD_COUNT);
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

}
