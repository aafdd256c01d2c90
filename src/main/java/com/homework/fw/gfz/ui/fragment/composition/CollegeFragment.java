/*
 * Shows a paged list of compositions filtered by grade, word count and genre, with ad placeholders
 * mixed into the rows. initData picks the default grade and sends the first request.
 * RequestManager answers through onCompositionListSuccess or onCompositionListFail, tagged with a
 * refresh type that says whether the page replaces or extends mBaseDate. A four-column grid
 * switches between grade, word and genre choices via onViewClicked, and a click in it sets the
 * filter, resets page to 1 and reloads. Pull-to-refresh and load-more drive paging through page
 * and totalPage, while isDataLoad blocks grid clicks during a request.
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

public class CollegeFragment extends BaseFragment
        implements OnCompositionListListener, OnRefreshListener, OnLoadMoreListener{
    static final String TAG = CollegeFragment.class.getSimpleName();
    /**
     * The i-th ad goes at index FIRST_AD_POSITION + ITEMS_PER_AD * i. The index is counted in a
     * list that already holds the earlier ads, so the indexes are 1, 6, 11 and so on.
     */
    public static int FIRST_AD_POSITION = 1;     //广告第一次出现的位置
    public static int ITEMS_PER_AD = 5;//每隔5个出现一次广告

    ImageView ivDataHint;
    ImageView ivPoint;
    LinearLayout llDataHint;
    private CompostionListAdapter mCompostionAdapter;
    RecyclerView mRecycleViewHint;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;
    private GradleSchoolAdapter schoolAdapter;
    TextView tvControl;
    TextView tvDataHint;
    TextView tvGenre;
    TextView tvGradle;
    TextView tvWords;

    /**
     * Holds the grades from index 11 of Urls.Grade onward. initData fills it, and the grid shows
     * it in grade mode.
     */
    List<CompositionKind.DataBean.GradeBean> gradeList = new ArrayList<>();
    /**
     * The filter ids are sent with every request, and grid clicks change them. gradeBeanId starts
     * at the id of Urls.Grade entry 11, and levelId stays 0 in this class.
     */
    int gradeBeanId = 0; //年级
    int wordBeanId = 0; //字数
    int typeBeanId  = 0; //文体
    private int levelId = 0;

    /**
     * Refresh types passed through request to the callbacks. Type 0 replaces the list, type 1
     * replaces it and ends the pull-to-refresh, and type 2 appends and ends load-more.
     */
    int REFRESH_NO = 0;         //不刷新
    private int REFRESH_ON_REFRESH = 1;
    private int REFRESH_ON_FINISH = 2;

    /**
     * mBaseDate is the list handed to the adapter, and every change to it is followed by
     * notifyDataSetChanged. mCacheList holds one response page plus its ads before that page is
     * copied into mBaseDate.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();
    /**
     * request sets this flag and both callbacks clear it.
     */
    boolean isDataLoad = false;//是否在加载中
    int page = 1;//页数

    /**
     * Taken from the last successful response; onLoadMore stops at this page.
     */
    private int totalPage = 0; //总页数
    /**
     * Flips between 1 and 2 on each ad inserted under show order 1. It keeps its value across
     * pages, so the alternation continues where the previous page stopped.
     */
    private int adFlg = 1;//交替插入的广告类型
    @Override
    protected int getContentId() {
        return R.layout.fragment_college;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both animations rotate the arrow about its center. Left turns it from 0 to 180 degrees
        // on collapse, and right from 180 to 360 on expand. setFillAfter keeps the end angle after
        // the 200 ms run.
        rotateAnimationLeft = new RotateAnimation(0f,180f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180f,360f,
                Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());

        // Without grade data there is nothing to filter by, so no request is sent.
        if (Urls.Grade == null){
            return;
        }

        if (Urls.Grade.size() >= 12){
            // Index 11 is the twelfth grade and becomes the default filter, which is why at least
            // 12 entries are needed.
            gradeBeanId = Urls.Grade.get(11).getId();
        }else {
            // With too few grades no request is made, no grade list is built and the EventBus is
            // not registered.
            return;
        }

        // The first request goes out before gradeList is filled; it only uses the id chosen above.
        request(REFRESH_NO);
        // The check i > 10 keeps entries from index 11 on. With 14 grades, gradeList gets indexes
        // 11, 12 and 13.
        for (int i =0 ; i < Urls.Grade.size(); i ++){
            if (i > 10){
                CompositionKind.DataBean.GradeBean gradeBean = Urls.Grade.get(i);
                gradeList.add(gradeBean);
            }

        }
        registerEventBus();
    }

    /**
     * 网络请求
     * @param refreshType 刷新类型
     */
     final void request(int refreshType){
        // Marks a load as in progress so grid clicks are ignored until a callback clears the flag.
        // This class is the listener for both outcomes.
        isDataLoad = true;

        RequestManager.getInstance().compositionList(page,gradeBeanId,wordBeanId,typeBeanId,levelId,
                refreshType,this);
    }

    @Override
    public void onCompositionListSuccess(int refreshType, CompostionList data) {
        isDataLoad = false;

        // totalPage is stored on every success so onLoadMore can stop at the last page.
        totalPage = data.getData().getPages();

        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);

        List<CompostionList.DataBean.ListBean> dataBeanList = data.getData().getList();
        mCacheList.clear();
        mCacheList.addAll(dataBeanList);

        // Ads are inserted into mCacheList according to Constants.AD_SHOW_ORDER. With any other
        // value the page is shown without ads.
        switch (Constants.AD_SHOW_ORDER){
            case 1:
                // For a page of 12 items: an ad at 1 (size 13), at 6 (size 14) and at 11 (size
                // 15). The next indexes 16, 21 and 26 exceed the size, so 3 ads are added. The
                // check i < 6 caps the count at 6, and an empty page gets none.
                for (int i = 0 ; i < mCacheList.size(); i ++){
                    if (i < 6)
                    {
                        int position = CollegeFragment.FIRST_AD_POSITION + CollegeFragment.ITEMS_PER_AD * i;
                        if (position < mCacheList.size()){
                            AdType adItem = new AdType();
                            adItem.setType(adFlg);
                            if (adFlg == 1){
                                adFlg = 2;
                            }else {
                                adFlg = 1;
                            }
                            mCacheList.add(position,adItem);

                        }
                    }
                }
                break;
            // Orders 3 and 4 insert at most 3 ads at the same indexes. All are type 1 for order 3
            // and type 2 for order 4, and adFlg is left unchanged.
            case 3:
                for (int i = 0 ; i < mCacheList.size(); i ++)
                {
                    if (i < 3)
                    {
                        int position = CollegeFragment.FIRST_AD_POSITION + CollegeFragment.ITEMS_PER_AD * i;
                        if (position < mCacheList.size()){
                            AdType adItem = new AdType();
                            adItem.setType(1);
                            mCacheList.add(position,adItem);
                        }
                    }
                }
                break;
            case 4:
                for (int i = 0 ; i < mCacheList.size(); i ++)
                {
                    if (i < 3)
                    {
                        int position = CollegeFragment.FIRST_AD_POSITION + CollegeFragment.ITEMS_PER_AD * i;
                        if (position < mCacheList.size()){
                            AdType adItem = new AdType();
                            adItem.setType(2);
                            mCacheList.add(position,adItem);
                        }
                    }
                }
                break;
        }

        // Types 0 and 1 replace the shown list, while type 2 appends the new page after the
        // existing rows. finishRefresh or finishLoadMore with true ends the header or footer
        // animation as a success.
        switch (refreshType){

            case 0:
                mBaseDate.clear();
                mBaseDate.addAll(mCacheList);
                Logger.outPut(TAG,"mBaseDate.size = " + mBaseDate.size());
                break;
            case 1:
                mBaseDate.clear();
                refreshLayout.finishRefresh(true);
                mBaseDate.addAll(mCacheList);
                break;
            case 2:
                refreshLayout.finishLoadMore(true);
                mBaseDate.addAll(mCacheList);
                break;
        }
        mCompostionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCompositionListFail(int code, String msg,int refreshType) {
        Logger.outPut("debug","onCompositionListFail " + msg);
        isDataLoad = false;

        // On failure, an initial load empties the list and a refresh keeps the old rows. A failed
        // load-more decrements page so the same page is asked for next time.
        switch (refreshType){

            case 0:
                mBaseDate.clear();
                mCompostionAdapter.notifyDataSetChanged();
                break;
            case 1:
                refreshLayout.finishRefresh(false);
                break;
            case 2:
                refreshLayout.finishLoadMore(false);
                page--;
                break;
        }
        // The hint is shown only when no rows remain. Code 0 shows the no-data picture and text;
        // any other code shows the no-network ones.
        if (!mBaseDate.isEmpty()) return;
        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);
        if (code == 0){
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
        initRV();

         // The adapter is built over mBaseDate, which the callbacks fill. Tapping a row opens
         // CompositionDetailActivity with the clicked composition's id, name, writer and date.
         mCompostionAdapter = new CompostionListAdapter(getContext(),mBaseDate);
         LinearLayoutManager manager = new LinearLayoutManager(getContext());
         manager.setOrientation(LinearLayoutManager.VERTICAL);
         recyclerView.setLayoutManager(manager);
         recyclerView.setAdapter(mCompostionAdapter);
        mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
            @Override
            public void onClick(CompostionList.DataBean.ListBean bean) {
                int id = bean.getId();
                Log.e("debug","id = " + id);
                Intent intent = new Intent(getContext(),CompositionDetailActivity.class);
                intent.putExtra("id",id);
                intent.putExtra("name",bean.getName());
                intent.putExtra("writer",bean.getWriter());
                intent.putExtra("date",bean.getTime());
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    protected void initClick() {
        super.initClick();
        // Content is disabled while refreshing or loading, so rows cannot be tapped mid-update.
        // The header and footer heights are set to 55.
        refreshLayout.setDisableContentWhenRefresh(true);
        refreshLayout.setDisableContentWhenLoading(true);
        refreshLayout.setHeaderHeight(55);
        refreshLayout.setFooterHeight(55);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }


    private void initRV(){
        // The grid has four columns and starts in grade mode (type 1) with gradeList;
        // onViewClicked swaps its mode and data.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mRecycleViewHint.setLayoutManager(layoutManager);
        schoolAdapter = new GradleSchoolAdapter(getContext());
        schoolAdapter.setType(1);
        schoolAdapter.setGradeBeans(gradeList);
        mRecycleViewHint.setAdapter(schoolAdapter);

        schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
            @Override
            public void onClick(int pos,int type) {
                // Clicks during a request are dropped, so a filter cannot change while its results
                // are pending.
                if (isDataLoad){
                    return;
                }
                // type is the grid's current mode: 1 for grade, 2 for word count, 3 for genre. pos
                // indexes gradeList, Urls.Word or Urls.Type respectively.
                if (type == 1) {
                    CompositionKind.DataBean.GradeBean gradeBean = gradeList.get(pos);
                    tvGradle.setText(gradeBean.getName());
                    gradeBeanId = gradeBean.getId();
                    page = 1;
                    // The REFRESH_NO request replaces the list. autoRefresh then starts the header
                    // animation, which calls onRefresh here and sends a second, refresh-type
                    // request for page 1.
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }

                if (type == 2){
                    CompositionKind.DataBean.WordBean wordBean = Urls.Word.get(pos);
                    tvWords.setText(wordBean.getName());
                    wordBeanId = wordBean.getId();
                    page = 1;
                    request(REFRESH_NO);
                    refreshLayout.autoRefresh();
                }

                if (type == 3){
                    // Genres past index 3 need a rewarded video; the genre and page are set and
                    // the list reloaded only in onVideoClose.
                    if (pos > 3){
                        // The lambda passed to CommonDialog starts the rewarded video on the
                        // hosting activity, which must be an AppCompatActivity for the cast to
                        // succeed.
                        CommonDialog mCommonDialog = new CommonDialog(getContext(), getActivity(), "看视频解锁更多作文", () -> {
                            ADHelper.getInstance().showVideoAD((AppCompatActivity)getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                @Override
                                public void onVideoClose() {
                                    Logger.outPut(TAG,"请求高中作文");
                                    // pos is captured from the click, so the genre applied is the
                                    // one tapped before the dialog opened.
                                    CompositionKind.DataBean.TypeBean typeBean = Urls.Type.get(pos);
                                    tvGenre.setText(typeBean.getName());
                                    typeBeanId = typeBean.getId();
                                    page = 1;
                                    request(REFRESH_NO);
                                    refreshLayout.autoRefresh();
                                }
                            });
                        });
                        mCommonDialog.show();
                    }else {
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


    public void onViewClicked(View view) {
      // The grade, word and genre rows load their data into the grid and open it if it is hidden;
      // the point row only toggles it. Opening rotates ivPoint with rotateAnimationRight and sets
      // "收缩". Closing uses rotateAnimationLeft and sets "展开".
      switch (view.getId()){
          case R.id.ll_genre_layout:
              schoolAdapter.setType(3);
              schoolAdapter.setTypeBeans(Urls.Type);
              schoolAdapter.notifyDataSetChanged();
              if (mRecycleViewHint.getVisibility() != View.VISIBLE){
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
              if (mRecycleViewHint.getVisibility() != View.VISIBLE){
                  mRecycleViewHint.setVisibility(View.VISIBLE);
                  tvControl.setText("收缩");
                  ivPoint.startAnimation(rotateAnimationRight);
                  mRecycleViewHint.setVisibility(View.VISIBLE);
              }
              break;
          case R.id.ll_point_layout:
              if (mRecycleViewHint.getVisibility() == View.VISIBLE){
                  tvControl.setText("展开");
                  // GONE removes the grid from the layout, so the content below moves up while it
                  // is closed.
                  mRecycleViewHint.setVisibility(View.GONE);
                  ivPoint.startAnimation(rotateAnimationLeft);
              }else {
                  tvControl.setText("收缩");
                  ivPoint.startAnimation(rotateAnimationRight);
                  mRecycleViewHint.setVisibility(View.VISIBLE);
              }

              break;
          case R.id.ll_words_layout:

              schoolAdapter.setType(2);
              schoolAdapter.setWordBeans(Urls.Word);
              schoolAdapter.notifyDataSetChanged();
              if (mRecycleViewHint.getVisibility() != View.VISIBLE){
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
        // onLoadMore turns auto load-more off at the last page, so it is turned back on here. The
        // list is cleared before the request so stale rows disappear at once.
        refreshLayout.setEnableAutoLoadMore(true);
        page = 1;
          mBaseDate.clear();
          mCompostionAdapter.notifyDataSetChanged();
          request(REFRESH_ON_REFRESH);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is increased before the check, so after the last page it stays one past totalPage
        // until the next refresh resets it to 1; a failed page is taken back.
        page += 1;
        // With totalPage 3, loading from page 3 gives 4 > 3. No request is sent and the footer
        // shows no more data.
        if (page > totalPage){
            refreshLayout.finishLoadMoreWithNoMoreData();
            refreshLayout.setEnableAutoLoadMore(false);
        }else {
            request(REFRESH_ON_FINISH);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLook(LookEvent event){
        Logger.outPut("onLook","onLook = " + event.getPos());
        event.getPos();
    }

    private void registerEventBus(){
        // Reached only through initData's full path, after the grade list is built.
        EventBus.getDefault().register(this);
    };

    private void unregisterEventBus(){
        EventBus.getDefault().unregister(this);
    };
    @Override
    public void onDestroy() {
        // Unregisters from the default EventBus when the fragment is destroyed.
        super.onDestroy();
        unregisterEventBus();
    }
}
