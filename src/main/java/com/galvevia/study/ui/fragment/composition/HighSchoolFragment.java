/*
 * Shows a paged list of compositions for a chosen grade, word count and genre, with ad rows mixed
 * in, under a four-column grid of filter chips. Chip clicks, pull-to-refresh and load-more all go
 * through request, which sends the current page and filter ids to RequestManager along with a
 * refresh flag. That flag comes back in the success or fail callback and decides whether the new
 * rows replace or extend mBaseDate. mBaseDate is the list the row adapter was built on, so every
 * change to it is followed by notifyDataSetChanged.
 */
package com.galvevia.study.ui.fragment.composition;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galvevia.study.R;
import com.galvevia.study.ad.entity.AdType;
import com.galvevia.study.ad.helper.ADHelper;
import com.galvevia.study.ad.helper.RewardVideoHelper;
import com.galvevia.study.ad.util.Logger;
import com.galvevia.study.entity.CompositionKind;
import com.galvevia.study.entity.CompostionList;
import com.galvevia.study.event.LookEvent;
import com.galvevia.study.https.RequestManager;
import com.galvevia.study.https.Urls;
import com.galvevia.study.https.listener.OnCompositionListListener;
import com.galvevia.study.ui.activity.CompositionDetailActivity;
import com.galvevia.study.ui.adapter.CompostionAdapter;
import com.galvevia.study.ui.adapter.CompostionListAdapter;
import com.galvevia.study.ui.adapter.GradleSchoolAdapter;
import com.galvevia.study.ui.base.BaseFragment;
import com.galvevia.study.ui.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 中小学作文库
 */

