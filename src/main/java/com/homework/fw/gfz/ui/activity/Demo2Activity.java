/*
 * Fills a scrolling list with placeholder composition entries and mixes ad entries in among them.
 * initBaseData builds fifty named items in mCacheList, inserts AdType markers as
 * Constants.AD_SHOW_ORDER selects, and copies the result into mBaseDate, which the adapter shares
 * as its data list. Each load-more gesture builds another fifty items with ad markers, appends
 * them to the same list and notifies the adapter. The adapter turns every AdType marker into an ad
 * slot filled by ADHelper and every other entry into a text row.
 */
package com.homework.fw.gfz.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.util.TTAdManagerHolder;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.entity.AdType;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.ad.util.Tool;
import com.homework.fw.gfz.entity.CompostionList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class Demo2Activity extends AppCompatActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Ad slots are computed as FIRST_AD_POSITION + ITEMS_PER_AD * i, giving indexes 1, 6, 11 and
     * so on for i = 0, 1, 2.
     */
    public static int FIRST_AD_POSITION = 1;
    //广告间隔条数
    public static int ITEMS_PER_AD = 5;
    RecyclerView recycler;
    ImageView ivDataHint;
    TextView tvDataHint;
    LinearLayout llDataHint;
    SmartRefreshLayout refreshLayout;

    private MyAdapter myAdapter;
    private TTAdNative mTTAdNative;
    //正常list实际个数
    private int LIST_ITEM_COUNT = 50;
    //基础数据
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    /**
     * Scratch list for the batch being built; it is cleared and refilled on load more, and only
     * its contents are copied into mBaseDate.
     */
    private ArrayList<Object> mCacheList = new ArrayList<>();
    private int mJtrrAdWidth;
    private int mJtrrAdHeight;
    //交替插入的广告类型
    private int adFlg = 1;
    private String TAG = Demo2Activity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo2);
        ButterKnife.bind(this);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        // Screen width converted from pixels to dp; the ad height is left at 0.
        mJtrrAdWidth = Tool.px2dip(this, Tool.getScreenWidth(this));
        mJtrrAdHeight = 0;

        llDataHint.setVisibility(View.INVISIBLE);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        initBaseData();
        initListView();
    }

    private void initBaseData() {//添加基础数据
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean listBean = new CompostionList.DataBean.ListBean();
            listBean.setName("基础数据 " + i);
            mCacheList.add(listBean);
        }

        // Any value other than 1, 3 or 4 leaves mBaseDate empty, so the list starts with no rows.
        switch (Constants.AD_SHOW_ORDER) {
            case 1:
                //混合广告：两种广告交替插入
                for (int i = 0, len = mCacheList.size(); i < len; i++) {
                    // len is read once before inserting, so the loop bounds do not grow with the
                    // inserted ads; at most six ads go in.
                    if (i >= 6) {
                        break;
                    }
                    // Each insert shifts later items, so with slots 1, 6, 11, 16, 21, 26 the list
                    // becomes item 0, ad, items 1 to 4, ad, items 5 to 8, ad and so on, leaving
                    // four normal items between ads.
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < len) {
                        Logger.outPut("debug", "position = " + position);
                        AdType adType = new AdType();
                        // Alternates the marker type 1, 2, 1, 2 so the two ad layouts take turns.
                        adType.setType(adFlg);
                        if (adFlg == 1) {
                            adFlg = 2;
                        } else {
                            adFlg = 1;
                        }
                        mCacheList.add(position, adType);
                    }
                }
                mBaseDate.addAll(mCacheList);
                break;
            case 3:
                //今日头条广告
                AdType adType = new AdType();
                adType.setType(1);
                for (int i = 0, len = mCacheList.size(); i < len; i++) {
                    if (i >= 3) {
                        break;
                    }
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < len) {
                        Logger.outPut("debug", "position = " + position);
                        mCacheList.add(position, adType);
                    }
                }
                mBaseDate.addAll(mCacheList);
                break;
            case 4:
                //腾讯广告
                AdType tencentAdType = new AdType();
                tencentAdType.setType(2);
                for (int i = 0, len = mCacheList.size(); i < len; i++) {
                    if (i >= 3) {
                        break;
                    }
                    int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                    if (position < len) {
                        Logger.outPut("debug", "position = " + position);
                        mCacheList.add(position, tencentAdType);
                    }
                }
                mBaseDate.addAll(mCacheList);
                break;
            // Here the fifty items stay in mCacheList and nothing is copied to mBaseDate.
            default:
                break;
        }
    }

    private void initListView() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter keeps a reference to mBaseDate, so later addAll calls on it show up after
        // notifyDataSetChanged.
        myAdapter = new MyAdapter(this, mBaseDate);
        recycler.setAdapter(myAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the pull-to-refresh at once; the list data is left unchanged.
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //加载新数据
        initNextDataTencent();
    }


    private void initNextDataTencent() {
        // Clearing the scratch list first keeps the previous batch from being appended a second
        // time.
        mCacheList.clear();
        //更新下50条正常数据
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean listBean = new CompostionList.DataBean.ListBean();
            // The offset is always LIST_ITEM_COUNT, so every batch is named 50 to 99.
            listBean.setName("基础数据 " + (i + LIST_ITEM_COUNT));
            mCacheList.add(listBean);
        }
        //添加广告
        AdType adType = new AdType();
        adType.setType(2);
        // Same slot pattern as initial loading: type 2 markers at 1, 6 and 11 of the fifty-item
        // batch, indexes relative to the batch before it is appended.
        for (int i = 0, len = mCacheList.size(); i < len; i++) {
            if (i >= 3) {
                break;
            }
            int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
            if (position < len) {
                Logger.outPut("debug", "position = " + position);
                mCacheList.add(position, adType);
            }
        }
        // Appends to the end of the shared list, then refreshes the whole adapter and ends the
        // footer's loading state.
        mBaseDate.addAll(mCacheList);
        myAdapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore(true);
    }

    //加载下一页数据，插入穿山甲广告
    private void initNextDataJrtt() {
        mCacheList.clear();
        //更新下50条正常数据
        for (int i = 0; i < LIST_ITEM_COUNT; i++) {
            CompostionList.DataBean.ListBean listBean = new CompostionList.DataBean.ListBean();
            listBean.setName("基础数据 " + (i + LIST_ITEM_COUNT));
            mCacheList.add(listBean);
        }
        //添加广告
        AdType adType = new AdType();
        adType.setType(1);
        for (int i = 0, len = mCacheList.size(); i < len; i++) {
            if (i >= 3) {
                break;
            }
            int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
            if (position < len) {
                Logger.outPut("debug", "position = " + position);
                mCacheList.add(position, adType);
            }
        }
        mBaseDate.addAll(mCacheList);
        myAdapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore(true);
    }

    /**
     * Holds the activity's shared list and maps each entry to one of three row kinds; the context
     * has to be an AppCompatActivity because onBindViewHolder casts it for ADHelper.
     */
    class MyAdapter extends RecyclerView.Adapter {
        static final int TYPE_DATA = 0;
        static final int TYPE_AD_JRTT = 1;
        static final int TYPE_AD_TENTCENT = 2;

        private static final int FOOTER_VIEW_COUNT = 1;
        private ArrayList<Object> mData;
        private Context context;


        public MyAdapter(Context context, ArrayList<Object> mData) {
            this.context = context;
            this.mData = mData;
        }


        @Override
        public int getItemViewType(int position) {
            // An AdType with type 1 maps to TYPE_AD_JRTT and any other type value to
            // TYPE_AD_TENTCENT, so only the three handled view types are ever returned.
            Object o = mData.get(position);
            if (o instanceof AdType) {
                AdType adType = (AdType) o;
                if (adType.getType() == TYPE_AD_JRTT) {
                    return TYPE_AD_JRTT;
                } else {
                    return TYPE_AD_TENTCENT;
                }
            } else {
                return TYPE_DATA;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            // Left null only for a type not produced by getItemViewType.
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                case TYPE_DATA://默认集合数据item
                    holder = new NormalViewHolder(LayoutInflater.from(context).inflate(
                            R.layout.item_compostion, viewGroup, false));
                    break;
                case TYPE_AD_JRTT://今日头条广告
                    holder = new AdJRTTViewHolder(LayoutInflater.from(context).inflate(
                            R.layout.item_express_ad, viewGroup, false));
                    break;
                case TYPE_AD_TENTCENT://腾讯广告
                    holder = new AdTencentViewHolder(LayoutInflater.from(context).inflate(
                            R.layout.item_express_ad, viewGroup, false));

                    break;
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof AdJRTTViewHolder) {
                AdJRTTViewHolder holder = (AdJRTTViewHolder) viewHolder;
                // Both ad holders make the same call, placing an info ad into their
                // express_ad_container frame at each bind.
                ADHelper.getInstance().showInfoAD((AppCompatActivity) context, holder.mAdLayout, 0);
            }
            if (viewHolder instanceof NormalViewHolder) {
                NormalViewHolder holder = (NormalViewHolder) viewHolder;
                // Safe to cast because getItemViewType returns TYPE_DATA only for entries that are
                // not AdType, and the list contains only ListBean and AdType entries.
                CompostionList.DataBean.ListBean bean = (CompostionList.DataBean.ListBean) mData.get(position);
                holder.mTvName.setText(bean.getName());
            }
            if (viewHolder instanceof AdTencentViewHolder) {
                AdTencentViewHolder holder = (AdTencentViewHolder) viewHolder;
                ADHelper.getInstance().showInfoAD((AppCompatActivity) context, holder.mAdLayout, 0);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty rather than failing.
            return mData == null ? 0 : mData.size();
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView mTvName;

            public NormalViewHolder(View itemView) {
                super(itemView);
                mTvName = itemView.findViewById(R.id.tv_name);
            }
        }

        private class AdJRTTViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mAdLayout;

            public AdJRTTViewHolder(View itemView) {
                super(itemView);
                mAdLayout = itemView.findViewById(R.id.express_ad_container);
            }
        }

        private class AdTencentViewHolder extends RecyclerView.ViewHolder {
            private FrameLayout mAdLayout;

            public AdTencentViewHolder(View itemView) {
                super(itemView);
                mAdLayout = itemView.findViewById(R.id.express_ad_container);
            }
        }


    }

}
