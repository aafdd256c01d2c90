/*
 * Shows a paged list of compositions for one school stage, filtered by grade, word and genre
 * selections, with ad rows mixed into each page. initData picks the stage from the "grade" extra,
 * takes that stage's slice of the shared Urls.Grade list and sends the first request. request
 * passes the current page, the filter ids and a type code to RequestManager, and the answer
 * arrives in onCompositionListSuccess or onCompositionListFail. Those callbacks compare the type
 * with the REFRESH_ constants to decide whether to replace the shown rows, append to them, or end
 * a pull-to-refresh or load-more gesture. The filter grid changes one id and restarts at page 1,
 * and some genres open only after a rewarded video.
 */
package com.homework.fw.gfz.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.by.zhangying.adhelper.ADHelper;
import com.by.zhangying.adhelper.helper.RewardVideoHelper;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ad.entity.AdType;
import com.homework.fw.gfz.ad.util.Logger;
import com.homework.fw.gfz.entity.CompositionKind;
import com.homework.fw.gfz.entity.CompostionList;
import com.homework.fw.gfz.event.LookEvent;
import com.homework.fw.gfz.https.RequestManager;
import com.homework.fw.gfz.https.Urls;
import com.homework.fw.gfz.https.listener.OnCompositionListListener;
import com.homework.fw.gfz.ui.adapter.CompostionListAdapter;
import com.homework.fw.gfz.ui.adapter.GradleSchoolAdapter;
import com.homework.fw.gfz.ui.base.BaseActivity;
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

public class CompositionActivity extends BaseActivity implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener,View.OnClickListener {
    static final String TAG = CompositionActivity.class.getSimpleName();
    /**
     * With values 1 and 4, a page of 10 items gets ad markers at indices 1, 5 and 9, each followed
     * by three items. Both values are read again for every page that arrives, so changing these
     * static fields affects only later pages.
     */
    public static int FIRST_AD_POSITION = 1;       // 广告的起始位置   自定义
    public static int ITEMS_PER_AD = 4;    //两个广告之间间隔的条目数  自定义
    /**
     * Filled in by CompositionActivity_ViewBinding from the layout ids named in these annotations.
     */
    @BindView(R.id.tool_title)
    TextView tvTitle;
    @BindView(R.id.tool_back)
    ImageView imBack;
    /**
     * Made visible together with an open dropdown and hidden again when the dropdown closes.
     */
    @BindView(R.id.layout_Lucency)
    LinearLayout lyLucency;
    @BindView(R.id.tv_gradle)
    TextView tvGradle;
    @BindView(R.id.tv_genre)
    TextView tvGenre;
    /**
     * Three-column dropdown grid. schoolAdapter switches its content between grades (type 1),
     * words (type 2) and genres (type 3).
     */
    @BindView(R.id.recycleView_hint)
    RecyclerView mRecycleViewHint;
    /**
     * Arrow icons of the grade header (ivPoint1) and the genre header (ivPoint2). They turn half a
     * circle when their panel opens and turn on to a full circle when it closes.
     */
    @BindView(R.id.iv_point1)
    ImageView ivPoint1;
    @BindView(R.id.iv_point2)
    ImageView ivPoint2;
    /**
     * Markers that are visible only while their dropdown is open.
     */
    @BindView(R.id.iv_point1_ag)
    ImageView ivPoint1Ag;
    @BindView(R.id.iv_point2_ag)
    ImageView ivPoint2Ag;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Empty-state block that replaces the list when a failed request leaves no rows to show.
     */
    @BindView(R.id.iv_data_hint)
    ImageView ivDataHint;
    @BindView(R.id.tv_data_hint)
    TextView tvDataHint;
    @BindView(R.id.ll_data_hint)
    LinearLayout llDataHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    GradleSchoolAdapter schoolAdapter;
    Animation rotateAnimationRight;
    /**
     * The current stage's slice of Urls.Grade. initData fills it, and the dropdown uses it both
     * for display and to map a clicked position to a grade.
     */
    List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    /**
     * Filter ids sent with every request. A dropdown click replaces one of them and restarts at
     * page 1.
     */
    int gradeBeanId=0;
    int wordBeanId=0;
    int typeBeanId=0;
    private int levelId = 0;//不传参数 全部数据
    /**
     * 1-based number of the page to ask for next. Load-more increments it, and a failed load-more
     * takes it back.
     */
    int page = 1;
    /**
     * Type codes passed to request and compared in both callbacks. 0 replaces the rows, 1 replaces
     * them and ends the refresh header, and 2 appends to them and ends the load-more footer.
     */
    int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;
    /**
     * Rows the list adapter shows, mixing ListBean items and AdType markers. The list is updated
     * in place and then announced with notifyDataSetChanged.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    /**
     * Scratch list that holds the latest page plus its ad markers before they are merged into
     * mBaseDate.
     */
    private ArrayList<Object> mCacheList = new ArrayList<>();

