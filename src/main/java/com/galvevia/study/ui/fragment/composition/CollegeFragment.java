/*
 * Shows a paged, filterable list of compositions with ad entries mixed in. initData picks a
 * default grade from the shared Urls.Grade list and sends the first request. RequestManager
 * answers through onCompositionListSuccess or onCompositionListFail with the refreshType it was
 * given, and that value decides whether the page replaces or extends mBaseDate, the list the
 * adapter displays. Grade, word and type choices in an option grid reset paging and reload, and
 * pull-to-refresh and load-more use the same request path. page and totalPage track paging, and
 * isDataLoad blocks option clicks while a request is open.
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

public class CollegeFragment extends BaseFragment implements OnCompositionListListener,
    OnRefreshListener,
    OnLoadMoreListener {

  /**
   * Grades from index 11 of Urls.Grade onward, filled once in initData; the grade option grid
   * indexes into this list, not into Urls.Grade.
   */
  private List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
  /**
   * Filter ids sent with every request; they start at 0 until initData or an option click sets
   * them.
   */
  private int gradeBeanId = 0;
  private int wordBeanId = 0;
  private int typeBeanId = 0;
  private int levelId = 0;

  /**
   * Tell the response handlers what to do with a page: REFRESH_NO replaces the list,
   * REFRESH_ON_REFRESH replaces it and ends the pull-to-refresh, and REFRESH_ON_FINISH appends it
   * and ends load-more.
   */
  private int REFRESH_NO = 0;
  private int REFRESH_ON_REFRESH = 1;
  private int REFRESH_ON_FINISH = 2;

  @BindView(R.id.tv_gradle) TextView tvGradle;
  @BindView(R.id.tv_words) TextView tvWords;
  @BindView(R.id.tv_genre) TextView tvGenre;
  @BindView(R.id.recycleView_hint) RecyclerView mRecycleViewHint;
  @BindView(R.id.tv_control) TextView tvControl;
  @BindView(R.id.iv_point) ImageView ivPoint;
  @BindView(R.id.recycler) RecyclerView recyclerView;
  @BindView(R.id.iv_data_hint) ImageView ivDataHint;
  @BindView(R.id.tv_data_hint) TextView tvDataHint;
  @BindView(R.id.ll_data_hint) LinearLayout llDataHint;
  @BindView(R.id.refreshLayout) SmartRefreshLayout refreshLayout;

  private GradleSchoolAdapter schoolAdapter;

  /**
   * Arrow rotations for the option grid. Left turns 0 to 180 degrees when the grid collapses and
   * right turns 180 to 360 when it opens; fillAfter keeps the arrow at its end angle between runs.
   */
  private Animation rotateAnimationLeft;
  private Animation rotateAnimationRight;

  /**
   * mBaseDate backs the adapter and is changed in place, followed by notifyDataSetChanged.
   * mCacheList holds the latest page plus its inserted AdType entries before they are copied
   * across.
   */
  private ArrayList<Object> mBaseDate = new ArrayList<>();
  private CompostionListAdapter mCompostionAdapter;
  private ArrayList<Object> mCacheList = new ArrayList<>();

  private static final String TAG = "CollegeFragment";

  /**
   * 是否正在加载数据
   */
  private boolean isDataLoad = false;

  /**
   * page is the 1-based page to fetch. totalPage comes from the last successful response and stays
   * 0 before one arrives, so a load-more before any success stops at once.
   */
  private int page = 1;
  private int totalPage = 0;

  private int adFlg = 1;

  @Override
  protected int getContentId() {
    return R.layout.fragment_college;
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);
    rotateAnimationLeft = new RotateAnimation(0, 180,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimationLeft.setFillAfter(true);
    rotateAnimationLeft.setDuration(200);
    rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());
    rotateAnimationRight = new RotateAnimation(180, 360,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimationRight.setFillAfter(true);
    rotateAnimationRight.setDuration(200);
    rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
    // With fewer than 12 grade entries there is no default grade at index 11, so the fragment
    // sends no request, leaves gradeList empty and does not register for events.
    if (Urls.Grade == null || Urls.Grade.size() < 12) {
      return;
    }

    //默认年级
    gradeBeanId = Urls.Grade.get(11).getId();

    //拉接口
    request(REFRESH_NO);

    //获取高中年级数据
    for (int i = 0; i < Urls.Grade.size(); i++) {
      // Keeps entries at index 11 and beyond. With 14 grades, gradeList gets indexes 11, 12 and
      // 13, and its first entry is the default grade.
      if (i > 10) {
        CompositionKind.DataBean.GradeBean bean = Urls.Grade.get(i);
        gradeList.add(bean);
      }
    }

    //注册eventBus
    registerEventBus();

  }

  /**
   * Each request reads the current page and filter ids, so callers set those first; refreshType is
   * handed back unchanged in the callback.
   */
  private void request(int refreshType) {
    isDataLoad = true;
    RequestManager.getInstance()
        .compositionList(page, gradeBeanId, wordBeanId, typeBeanId, levelId, refreshType,
            CollegeFragment.this);
  }

  @Override
  public void onCompositionListSuccess(int refreshType, CompostionList entity) {
    isDataLoad = false;
    // totalPage is refreshed on every success, so load-more follows the latest page count.
    totalPage = entity.getData().getPages();
    recyclerView.setVisibility(View.VISIBLE);
    llDataHint.setVisibility(View.INVISIBLE);

    List<CompostionList.DataBean.ListBean> items = entity.getData().getList();
    // mCacheList is rebuilt for each response and only its contents are copied into mBaseDate, so
    // the next response can clear it.
    mCacheList.clear();
    mCacheList.addAll(items);

    switch (1) {
      case 1:
        // The selector is the constant 1, so this branch runs. It inserts up to three type-1
        // AdType entries at FIRST_AD_POSITION + ITEMS_PER_AD * i while the list grows. With 10
        // items, ads land at 1 (size 11), 6 (size 12) and 11 (size 13). With 2 items only index 1
        // gets one, and with 1 item none, since position 1 is not below size 1.
        for (int i = 0; i < mCacheList.size(); i++) {
          if (i < 3) {
            int adPosition = FIRST_AD_POSITION + ITEMS_PER_AD * i;
            if (adPosition < mCacheList.size()) { // 确保广告位置在列表大小范围内
              AdType adJsonBean = new AdType();
              adJsonBean.setType(1);
              mCacheList.add(adPosition, adJsonBean);
            }
          }
        }
        break;
      case 2:
        for (int i = 0; i < mCacheList.size(); i++) {
          if (i < 3) {
            int adPosition = FIRST_AD_POSITION + ITEMS_PER_AD * i;
            if (adPosition < mCacheList.size()) { // 确保广告位置在列表大小范围内
              AdType adJsonBean = new AdType();
              adJsonBean.setType(2);
              mCacheList.add(adPosition, adJsonBean);
            }
          }
        }
        break;
      case 3:
        for (int i = 0; i < mCacheList.size(); i++) {
          if (i < 6) {
            int adPosition = FIRST_AD_POSITION + ITEMS_PER_AD * i;
            if (adPosition < mCacheList.size()) { // 确保广告位置在列表大小范围内
              AdType adJsonBean = new AdType();
              adJsonBean.setType(adFlg);
              if (adFlg == 1) {
                adFlg = 2;
              } else {
                adFlg = 1;
              }
              mCacheList.add(adPosition, adJsonBean);
            }
          }
        }
        break;
    }

    // A pull-to-refresh replaces the shown list; the single notifyDataSetChanged below covers all
    // three refresh types.
    if (refreshType == REFRESH_ON_REFRESH) {
      mBaseDate.clear();
      refreshLayout.finishRefresh(true);
      mBaseDate.addAll(mCacheList);
    }

    // Load-more appends the page, ads included, after the rows already shown.
    if (refreshType == REFRESH_ON_FINISH) {
      refreshLayout.finishLoadMore(true);
      mBaseDate.addAll(mCacheList);
    }

    if (refreshType == REFRESH_NO) {
      mBaseDate.clear();
      mBaseDate.addAll(mCacheList);
      Logger.outPut(TAG, "mBaseDate.size = "+mBaseDate.size());
    }

    mCompostionAdapter.notifyDataSetChanged();

  }

  @Override
  public void onCompositionListFail(int code, String message, int refreshType) {
    Logger.outPut("debug", "onCompositionListFail " + message);
    isDataLoad = false;
    // Each failure ends the matching header or footer animation in its failed state.
    if (refreshType == REFRESH_ON_REFRESH) {
      refreshLayout.finishRefresh(false);
    }

    if (refreshType == REFRESH_ON_FINISH) {
      refreshLayout.finishLoadMore(false);
      // Takes back the page advanced in onLoadMore, so the next load-more asks for the same page
      // again.
      page--;
    }

    // A first or filter load failed, so rows from the previous filter are removed.
    if (refreshType == REFRESH_NO) {
      mBaseDate.clear();
      mCompostionAdapter.notifyDataSetChanged();
    }
    // Rows still shown after a failed refresh or load more stay visible.
    if (!mBaseDate.isEmpty()) return;

    recyclerView.setVisibility(View.INVISIBLE);
    llDataHint.setVisibility(View.VISIBLE);

    //混用，错误代码为零表示数据为空，非0则表示错误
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
    initRV();

    // Built on mBaseDate; the handlers clear and refill that same list and then call
    // notifyDataSetChanged.
    mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    recyclerView.setAdapter(mCompostionAdapter);
    mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
      @Override
      public void onClick(CompostionList.DataBean.ListBean bean) {
        // Opens the detail screen with the tapped row's id, name, writer and time under the keys
        // id, name, writer and date.
        int id = bean.getId();
        Log.e("debug", "id = " + id);
        Intent intent = new Intent(getContext(), CompositionDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", bean.getName());
        intent.putExtra("writer", bean.getWriter());
        intent.putExtra("date", bean.getTime());
        getActivity().startActivity(intent);
      }
    });

  }


  @Override
  protected void initClick() {
    super.initClick();
    // Touches on the list are blocked while the header or footer is active.
    refreshLayout.setDisableContentWhenRefresh(true);
    refreshLayout.setDisableContentWhenLoading(true);
    refreshLayout.setHeaderHeight(55);
    refreshLayout.setFooterHeight(55);
    // The fragment handles both gestures itself through onRefresh and onLoadMore.
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadMoreListener(this);
  }

  private void initRV() {
    // The four-column option grid shows grades, words or types, depending on the adapter type set
    // in onViewClicked. That type comes back to onClick, so position is read from the matching
    // list.
    GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
    mRecycleViewHint.setLayoutManager(gridLayoutManager);
    schoolAdapter = new GradleSchoolAdapter(getContext());
    schoolAdapter.setType(1);
    schoolAdapter.setGradeBeans(gradeList);
    mRecycleViewHint.setAdapter(schoolAdapter);
    schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
      @Override
      public void onClick(int position, int type) {

        // Clicks are ignored while a request is open, so filter ids and page cannot change under
        // it.
        if(isDataLoad) {
          return ;
        }

        if (type == 1) { //年级筛选
          CompositionKind.DataBean.GradeBean bean = gradeList.get(position);
          tvGradle.setText(bean.getName());
          gradeBeanId = bean.getId();
          // 重置页码，从第一页重新加载
          page = 1;
          // Each filter branch sends a REFRESH_NO request and then calls autoRefresh. autoRefresh
          // runs the refresh gesture and so also reaches onRefresh, which clears the list and
          // requests page 1 again with REFRESH_ON_REFRESH.
          request(REFRESH_NO);
          refreshLayout.autoRefresh();
        }

        if (type == 2) {
          CompositionKind.DataBean.WordBean bean = Urls.Word.get(position);
          tvWords.setText(bean.getName());
          wordBeanId = bean.getId();
          // 重置页码，从第一页重新加载
          page = 1;
          request(REFRESH_NO);
          refreshLayout.autoRefresh();
        }

        if (type == 3) {
          // Types past index 3 are locked: the filter switches and its data is loaded only once
          // the reward video is closed.
          if (position > 3) { //解锁高中作文
            // position is read inside the video callback, so the type applied is the one tapped
            // before the dialog opened.
            new CommonDialog(getContext(), getActivity(), "解锁更多作文", () -> {
                  ADHelper.getInstance().showVideoAD(getActivity(),
                      new RewardVideoHelper.OnRewardVideoListener() {
                        @Override
                        public void onVideoClose() {
                          Logger.outPut(TAG, "请求高中作文");
                          CompositionKind.DataBean.TypeBean bean = Urls.Type.get(position);
                          tvGenre.setText(bean.getName());
                          typeBeanId = bean.getId();
                          // 重置页码，从第一页重新加载
                          page = 1;
                          request(REFRESH_NO);
                          refreshLayout.autoRefresh();
                        }
                      });
                }
            ).show();
          } else { //获取到正常数据
            // Types 0 to 3 apply at once, in the same way as the grade and word filters.
            CompositionKind.DataBean.TypeBean bean = Urls.Type.get(position);
            tvGenre.setText(bean.getName());
            typeBeanId = bean.getId();
            // 重置页码，从第一页重新加载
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
    // The three filter headers swap the grid's data and type, then open the grid if it is hidden;
    // ll_point_layout only toggles it.
    switch (view.getId()) {
      case R.id.ll_genre_layout:
        // The type 3 grid uses Urls.Type, the same list that onClick reads for type 3.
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
      case R.id.ll_point_layout:
        // Collapsing uses GONE so the grid stops taking space; the left rotation turns the arrow
        // back.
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
    }
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Re-enables auto load-more, which onLoadMore turns off after the last page.
    refreshLayout.setEnableAutoLoadMore(true);
    page = 1;
    // Clearing before the request leaves the list empty if the request fails, so
    // onCompositionListFail shows the empty or no-network hint.
    mBaseDate.clear();
    mCompostionAdapter.notifyDataSetChanged();
    request(REFRESH_ON_REFRESH);
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // The page is advanced before the check, so after the last page it stays at totalPage plus 1
    // until the next refresh sets it to 1; a failed page is taken back.
    page++;
    // With totalPage 3, load-more requests pages 2 and 3; the next call makes page 4, ends with no
    // more data and sends nothing.
    if (page > totalPage) {
      refreshLayout.finishLoadMoreWithNoMoreData();
      refreshLayout.setEnableAutoLoadMore(false);
    } else {
      request(REFRESH_ON_FINISH);
    }
  }

  /**
   * Ad layout in each response: the first ad goes at index 1, then one every ITEMS_PER_AD
   * positions in the growing list, giving indexes 1, 6 and 11.
   */
  public static int FIRST_AD_POSITION = 1;
  public static int ITEMS_PER_AD = 5;

  /**
   * Delivered on the main thread once initData has registered the fragment; it logs the event's
   * position.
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

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Unregisters so that EventBus stops delivering LookEvent to a destroyed fragment.
    unregisterEventBus();
  }

}