public class HighSchoolFragment extends BaseFragment implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * The views below are set by the generated binding class and set back to null on unbind, so
     * they can only be used between bind and unbind.
     */
    @BindView(R.id.recycleView_hint)
    RecyclerView mRecycleViewHint;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_control)
    TextView tvControl;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.tv_genre)
    TextView tvGenre;

    /**
     * Paired rotations for the arrow icon: left turns it from 0 to 180 degrees when the grid
     * hides, and right turns it from 180 to 360 when the grid shows; setFillAfter keeps each one
     * at its final angle.
     */
    private Animation rotateAnimationLeft, rotateAnimationRight;
    /**
     * Grades offered in the grid, copied from Urls.Grade indices 7 to 10 in initData.
     */
    private List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    private GradleSchoolAdapter schoolAdapter;
    /**
     * Filter ids sent with every request. gradeBeanId starts as the id at Urls.Grade index 7, and
     * levelId is not changed anywhere in this class, so it is always sent as 0.
     */
    private int gradeBeanId = 0;
    private int wordBeanId = 0;
    private int typeBeanId = 0;
    private int levelId = 0;

    /**
     * One-based page number to request; any filter change or refresh resets it to 1.
     */
    private int page = 1;

    /**
     * Flags passed through request and returned in the callbacks. REFRESH_NO replaces rows without
     * touching the refresh layout, REFRESH_ON_REFRESH replaces them and closes the pull header,
     * and REFRESH_ON_FINISH appends them and closes the load-more footer.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    private CompostionListAdapter mCompostionAdapter;

    /**
     * mBaseDate is the list the row adapter displays, so it is cleared and refilled in place
     * rather than reassigned; mCacheList holds only the latest page plus its ad rows.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();
    /**
     * isDataLoad is true from request until either callback runs, and chip clicks are ignored
     * while it is set. totalPage is the page count from the last success, and 0 before any
     * success.
     */
    private boolean isDataLoad = false;
    private int totalPage = 0;
    /**
     * Next ad type for the alternating branch of the insertion switch; it flips between 1 and 2
     * and carries over between pages.
     */
    private int adFlg = 1;

    private static final  String TAG = HighSchoolFragment.class.getSimpleName();

    public static int ITEMS_PER_AD = 5;//每条广告之间的间隔
    public static int FIRST_AD_POSITION = 1;//第一条广告的位置

    @Override
    protected int getContentId() {
        return R.layout.fragment_high_school;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // RELATIVE_TO_SELF with 0.5f pivots the icon on its own centre.
        rotateAnimationLeft = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());
        rotateAnimationRight = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        // With fewer than eight grades index 7 does not exist, so nothing is requested, the grade
        // grid stays empty and the event bus is not registered.
        if (Urls.Grade==null||Urls.Grade.size()<8){
            return;
        }
        gradeBeanId = Urls.Grade.get(7).getId();
        request(REFRESH_NO);
        // Only indices 7 to 10 are kept, so with exactly eight grades the grid shows one.
        for (int i = 0;i<Urls.Grade.size();i++){
            if (i>6&&i<11){
                CompositionKind.DataBean.GradeBean bean = Urls.Grade.get(i);
                gradeList.add(bean);
            }
        }
        registerEventBus();
    }

    private void request(int refreshFlg) {
        // Marks loading so chip clicks are dropped until a callback clears the flag; the fragment
        // itself is the listener that gets refreshFlg back.
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, refreshFlg, this);
    }

    @Override
    public void onCompositionListSuccess(int refreshFlg, CompostionList compostionList) {
        isDataLoad = false;
        totalPage = compostionList.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> listBeans = compostionList.getData().getList();
        // mCacheList is rebuilt for each response, so ad positions count from the start of this
        // page, not from the start of the whole list.
        mCacheList.clear();
        mCacheList.addAll(listBeans);
        switch (1){
            case 1:
                // Each insert shifts later rows, so ads land at positions 1, 6 and 11 with four
                // items between them. For example, a ten-item page grows to thirteen rows, while a
                // one-item page gets no ad because 1 is not below a size of 1. The loop bound
                // re-reads the growing size, but i < 3 caps the count at three ads.
                for (int i = 0; i<mCacheList.size();i++){
                    if (i<3){
                        int position = FIRST_AD_POSITION + (i*ITEMS_PER_AD);
                        if (position<mCacheList.size()){
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(position,adType);
                        }
                    }
                }
                break;
            case 2:
                // Same three positions, using type-2 ads.
                for (int i = 0; i<mCacheList.size();i++){
                    if (i<3){
                        int position = FIRST_AD_POSITION + (i*ITEMS_PER_AD);
                        if (position<mCacheList.size()){
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(position,adType);
                        }
                    }
                }
                break;
            case 3:
                // Same spacing for up to six ads, alternating between type 1 and type 2 through
                // adFlg.
                for (int i = 0; i<mCacheList.size();i++){
                    if (i<6){
                        int position = FIRST_AD_POSITION + (i*ITEMS_PER_AD);
                        if (position<mCacheList.size()){
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg==1){
                                adFlg = 2;
                            }else {
                                adFlg = 1;
                            }
                            mCacheList.add(position,adType);
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Refresh and first-load results replace the shown rows, while load-more results are
        // appended, so ad spacing restarts inside each appended page.
        if (refreshFlg == REFRESH_ON_REFRESH) {
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);
        }
        if (refreshFlg == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }
        if (refreshFlg == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG,"mBaseDate.size = "+mBaseDate.size());
        }
        mCompostionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompositionListFail(int errorCode, String errorMsg,int refreshFlg) {
        Logger.outPut("debug", "onCompositionListFail " + errorMsg);
        isDataLoad = false;
        // Load-more failures keep the rows already shown, and the list stays visible while it has
        // rows.
        if (refreshFlg == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);
        }
        if (refreshFlg == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;
        }
        // A failed first load or filter change empties the list, so the hint below shows instead
        // of rows from the old filter.
        if (refreshFlg == REFRESH_NO){
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        if (!mBaseDate.isEmpty()) return;
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // Error code 0 is shown as an empty result for these filters, and any other code as no
        // network.
        if (errorCode == 0) {
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        }else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The chip grid is set up before the row list. The row adapter wraps mBaseDate itself,
        // which is why that list is only ever cleared and refilled.
        initRV();
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mCompostionAdapter);
        // A tapped row opens the detail screen with the row's id, name, writer and time as extras.
        mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
            @Override
            public void onClick(CompostionList.DataBean.ListBean listBean) {
                int id = listBean.getId();
                Log.e("debug", "id = " + id);
                Intent intent = new Intent(getContext(), CompositionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", listBean.getName());
                intent.putExtra("writer", listBean.getWriter());
                intent.putExtra("date", listBean.getTime());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initClick() {
        super.initClick();
        // Content is locked during refresh and load-more, so rows cannot be tapped while mBaseDate
        // is being cleared and refilled.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRV() {
        // Four columns, matching the at most four grades kept in gradeList.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(layoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        // Type 1 means grades. The click listener reads position from gradeList, Urls.Word or
        // Urls.Type depending on the type the adapter reports.
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);
        schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int position, int type) {
                // Clicks during a request are dropped, so a filter cannot change between sending a
                // page request and receiving its result.
                if (isDataLoad)
                    return;
                if (type == 1) {
                    CompositionKind.DataBean.GradeBean bean = gradeList.get(position);
                    tvGradle.setText(bean.getName());
                    gradeBeanId = bean.getId();
                    page = 1;
                    // request sends page 1 with REFRESH_NO. autoRefresh then starts the pull
                    // header, whose listener runs onRefresh and requests page 1 again with
                    // REFRESH_ON_REFRESH.
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    CompositionKind.DataBean.WordBean bean = Urls.Word.get(position);
                    tvWords.setText(bean.getName());
                    wordBeanId = bean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                // Type 3 past index 3 saves the genre and page and sends the request only when the
                // rewarded video closes; dismissing the dialog leaves the old genre.
                if (type == 3) {
                    if (position > 3) {
                        CommonDialog dialog = new CommonDialog(getContext(), getActivity(),
                                "解锁更多作文",
                                ()->{
                                    ADHelper.getInstance().showVideoAD(getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                        @Override
                                        public void onVideoClose() {
                                            Logger.outPut(TAG,"请求初中作文");
                                            CompositionKind.DataBean.TypeBean bean = Urls.Type.get(position);
                                            tvGenre.setText(bean.getName());
                                            typeBeanId = bean.getId();
                                            page = 1;
                                            request(REFRESH_NO);
                                            refreshLayout.autoRefresh();
                                        }
                                    });
                                });
                        dialog.show();
                        return;
                    }else {
                        // Genres at positions 0 to 3 apply at once, with the same reset and
                        // request as the other filters.
                        CompositionKind.DataBean.TypeBean bean = Urls.Type.get(position);
                        tvGenre.setText(bean.getName());
                        typeBeanId = bean.getId();
                        page = 1;
                        request(REFRESH_NO);
                        refreshLayout.autoRefresh();
                    }
                }

            }
        });
    }

    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout, R.id.ll_point_layout})
    public void onViewClicked(View view) {
        // The three tab headers switch the grid's data and type and open the grid if it is closed,
        // while the point header toggles it. Opening always plays the 180-to-360 rotation and
        // closing the 0-to-180 one, so the arrow's angle follows the grid's visibility.
        switch (view.getId()) {
            case R.id.ll_iv_gradle_layout:
                schoolAdapter.setType(1);
                schoolAdapter.setGradeBeans(gradeList);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_words_layout:
                schoolAdapter.setType(2);
                // Urls.Word and Urls.Type are passed directly, so positions from the grid index
                // into those same lists in the click listener.
                schoolAdapter.setWordBeans(Urls.Word);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_genre_layout:
                schoolAdapter.setType(3);
                schoolAdapter.setTypeBeans(Urls.Type);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_point_layout:
                if (mRecycleViewHint.getVisibility() == View.VISIBLE) {
                    tvControl.setText("展开");
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint.startAnimation(rotateAnimationLeft);
                } else {
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Load-more is switched off once the last page is passed, so each refresh turns it back
        // on.
        refreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        // Rows are cleared before the request, so the list is empty while loading; if the request
        // then fails, the data hint appears.
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is raised before the check, so once past the end it keeps growing on later pulls
        // until a refresh resets it to 1; a failed page is taken back.
        page++;
        // For example, with totalPage 3 and page 3, the next pull makes page 4, which ends loading
        // with no more data and sends nothing.
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }
    }

    /**
     * Receives LookEvent on the main thread while registered, and only logs its position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        event.getPos();
    }

    private void registerEventBus() {
        // Registration happens only when initData finds enough grades; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }



}
