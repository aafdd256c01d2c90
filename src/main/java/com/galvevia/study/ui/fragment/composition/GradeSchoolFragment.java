/*
 * Shows a filterable, paged list of compositions. Three selector rows (grade, word count, genre)
 * fill one grid of choices. Picking a choice stores its id, resets page to 1 and calls request,
 * which sends all filter ids plus a mode flag to RequestManager. The reply comes back through
 * onCompositionListSuccess or onCompositionListFail, and the mode there decides whether mBaseDate
 * is replaced or appended to and which refresh-layout animation ends. Pull-to-refresh, load-more
 * and a LookEvent from the EventBus all reuse the same request path, and isDataLoad blocks new
 * filter picks while a reply is pending.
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
 * 年级 layout
 */
public class GradeSchoolFragment extends BaseFragment implements OnCompositionListListener
        , OnRefreshListener, OnLoadMoreListener{

    /**
     * Tag passed to Logger.outPut for this class's log lines.
     */
    private static final String TAG = GradeSchoolFragment.class.getSimpleName();

    /**
     * Index in each page's list where the first ad placeholder goes; it is static and non-final,
     * so a change affects every instance.
     */
    public static int FIRST_AD_POSITION = 1;

    /**
     * Step between ad insertion points; with FIRST_AD_POSITION at 1 the points are 1, 6 and 11.
     */
    public static int ITEMS_PER_AD = 5;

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

    /**
     * Grade choices shown in the grid, filled in initData with at most the first seven entries of
     * Urls.Grade.
     */
    private List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();

    private GradleSchoolAdapter schoolAdapter;

    private Animation rotateAnimationLeft;

    private Animation rotateAnimationRight;

    private CompostionListAdapter mCompostionAdapter;

    /**
     * Filter ids sent with every request, 0 until a choice is made, except gradeBeanId, which
     * initData sets to the first grade; levelId is never changed in this class and is always sent
     * as 0.
     */
    private int gradeBeanId = 0;
    private int wordBeanId = 0;
    private int typeBeanId = 0;
    private int levelId = 0;
    /**
     * Page number of the next request: set to 1 by any filter change or refresh and raised by
     * onLoadMore.
     */
    private int page = 1;

    /**
     * Mode flags passed through request and handed back by the listener callbacks: REFRESH_NO
     * replaces the list quietly, REFRESH_ON_REFRESH replaces it and ends the pull-down header,
     * REFRESH_ON_FINISH appends and ends the load-more footer.
     */
    private int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1; //下拉
    private int REFRESH_ON_FINISH = 2;

    /**
     * mBaseDate is the list the article adapter shows; mCacheList holds only the latest page with
     * its ad placeholders before it is copied into mBaseDate.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();


    /**
     * True from request until either callback runs; the grid click listener ignores picks while it
     * is set.
     */
    private boolean isDataLoad = false;

    /**
     * Page count from the last successful reply, read by onLoadMore to detect the end.
     */
    private int totalPage = 0;

    private int adFlg = 1;


    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Turns the arrow from 0 to 180 degrees about its centre over 200 ms; fillAfter keeps it
        // at the end angle instead of snapping back. Used when the grid collapses.
        rotateAnimationLeft = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        // Goes from 180 to 360, which looks the same as 0, so alternating the two animations flips
        // the arrow back and forth; used when the grid expands.
        rotateAnimationRight = new RotateAnimation(180, 360, Animation.RELATIVE_TO_SELF, 0.5f
                , Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());

        // With no grades, nothing else in this method runs: no first request, no grid data and
        // no EventBus registration.
        if (Urls.Grade == null || Urls.Grade.size() < 1 ) {
            return;
        }

        // The first grade is the default, so the very first request already filters by grade.
        gradeBeanId = Urls.Grade.get(0).getId();

        request(REFRESH_NO);

        // Only indexes 0 to 6 are copied, so an eighth grade or later never appears in the grid.
        for (int i = 0; i < Urls.Grade.size(); i++) {
            if (i < 7) {
                CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                gradeList.add(gradeBean);
            }
        }

        // Pairs with the unregister in onDestroy; onLook receives LookEvent only while the
        // fragment is registered.
        registerEventBus();
    }

    private void request(int adpter) {

        // Set before the call, so a grid click that arrives during the request is dropped; both
        // callbacks clear it.
        isDataLoad = true;

        // The fragment is the listener, and the adpter mode comes back unchanged as the adapter
        // argument, so the callback knows how to merge the page.
        RequestManager.getInstance().compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, adpter, this);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_grade_school;
    }

    @Override
    public void onCompositionListSuccess(int adapter, CompostionList compositionGenreBean) {

        isDataLoad = false;

        totalPage = compositionGenreBean.getData().getPages();

        int listFlg = 1;

        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);

        List<CompostionList.DataBean.ListBean> listBeans = compositionGenreBean.getData().getList();

        // mCacheList is rebuilt for every reply, so placeholders from an earlier page never carry
        // over.
        mCacheList.clear();
        mCacheList.addAll(listBeans);

        switch (listFlg){
            case 1:
                // Adds up to three type-1 AdType placeholders at indexes 1, 6 and 11, each only if
                // that index is inside the list as it stands after earlier inserts. With 10
                // articles, index 1 gets an ad (size 11), then index 6 (size 12), then index 11
                // (size 13). The result is one article, an ad, then four articles before each
                // later ad. With a single article no ad is added, because 1 is not below size 1.
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
            case 2:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
            case 3:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        int position = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (position < mCacheList.size()) {
                            AdType adType = new AdType();

                            adType.setType(adFlg);

                            if (adFlg == 1){
                                adFlg = 2;
                            }else{
                                adFlg =1;
                            }

                            mCacheList.add(position, adType);
                        }
                    }
                }
                break;
        }


        // A pull-down refresh replaces the shown list with this page and stops the header with
        // success.
        if (adapter == REFRESH_ON_REFRESH) {
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);//传入false表示刷新失败

            mBaseDate.addAll(mCacheList);
        }

        // Load-more appends the new page, with its own ads, after the rows already shown.
        if (adapter == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);

            mBaseDate.addAll(mCacheList);
        }

        // A plain request (first load, filter change or LookEvent) replaces the list without
        // touching the header or footer.
        if (adapter == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);

            Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size());
        }

        // A single full notify after the merge, since mBaseDate may have been cleared and
        // refilled.
        mCompostionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompositionListFail(int code, String message, int adapter) {
        Logger.outPut("debug", "onCompositionListFail " + message);
        // Cleared first so filter clicks work again after a failure.
        isDataLoad = false;
        if (adapter == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);//传入false表示刷新失败
        }

        if (adapter == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            page--;

        }

        // Only a plain request empties the list; after a failed refresh or load-more the old rows
        // stay in mBaseDate and stay visible.
        if (adapter == REFRESH_NO) {
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();

        }
        if (!mBaseDate.isEmpty()) return;

        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);

        // Code 0 is treated as an empty filter result and shows the no-data image and message; any
        // other code shows the no-network image and text.
        if (code == 0) {
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        } else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // initRV runs before any click can arrive, because onViewClicked and the grid listener
        // both use schoolAdapter.
        initRV();
        //初始化适配器
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        //初始化布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        //设置布局管理器
        linearLayoutManager.setOrientation(linearLayoutManager.VERTICAL);
        // Vertical list for the articles; later updates change mBaseDate in place and only call
        // notifyDataSetChanged, so they rely on the adapter reading that same list.
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置适配器
        recyclerView.setAdapter(mCompostionAdapter);

        // Tapping an article opens CompositionDetailActivity with its id, name, writer and time;
        // the time is sent under the extra key date.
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

        // Touches on the content are blocked during refresh and load-more, because onRefresh
        // clears mBaseDate and the list is briefly empty.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55f);
        refreshLayout.setFooterHeight(55f);

        // The fragment handles both gestures itself, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @OnClick({R.id.ll_iv_gradle_layout, R.id.ll_words_layout, R.id.ll_genre_layout,
            R.id.ll_point_layout})
    public void onViewClicked(View view) {
        // Each selector row switches the shared grid adapter to its own data and type (1 grade, 2
        // word, 3 genre), which must match the types tested by the grid listener in initRV. A
        // hidden grid is also expanded with the arrow animation, while an open grid only changes
        // its content.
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
            case R.id.ll_point_layout: //控制 RecycleViewHint 的展开闭合

                // The arrow row only toggles the grid: GONE on collapse, so the grid takes no
                // space, with the label and arrow switched to match.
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

    private void initRV() {
        // Four choices per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);

        mRecycleViewHint.setLayoutManager(gridLayoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        // Starts on grade choices, matching the first selector.
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);

        schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, int type) {

                // Picks are ignored while a request is pending, so the filter ids cannot change
                // under a reply that is still on its way.
                if (isDataLoad) {
                    return;
                }

                // For each type the picked id is stored and page reset to 1 before the request.
                // autoRefresh then shows the header, and through onRefresh it clears the list and
                // requests again with REFRESH_ON_REFRESH.
                if (type == 1) {
                    // pos indexes gradeList, the capped copy, while word and genre picks index
                    // Urls.Word and Urls.Type directly, matching the data onViewClicked gave the
                    // adapter.
                    CompositionKind.DataBean.GradeBean gradeBeans = gradeList.get(pos);
                    tvGradle.setText(gradeBeans.getName());

                    gradeBeanId = gradeBeans.getId();
                    page = 1;
                    request(REFRESH_NO);

                    refreshLayout.autoRefresh();
                }

                if (type == 2) {
                    CompositionKind.DataBean.WordBean wordBeans = Urls.Word.get(pos);
                    tvWords.setText(wordBeans.getName());

                    wordBeanId = wordBeans.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }


                // Genres at index 4 and above open a dialog that offers a reward video. The new
                // genre id and page are stored and the list reloaded only when the video closes.
                if (type == 3) {
                    //第四个后要解锁弹出广告

                    if (pos > 3) {

                        CommonDialog commonDialog = new CommonDialog(getContext(), getActivity()
                                , "解锁更多作文", () -> ADHelper.getInstance().showVideoAD
                                (getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                    @Override
                                    public void onVideoClose() {
                                        Logger.outPut(TAG, "请求小学作文");

                                        CompositionKind.DataBean.TypeBean typeBeans = Urls.Type.get(pos);
                                        tvGenre.setText(typeBeans.getName());

                                        typeBeanId = typeBeans.getId();
                                        page = 1;

                                        request(REFRESH_NO);

                                        refreshLayout.autoRefresh();
                                    }
                                }));
                        commonDialog.show();

                    } else {

                        CompositionKind.DataBean.TypeBean typeBeans = Urls.Type.get(pos);
                        tvGenre.setText(typeBeans.getName());

                        typeBeanId = typeBeans.getId();
                        page = 1;
                        request(REFRESH_NO);

                        refreshLayout.autoRefresh();

                    }
                }
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //临时开启上拉加载更多
        refreshLayout.setEnableAutoLoadMore(true);

        // Page 1 and an empty list before the request; auto load-more was re-enabled just above
        // because onLoadMore turns it off on the last page.
        page = 1;
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // The page is raised before the check. With totalPage 3 and page 3, the next value 4 is
        // past the end, so the footer shows no more data and auto load-more stops until the next
        // refresh.
        page = page + 1;

        if (page > totalPage) {

            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);

        } else {
            request(REFRESH_ON_FINISH);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());

        // Only pos 1 reloads with the current filters; other positions are ignored here.
        if (event.getPos() == 1) {

            Logger.outPut(TAG, "请求小学作文");

            request(REFRESH_NO);

            refreshLayout.autoRefresh();

        }
    }


    private void registerEventBus() {
        // Uses the default bus; ThreadMode.MAIN delivers onLook on the main thread, so it can
        // touch views.
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops LookEvent delivery once the fragment is destroyed, so the default bus no longer
        // holds it as a subscriber.
        unregisterEventBus();
    }

}