    /**
     * True from request until either callback runs. While it is set, dropdown clicks still close
     * the panel but change no filter.
     */
    boolean isDataLoad = false;
    private int totalPage = 0;   //总页数 判断 有没有下一页;
    private int adFlg = 1; //数据插入广告条目的开关
    private CompostionListAdapter mCompostionAdapter;

    private Intent intent;
    private Animation rotateAnimationLeft;
    /**
     * Record whether the grade panel (isPoint1) or the genre panel (isPoint2) is open. The click
     * handlers keep them in step with the arrows, the markers and the panel visibility.
     */
    boolean isPoint1=false;
    boolean isPoint2=false;

    @Override
    protected int getContentId() {
        return R.layout.activity_composition;
    }

    /**
     * Builds the arrow animations, then picks the stage from the grade extra. Each stage reads a
     * fixed slice of Urls.Grade: indices 0 to 6 for 小学, 7 to 10 for 初中, and 11 onward otherwise.
     * The first entry of the slice becomes the starting grade filter, and the first request goes
     * out before the slice is copied into gradeList. The size checks make sure that first index
     * exists; for example, 初中 needs at least 8 entries so that index 7 can be read.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        imBack.setOnClickListener(this);
        intent = getIntent();
        String grade = intent.getStringExtra("grade");
        //从小到大
        rotateAnimationLeft = new RotateAnimation(0, +180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationLeft.setFillAfter(true); // 保持旋转后效果
        rotateAnimationLeft.setDuration(200); // 动画时长
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());  // 加速旋转

        //从大到小
        rotateAnimationRight = new RotateAnimation(+180, +360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimationRight.setFillAfter(true); // 保持旋转后效果
        rotateAnimationRight.setDuration(200); // 动画时长
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());// 加速旋转

        if (grade.equals("小学")) {
            tvTitle.setText("小学");
            // With no grade data loaded this returns early, which also skips the EventBus
            // registration at the end of this method.
            if (Urls.Grade==null||Urls.Grade.size()<1) return;
            gradeBeanId = Urls.Grade.get(0).getId();
            request(REFRESH_NO);
            for (int i = 0; i < Urls.Grade.size(); i++) {
                if (i<7){
                    gradeList.add(Urls.Grade.get(i));
                }
            }
        }else if (grade.equals("初中")){
            tvTitle.setText("初中");
            if (Urls.Grade==null|| Urls.Grade.size()<8) return;
            gradeBeanId = Urls.Grade.get(7).getId();
            request(REFRESH_NO);
            for (int i = 0; i < Urls.Grade.size(); i++) {
                if (i>6&&i<11){
                    gradeList.add(Urls.Grade.get(i));
                }
            }
        }else{
            tvTitle.setText("高中");
            if (Urls.Grade==null||Urls.Grade.size()<12) return;
            gradeBeanId = Urls.Grade.get(11).getId();
            request(REFRESH_NO);
            for (int i = 0; i < Urls.Grade.size(); i++) {
                if (i>10){
                    gradeList.add(Urls.Grade.get(i));
                }
            }
        }
        registerEventBus();
    }

    /**
     * Marks a load as running and sends the page, all four filter ids and levelId, along with the
     * type code that the callback on this activity uses to merge the result.
     */
    final void request(int type) {
        isDataLoad=true;
        RequestManager.getInstance().compositionList(page, gradeBeanId,wordBeanId,typeBeanId,
        levelId, type, this);
    }

