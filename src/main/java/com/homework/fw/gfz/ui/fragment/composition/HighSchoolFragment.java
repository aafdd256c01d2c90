/*
 * Shows a paged, filterable list of compositions for a set of grades, with ad items mixed into the
 * rows. A pick in the mRecycleViewHint grid sets the grade, word-count or genre id and calls
 * request, which passes the page, the filter ids and a refresh state to RequestManager with this
 * fragment as listener. onCompositionListSuccess inserts AdType objects into the page and then
 * replaces or extends mBaseDate, the list given to the adapter; onCompositionListFail rolls back
 * and shows a hint when no rows are left. Pull-to-refresh restarts at page 1, load more steps page
 * up to totalPage, and isDataLoad blocks filter picks while a request runs.
 */
package com.homework.fw.gfz.ui.fragment.composition;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.entity.AdType;
import com.homework.fw.gfz.ad.util.Constants;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.entity.CompostionList;
import com.homework.fw.gfz.event.LookEvent;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.https.listener.OnCompositionListListener;
import com.homework.fw.gfz.ui.activity.CompositionDetailActivity;
import com.homework.fw.gfz.ui.adapter.CompostionAdapter;
import com.homework.fw.gfz.ui.adapter.CompostionListAdapter;
import com.homework.fw.gfz.ui.adapter.GradleSchoolAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;
import com.homework.fw.gfz.ui.dialog.CommonDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HighSchoolFragment extends BaseFragment implements
        OnCompositionListListener, OnRefreshListener, OnLoadMoreListener {
    static final String TAG = HighSchoolFragment.class.getSimpleName();
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.tv_words)
    TextView tvWords;
    @BindView(R.id.tv_genre)
    TextView tvGenre;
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

    private CompostionListAdapter mCompostionAdapter;
    private GradleSchoolAdapter schoolAdapter;
    List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    /**
     * Filter ids sent with every request; the word and genre ids start at 0, and initData sets the
     * grade id from the grade at index 7.
     */
    int gradeBeanId = 0;
    int wordBeanId = 0;
    int typeBeanId = 0;
    private int levelId = 0;
    /**
     * One-based page number sent with each request.
     */
    int page = 1;
    /**
     * Refresh states are passed to request and handed back to the callbacks, whose switches match
     * them by the literals 0, 1 and 2: 0 is a fresh load, 1 a pull-to-refresh and 2 a load more.
     */
    int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;

    /**
     * mBaseDate is the list given to the adapter in initWidget. mCacheList holds only the latest
     * page while ad items are inserted into it, before it is copied into mBaseDate.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();
    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;
    /**
     * True from request until either callback runs; filter picks are ignored in the meantime.
     */
    boolean isDataLoad = false;
    private int totalPage = 0;
    /**
     * The first ad goes at index 1 of a page and later ones ITEMS_PER_AD positions apart, counting
     * the ads already inserted.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    /**
     * Type of the next ad in show order 1; it alternates between 1 and 2 and carries over from one
     * page to the next.
     */
    private int adFlg = 1;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Rotations of the arrow icon: left turns it from 0 to 180 degrees when the grid
        // collapses, and right turns it from 180 to 360 when the grid expands. setFillAfter keeps
        // the icon at the end angle after the 200 ms run.
        rotateAnimationLeft = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());
        rotateAnimationRight = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        // Fewer than eight grades means index 7 is missing; the fragment then stays empty and
        // has no EventBus registration.
        if (Urls.Grade == null) return;
        if (Urls.Grade != null && Urls.Grade.size() < 8) return;
        // The first grade of this level is the default filter, and the first page is requested
        // before the grade list is built.
        gradeBeanId = Urls.Grade.get(7).getId();
        request(REFRESH_NO);
        // grades 7..10 belong to this school level
        for (int i = 0; i < Urls.Grade.size(); i++) {
            if (i <= 6 || i >= 11) continue;
            CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
            gradeList.add(gradeBean);
        }

        registerEventBus();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_high_school;
    }

    /**
     * Marks a load in progress and starts it; the refresh state comes back to the callback and
     * decides how the result is merged.
     */
    final void request(int refreshState) {
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, refreshState, this);
    }

    @Override
    public void onCompositionListSuccess(int refreshState, CompostionList resultList) {
        isDataLoad = false;
        // totalPage is updated from each response and is the bound that onLoadMore checks.
        totalPage = resultList.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> list = resultList.getData().getList();
        mCacheList.clear();
        mCacheList.addAll(list);
        // Ads are inserted into the page before it is merged. For order 1 with 12 rows, ads go in
        // at 1, 6 and 11 as the list grows to 13, 14 and then 15; the next position, 16, is past
        // size 15. The page therefore starts with one row and an ad, then has four rows between
        // ads. Order 1 allows up to six ads of alternating type, orders 3 and 4 allow up to three
        // of type 1 or type 2, and order 2 or any other value adds none.
        switch (Constants.AD_SHOW_ORDER) {
            case 1:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        int adPosition = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (adPosition < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            } else {
                                adFlg = 1;
                            }

                            mCacheList.add(adPosition, adType);
                        }
                    }
                }
                break;
            case 2:
                break;
            case 3:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int adPosition = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (adPosition < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(adPosition, adType);
                        }
                    }
                }
                break;
            case 4:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int adPosition = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (adPosition < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(adPosition, adType);
                        }
                    }
                }
                break;
        }

        // A fresh load (0) or a refresh (1) replaces the shown rows, and a load more (2) appends
        // them; for the latter two the refresh layout's spinner is stopped with success.
        switch (refreshState) {
            case 0:
                mBaseDate.clear();
                mBaseDate.addAll(mCacheList);
                Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size());
                break;
            case 2:
                refreshLayout.finishLoadMore(true);
                mBaseDate.addAll(mCacheList);
                break;
            case 1:
                mBaseDate.clear();
                refreshLayout.finishRefresh(true);
                mBaseDate.addAll(mCacheList);
                break;
        }


        // One full notify follows any merge, since rows may be replaced or appended and may
        // include ads.
        mCompostionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompositionListFail(int errCode, String errMsg, int refreshState) {
        Logger.outPut("debug", "onCompositionListFail " + errMsg);
        isDataLoad = false;
        // A failed load more or refresh keeps the rows already shown, and the list stays visible
        // while it has rows.
        switch (refreshState) {
            case 0:
                // A fresh load that fails leaves no rows, so the hint below is shown.
                mBaseDate.clear();
                mCompostionAdapter.notifyDataSetChanged();
                break;
            case 2:
                refreshLayout.finishLoadMore(false);
                page--;
                break;
            case 1:
                refreshLayout.finishRefresh(false);
                break;
        }
        if (!mBaseDate.isEmpty()) return;

        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        // Error code 0 gets the no-data image and message; any other code gets the no-network
        // image and message.
        switch (errCode) {
            case 0:
                ivDataHint.setImageResource(R.drawable.no_data);
                tvDataHint.setText("该年级暂未收录此类文章");
                break;
            default:
                ivDataHint.setImageResource(R.drawable.no_net);
                tvDataHint.setText("暂无网络");
                break;
        }

    }


    @Override
    protected void initWidget(Bundle rootView) {
        super.initWidget(rootView);
        initRV();
        // The adapter is given mBaseDate, and the callbacks update the list through that field and
        // notifyDataSetChanged.
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mCompostionAdapter);
        // Tapping a composition opens CompositionDetailActivity with its id, name, writer and
        // time, passed as extras named id, name, writer and date.
        mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
            @Override
            public void onClick(CompostionList.DataBean.ListBean bean) {
                int id = bean.getId();
                Log.e("debug", "id = " + id);
                Intent intent = new Intent(getContext(), CompositionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", bean.getName());
                intent.putExtra("writer", bean.getWriter());
                intent.putExtra("date", bean.getTime());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void initClick() {
        super.initClick();
        // Content does not take touches while a refresh or load more runs; this fragment handles
        // both through onRefresh and onLoadMore.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

    }

    private void initRV() {
        // The filter grid has four columns. Type 1 lists grades, type 2 word counts and type 3
        // genres, matching the type numbers that onViewClicked sets and this listener checks.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(gridLayoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);
        schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, int type) {
                // A pick made during a request is dropped, so the filter ids do not change under a
                // pending load.
                if (HighSchoolFragment.this.isDataLoad) return;
                // pos indexes whichever list the adapter shows for this type: gradeList, Urls.Word
                // or Urls.Type. Each pick resets page to 1, requests a fresh load and also starts
                // the refresh layout's auto refresh.
                if (type == 1) {
                    CompositionKind.DataBean.GradeBean selectBean = gradeList.get(pos);
                    tvGradle.setText(selectBean.getName());
                    gradeBeanId = selectBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    CompositionKind.DataBean.WordBean wordBean = Urls.Word.get(pos);
                    tvWords.setText(wordBean.getName());
                    wordBeanId = wordBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 3) {
                    // Genres past index 3 need a rewarded video; the genre id and the label are
                    // changed and the list reloaded only when the video closes.
                    if (pos > 3) {
                        // The dialog's action shows the rewarded video; pos is captured so the
                        // choice can be applied when the video closes.
                        CommonDialog dialog = new CommonDialog(getContext(), getActivity(),
                                "看视频解锁更多作文", () -> ADHelper.getInstance().showVideoAD((AppCompatActivity) getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                            @Override
                            public void onVideoClose() {
                                Logger.outPut(TAG, "请求初中作文");
                                CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                                tvGenre.setText(typeBean.getName());
                                typeBeanId = typeBean.getId();
                                page = 1;
                                request(REFRESH_NO);
                                refreshLayout.autoRefresh();
                            }
                        }));
                        dialog.show();
                    } else {
                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                        tvGenre.setText(typeBean.getName());
                        typeBeanId = typeBean.getId();
                        page = 1;
                        request(REFRESH_NO);
                        refreshLayout.autoRefresh();
                    }
                }
            }
        });
    }


    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout,
            R.id.ll_genre_layout, R.id.ll_point_layout})
    public void onViewClicked(View view) {
        // The first three containers load the matching list into the shared grid and open the grid
        // if it is hidden. The fourth toggles the grid, turning the arrow and swapping the label
        // text.
        switch (view.getId()) {

            case R.id.ll_iv_gradle_layout:
                //年级
                schoolAdapter.setType(1);
                schoolAdapter.setGradeBeans(gradeList);
                schoolAdapter.notifyDataSetChanged();
                // The arrow turns only when the grid was hidden, so it stays in step with the
                // grid's visibility.
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    tvControl.setText("收缩");
                    ivPoint.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_words_layout:
                //字数
                schoolAdapter.setType(2);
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
                //体裁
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
                //点击
                if (mRecycleViewHint.getVisibility() == View.VISIBLE) {
                    tvControl.setText("展开");
                    // Collapsing uses GONE, so the grid frees its space; the three filter
                    // containers test for anything other than VISIBLE and reopen it.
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
    public void onRefresh(RefreshLayout refreshLayout) {
        // Auto load more is turned back on here because onLoadMore switches it off after the last
        // page. Clearing and notifying first empties the list while the new page 1 loads.
        refreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised even when it passes totalPage; onRefresh and every filter change set it
        // back to 1, and a failed page is taken back.
        page++;
        // With totalPage 3 and page 3 shown, page becomes 4, no request is made and the footer
        // shows that there is no more data.
        if (page > totalPage) {
            // 将不会再次触发加载更多事件
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            request(REFRESH_ON_FINISH);
        }
    }



    /**
     * Receives LookEvent on the main thread while the fragment is registered in initData, and logs
     * the event position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        event.getPos();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Unregisters from EventBus when the fragment is destroyed, matching the registration at the
     * end of initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }


}
