/*
 * Shows a paged list of compositions filtered by grade, word count and genre, with ad placeholder
 * items mixed into each loaded page. request sends the current page and filter ids to
 * RequestManager. The answer comes back through onCompositionListSuccess or onCompositionListFail
 * with the same refreshType, which decides whether the page replaces or extends the shown list.
 * Three header buttons switch a four-column chooser between grades, word counts and genres, and
 * picking an item resets page to 1 and reloads. Pull-to-refresh and load-more drive page, and
 * isDataLoad blocks chooser taps while a request is outstanding.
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

public class GradeSchoolFragment extends BaseFragment implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener {

    final static String TAG = GradeSchoolFragment.class.getSimpleName();
    private GradleSchoolAdapter schoolAdapter;
    private CompostionListAdapter mCompostionAdapter;

    /**
     * Rotations of the ivPoint arrow: left turns it from 0 to 180 degrees when the chooser
     * collapses, right turns it from 180 to 360 degrees when the chooser expands. fillAfter keeps
     * the end angle.
     */
    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;

    TextView tvGradle;
    TextView tvWords;
    TextView tvGenre;
    RecyclerView mRecycleViewHint;
    ImageView ivPoint;
    TextView tvControl;
    RecyclerView recyclerView;
    ImageView ivDataHint;
    TextView tvDataHint;
    LinearLayout llDataHint;
    SmartRefreshLayout refreshLayout;

    /**
     * Holds at most the first seven entries of Urls.Grade, copied in initData. In grade mode,
     * chooser positions index this list.
     */
    List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    /**
     * Filter ids are sent with every request. They stay 0 until an item is chosen, except
     * gradeBeanId, which initData sets to the first grade. levelId is never changed in this class.
     */
    int gradeBeanId = 0;
    int wordBeanId = 0;
    int typeBeanId = 0;
    private int levelId = 0;
    /**
     * Page numbers are 1-based. page is reset to 1 by every chooser pick and by onRefresh,
     * advanced by onLoadMore, and stepped back when a load-more request fails.
     */
    int page = 1;

    /**
     * refreshType codes travel through request and come back in the callbacks: 0 replaces the list
     * without finishing any header, 1 is a pull refresh, and 2 is load-more.
     */
    int REFRESH_NO = 0;
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;

    /**
     * mBaseDate is the list given to CompostionListAdapter in initWidget. mCacheList holds one
     * received page plus its inserted AdType items until it is merged. Both lists mix list beans
     * and AdType objects, hence Object.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();

    /**
     * Set to true by request and back to false by either callback.
     */
    boolean isDataLoad = false;

    /**
     * Page count from the last successful response. While it is still 0, the first load-more takes
     * page from 1 to 2, which is greater than 0, so no request is sent.
     */
    private int totalPage = 0;
    /**
     * Ad slots are indexes into the page as it grows: the first ad goes at 1, then one every 5
     * positions, giving 1, 6, 11 and so on.
     */
    public static int FIRST_AD_POSITION = 1;
    public static int ITEMS_PER_AD = 5;
    /**
     * Alternates between 1 and 2 for successive ads in show order 1. Because it is a field, the
     * alternation carries on across pages and reloads.
     */
    private int adFlg = 1;

    @Override
    protected int getContentId() {
        return R.layout.fragment_grade_school;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        rotateAnimationLeft = new RotateAnimation(0, 180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        // Nothing below runs if the grade list is null or empty: no first request and no
        // EventBus registration.
        if (Urls.Grade != null && Urls.Grade.size() >= 1) {
            // The first grade becomes the default filter before gradeList is filled; gradeList
            // only feeds the chooser.
            gradeBeanId = Urls.Grade.get(0).getId();
            request(REFRESH_NO);
            // Only indexes 0 to 6 are copied. For example, 9 grades leave 7 in gradeList.
            for (int i = 0; i < Urls.Grade.size(); i++) {
                if (i < 7) {
                    CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                    gradeList.add(gradeBean);
                }
            }
            registerEventBus();
        }
    }

    /**
     * Marks the fragment as loading and returns at once; the result arrives later through one of
     * the two callbacks.
     */
    final void request(int refreshType) {
        isDataLoad = true;
        RequestManager.getInstance().compositionList(page,
                gradeBeanId,
                wordBeanId,
                typeBeanId,
                levelId,
                refreshType,
                this);
    }

    @Override
    public void onCompositionListSuccess(int refreshType, CompostionList compostionList) {
        isDataLoad = false;
        totalPage = compostionList.getData().getPages();
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> list = compostionList.getData().getList();
        // mCacheList is rebuilt from scratch for every response, so ads are placed relative to
        // this page only.
        mCacheList.clear();
        mCacheList.addAll(list);

        switch (Constants.AD_SHOW_ORDER) {
            case 1:
                // Each insertion lengthens the list, so the next index already counts the earlier
                // ads, and four text items sit between ads. Trace with 12 items: ads go in at 1, 6
                // and 11, the size becomes 15, and index 16 is skipped. i below 6 caps this at six
                // ads.
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 6) {
                        //每一项广告后面需要加上的文字item的个数
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(adFlg);
                            if (adFlg == 1) {
                                adFlg = 2;
                            }else {
                                adFlg = 1;
                            }
                            mCacheList.add(index,adType);
                        }
                    }
                }
                break;
            case 3:
                // Same placement, capped at three ads, all of type 1. Case 4 below uses type 2.
                // Any other show order inserts no ads.
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        //每一项广告后面需要加上的文字item的个数
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(1);
                            mCacheList.add(index,adType);
                        }
                    }
                }
                break;
            case 4:
                for (int i = 0; i < mCacheList.size(); i++) {
                    if (i < 3) {
                        //每一项广告后面需要加上的文字item的个数
                        int index = FIRST_AD_POSITION + ITEMS_PER_AD * i;
                        if (index < mCacheList.size()) {
                            AdType adType = new AdType();
                            adType.setType(2);
                            mCacheList.add(index,adType);
                        }
                    }
                }
                break;
        }

        // onRefresh has already emptied mBaseDate, but it is cleared again here before the new
        // page replaces the list and the header is closed.
        if (refreshType == REFRESH_ON_REFRESH) {
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);
        }

        // Load-more appends the page, with its own ads, behind what is already shown.
        if (refreshType == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }

        if (refreshType == REFRESH_NO) {
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseDate.size = " + mBaseDate.size());
        }
        // One adapter refresh covers all three refreshType cases.
        mCompostionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCompositionListFail(int code, String errorMessage, int refreshType) {
        Logger.outPut("debug", "onCompositionListFail " + errorMessage);
        isDataLoad = false;
        // A failed refresh leaves mBaseDate empty, because onRefresh cleared it before the
        // request.
        if (refreshType == REFRESH_ON_REFRESH) {
            refreshLayout.finishRefresh(false);
        }
        if (refreshType == REFRESH_ON_FINISH) {
            refreshLayout.finishLoadMore(false);
            // Steps page back so the next load-more asks for the same page again.
            page--;
        }
        if (refreshType == REFRESH_NO) {
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        // The empty-state hint appears only when nothing is shown, so a failed load-more keeps the
        // existing list. Code 0 shows the no-data image, and any other code shows the no-network
        // image.
        if (!mBaseDate.isEmpty()) return;

        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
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
        // The chooser is set up before the list adapter is created.
        initRV();
        mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mCompostionAdapter);
        // A tap on a composition opens CompositionDetailActivity with its id, name, writer and
        // time. The time is put under the key "date".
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
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        // The content is disabled during refresh and load-more so the list cannot be touched while
        // mBaseDate is being replaced or extended.
        refreshLayout.setHeaderHeight(55f);
        refreshLayout.setFooterHeight(55f);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void initRV() {
        // The chooser uses four columns and starts in grade mode with gradeList.
        GridLayoutManager gradeLayoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(gradeLayoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);
        schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int id, int type) {
                if (isDataLoad) {
                    return;
                }
                if (type == 1) {
                    CompositionKind.DataBean.GradeBean gradeBean = gradeList.get(id);
                    tvGradle.setText(gradeBean.getName());
                    gradeBeanId = gradeBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 2) {
                    // Urls.Word is indexed directly, the same list onViewClicked gives the adapter
                    // in word mode.
                    CompositionKind.DataBean.WordBean wordBean = Urls.Word.get(id);
                    tvWords.setText(wordBean.getName());
                    wordBeanId = wordBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }
                if (type == 3) {
                    // Genres at positions above 3 open the reward-video dialog. The genre is set
                    // and the list reloaded only when the video closes.
                    if (id > 3) {
                        // The dialog's callback shows a reward video. The position id is captured
                        // and applied only in onVideoClose.
                        new CommonDialog(
                                getContext(),
                                getActivity(),
                                "看视频解锁更多作文",
                                () -> {
                                    ADHelper.getInstance()
                                            .showVideoAD(
                                                    (AppCompatActivity) getActivity(),
                                                    new RewardVideoHelper.OnRewardVideoListener() {
                                                        @Override
                                                        public void onVideoClose() {
                                                            Logger.outPut(TAG, "请求小学作文");
                                                            CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(id);
                                                            tvGenre.setText(typeBean.getName());
                                                            typeBeanId = typeBean.getId();
                                                            page = 1;
                                                            request(REFRESH_NO);
                                                            refreshLayout.autoRefresh();
                                                        }
                                                    });
                                }).show();
                    } else {
                        // Genre positions 0 to 3 apply at once without a video.
                        CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(id);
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

    public void onViewClicked(View view) {
        // The three filter buttons switch the chooser's mode and data, then expand it and rotate
        // the arrow if it is hidden. The point button toggles the chooser between visible and
        // gone.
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
            case R.id.ll_point_layout:
                if (mRecycleViewHint.getVisibility() == View.VISIBLE) {
                    tvControl.setText("展开");
                    // GONE rather than INVISIBLE, so the collapsed chooser takes no layout space.
                    mRecycleViewHint.setVisibility(View.GONE);
                    ivPoint.startAnimation(rotateAnimationLeft);
                } else {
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
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Re-enables auto load-more, which onLoadMore switches off at the last page, then empties
        // the shown list before asking for page 1.
        refreshLayout.setEnableAutoLoadMore(true);
        page = 1;
        mBaseDate.clear();
        mCompostionAdapter.notifyDataSetChanged();
        request(REFRESH_ON_REFRESH);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is advanced before the check. Once it passes totalPage, no request is sent and the
        // footer shows no more data; a failed page is taken back.
        page++;
        // With totalPage 3, the fourth load-more takes page to 4 and stops without a request. page
        // stays above totalPage until a refresh or chooser pick resets it.
        if (page > totalPage) {
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
            return;
        }
        request(REFRESH_ON_FINISH);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event) {
        Logger.outPut("onLook", "onLook = " + event.getPos());
        switch (event.getPos()) {
            case 1:
                Logger.outPut(TAG, "请求小学作文");
                request(REFRESH_NO);
                refreshLayout.autoRefresh();
                break;
        }
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the default EventBus after the base class has handled its own destroy.
        unregisterEventBus();
    }
}