    /**
     * Stores the page count for the end-of-list check in onLoadMore, shows the list, copies the
     * page into mCacheList, inserts ad markers and then merges the rows by type.
     * mCompostionAdapter must already exist, because the method ends by notifying it.
     */
    @Override
    public void onCompositionListSuccess(int type, CompostionList compostionList) {
        isDataLoad=false;
        totalPage = compostionList.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.GONE);
        List<CompostionList.DataBean.ListBean> list = compostionList.getData().getList();
        mCacheList.clear();
        mCacheList.addAll(list);
        //给数据插入广告 第一个广告的起始位置=FIRST_AD_POSITION 每个广告的间隔距离 = ITEMS_PER_AD
        for (int i = 0; i < mCacheList.size(); i++) {
            // Each position is checked against the list as it grows with every insert. Once a
            // position reaches the current size, no later position can fit, because positions only
            // increase. An empty page gets no markers.
            int position = FIRST_AD_POSITION + i * (ITEMS_PER_AD);
            if (position < mCacheList.size()) {
                AdType bean = new AdType();
                bean.setType(1);
                mCacheList.add(position, bean);
            }
        }
        //根据请求方式不同做不同处理
        if (type == REFRESH_ON_REFRESH) {   //刷新
            // A refresh replaces every row already shown.
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);
        }

        if (type == REFRESH_ON_FINISH) {  //加载更多
            // Load-more appends after the existing rows. Ad positions are counted within each
            // page, so every appended page starts with its own pattern.
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }

        // A plain request replaces the rows without touching the refresh header or footer.
        if (type == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size() );
        }
        mCompostionAdapter.notifyDataSetChanged();
    }

    /**
     * Ends whichever gesture was running as failed. For load-more it lowers page again, so the
     * next pull retries the same page. If no rows remain, the list gives way to the empty-state
     * block: code 0 shows the no-data image and message, and any other code shows the no-network
     * one.
     */
    @Override
    public void onCompositionListFail(int code, String msg, int type) {
        Logger.outPut("debug", "onCompositionListFail " + msg);
        isDataLoad=false;
        if (type == REFRESH_ON_REFRESH) {   //刷新
            refreshLayout.finishRefresh(false);
        }
        if (type == REFRESH_ON_FINISH) {  //加载更多
            refreshLayout.finishLoadMore(false);
            page--;
        }
        // Only a plain request clears the list; rows still shown after a failed refresh or
        // load-more stay visible.
        if (type == REFRESH_NO) {
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        if (!mBaseDate.isEmpty()) return;
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        if (code==0){
            ivDataHint.setImageResource(R.drawable.no_data);
            tvDataHint.setText("该年级暂未收录此类文章");
        }else {
            ivDataHint.setImageResource(R.drawable.no_net);
            tvDataHint.setText("暂无网络");
        }
    }

    /**
     * Sets up the filter grid first, then the vertical list over mBaseDate. Tapping a composition
     * row opens CompositionDetailActivity with its id, name, writer and time, with the time sent
     * under the key "date".
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        initRV();
        mCompostionAdapter = new CompostionListAdapter(this, mBaseDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mCompostionAdapter);

        mCompostionAdapter.setListener(compostionBean -> {
            int id = compostionBean.getId();
            Log.e("debug", "id = " + id);
            Intent intent = new Intent(CompositionActivity.this, CompositionDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("name", compostionBean.getName());
            intent.putExtra("writer", compostionBean.getWriter());
            intent.putExtra("date", compostionBean.getTime());
            startActivity(intent);
        });
    }

    /**
     * Routes pull-down to onRefresh and pull-up to onLoadMore. onRefresh empties mBaseDate before
     * the reply arrives, so keeping the content disabled during a refresh stops taps on a list
     * that is being rebuilt.
     */
    @Override
    protected void initClick() {
        super.initClick();
        refreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        refreshLayout.setDisableContentWhenLoading(true);//是否在加载的时候禁止列表的操作

        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Builds the dropdown in grade mode over gradeList and handles its clicks. A click marks the
     * chosen cell and closes whichever panel is open. If a load is running it stops there;
     * otherwise it stores the new filter id for the current mode, resets page to 1 and reloads.
     */
    private void initRV() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecycleViewHint.setLayoutManager(gridLayoutManager);
         schoolAdapter = new GradleSchoolAdapter(this);
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);
        schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos, int type) {
                schoolAdapter.setThisPosition(pos);
                schoolAdapter.notifyDataSetChanged();
                if (isPoint1) {
                    ivPoint1.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint1Ag.setVisibility(View.INVISIBLE);
                    lyLucency.setVisibility(View.INVISIBLE);
                    isPoint1=false;
                }
                if (isPoint2) {
                    ivPoint2.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint2Ag.setVisibility(View.INVISIBLE);
                    lyLucency.setVisibility(View.INVISIBLE);
                    isPoint2=false;
                }
                // The panel still closes during a load, but the filter ids are left as they are
                // for the request in flight.
                if (isDataLoad) return;
                if (type==1){
                    CompositionKind.DataBean.GradeBean grade = gradeList.get(pos);
                    tvGradle.setText(grade.getName());
                    gradeBeanId = grade.getId();
                    page=1;
                    request(REFRESH_NO);
                    // autoRefresh plays the header animation and, through the listener set in
                    // initClick, leads into onRefresh. onRefresh then clears the rows and asks for
                    // page 1 again as REFRESH_ON_REFRESH.
                    refreshLayout.autoRefresh();
                }
                if (type==2){
                    // Word positions index Urls.Word directly, the same list the grid shows in
                    // word mode.
                    CompositionKind.DataBean.WordBean word = Urls.Word.get(pos);
                    wordBeanId = word.getId();
                    page=1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type==3){
                    // Genres after index 3 need a rewarded video. The filter is set and the
                    // request sent only when the video closes.
                    if (pos>3){
                        // 需看完视频后才请求数据
                        CommonDialog.OnClickListener listener = () -> {
                            // pos is captured here and read from Urls.Type only in onVideoClose,
                            // so the genre filter stays as it was until that callback runs.
                            ADHelper.getInstance().showVideoAD(CompositionActivity.this, new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    //看完视频回调
                                    Logger.outPut(TAG, "请求小学作文");
                                    CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                                    tvGenre.setText(typeBean.getName());
                                    typeBeanId= typeBean.getId();
                                    page=1;
                                    request(REFRESH_NO);
                                    refreshLayout.autoRefresh();
                                }});
                        };
                        // The dialog holds the listener that starts the video. Showing the dialog
                        // changes no filter by itself.
                        CommonDialog dialog = new CommonDialog(CompositionActivity.this, CompositionActivity.this, "看视频解锁更多作文", listener);
                         dialog.show();
                    }else {
                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                        tvGenre.setText(typeBean.getName());
                        typeBeanId= typeBean.getId();
                        page=1;
                        request(REFRESH_NO);
                        refreshLayout.autoRefresh();
                    }
                }
            }
        });
    }

    /**
     * Handles header taps wired in CompositionActivity_ViewBinding. The grade header switches the
     * grid to grade mode and toggles it; the genre header switches it to genre mode and toggles
     * it. Each first resets the other panel's arrow, marker and flag, so at most one of isPoint1
     * and isPoint2 is true afterwards.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_iv_gradle_layout:
                schoolAdapter.setType(1);
                schoolAdapter.setGradeBeans(gradeList);
                schoolAdapter.notifyDataSetChanged();
                // Switching from an open genre panel keeps the grid on screen. Only the genre
                // arrow and marker reset, and the branch below then opens the grade panel.
                if (isPoint2){
                    ivPoint2.startAnimation(rotateAnimationRight);
                    ivPoint2Ag.setVisibility(View.INVISIBLE);
                    isPoint2=false;
                }
                if (isPoint1){
                    ivPoint1.startAnimation(rotateAnimationRight);//从大到小
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint1Ag.setVisibility(View.INVISIBLE);
                    lyLucency.setVisibility(View.INVISIBLE);
                    isPoint1=false;
                }else {
                    ivPoint1.startAnimation(rotateAnimationLeft);//从小到大
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    ivPoint1Ag.setVisibility(View.VISIBLE);
                    lyLucency.setVisibility(View.VISIBLE);
                    isPoint1=true;
                }
                break;
            case R.id.ll_point_layout:
                if (mRecycleViewHint.getVisibility() == View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint1.startAnimation(rotateAnimationLeft);//从小到大
                } else {
                    ivPoint1.startAnimation(rotateAnimationRight);//从大到小
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_words_layout:
                schoolAdapter.setType(2);
                schoolAdapter.setWordBeans(Urls.Word);
                schoolAdapter.notifyDataSetChanged();
                if (mRecycleViewHint.getVisibility() != View.VISIBLE) {
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    ivPoint1.startAnimation(rotateAnimationRight);//从大到小
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_genre_layout:
                schoolAdapter.setType(3);
                schoolAdapter.setTypeBeans(Urls.Type);
                schoolAdapter.notifyDataSetChanged();
                if (isPoint1) {
                    ivPoint1.startAnimation(rotateAnimationRight);
                    ivPoint1Ag.setVisibility(View.INVISIBLE);
                    isPoint1 = false;
                }
                if (isPoint2) {
                    ivPoint2.startAnimation(rotateAnimationRight);
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint2Ag.setVisibility(View.INVISIBLE);
                    lyLucency.setVisibility(View.INVISIBLE);
                    isPoint2 = false;
                } else {
                    ivPoint2.startAnimation(rotateAnimationLeft);//从小到大
                    mRecycleViewHint.setVisibility(View.VISIBLE);
                    ivPoint2Ag.setVisibility(View.VISIBLE);
                    lyLucency.setVisibility(View.VISIBLE);
                    isPoint2 = true;
                }
                break;
        }
    }

    /**
     * 刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Undoes the stop that onLoadMore sets after the last page, restarts at page 1 and empties
        // the list before asking for data.
        refreshLayout.setEnableAutoLoadMore(true);//解除禁止上拉加载功能
        page = 1;

        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is incremented before the check, so once past the end it stays above totalPage
        // until a refresh or filter change sets it back to 1; a failed page is taken back.
        page++;
        // Example: with totalPage 3, the pull after page 3 makes page 4, which ends with the
        // no-more-data footer and sends no request.
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            refreshLayout.setEnableAutoLoadMore(false);//禁止上拉加载功能
        } else {
            request(REFRESH_ON_FINISH);
        }
    }

    /**
     * Reloads with the current filters when a LookEvent with pos 1 arrives; other values are only
     * logged. It runs on the main thread, so it can touch views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event){
        Logger.outPut("onLook", "onLook = " + event.getPos());
        if (event.getPos()==1){
            Logger.outPut(TAG, "请求小学作文");
            request(REFRESH_NO);
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 注册EventBus
     */
    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * 反注册EventBus
     */
    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onClick(View v) {
        // initData sets imBack to this listener, and a tap on it closes the screen.
        if (v.getId()==R.id.tool_back){
            finish();
        }
    }

    /**
     * Redraws the rows when the screen comes back, for example after returning from the detail
     * page. The null check covers a call made before initWidget has created the adapter.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (this.mCompostionAdapter != null) {
            this.mCompostionAdapter.notifyDataSetChanged();
        }
    }
}
