/*
 * Lists grade-school compositions fetched page by page from the request manager, filtered by
 * grade, word and type entries taken from Urls and picked in a four-column grid, with ad
 * placeholder items mixed into each page. A filter tap, a pull-to-refresh, a load-more or a
 * LookEvent with position 1 calls request, which marks a load in flight. The success or failure
 * callback clears that mark and either replaces or appends to mBaseDate, the list the adapter
 * shows. The adapter built in initWidget must exist before any response arrives, since both
 * callbacks call it directly.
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

public class CXGradeSchoolFragment extends BaseFragment implements
        OnCompositionListListener,
        OnRefreshListener, OnLoadMoreListener
 {
    static final String TAG=CXGradeSchoolFragment.class.getSimpleName();
     /**
      * Public, static and not final, so a change here applies to every instance and every later
      * page; with 1 and 4 ads land at index 1, 5, 9 of each page's slice.
      */
     public static int FIRST_AD_POSITION = 1;
     public static int ITEMS_PER_AD = 4;
     TextView tvControl;
     RecyclerView recyclerView;
     TextView tvGenre;
     TextView tvWords;
     TextView tvGradle;
     ImageView ivPoint;
     RecyclerView mRecycleViewHint;
     SmartRefreshLayout refreshLayout;
     LinearLayout llDataHint;
     ImageView ivDataHint;
     TextView tvDataHint;

     private CompostionListAdapter mCompostionAdapter;
     private GradleSchoolAdapter schoolAdapter;
     /**
      * Holds at most the first seven entries of Urls.Grade, filled in initData; the grid's grade
      * mode reads from it.
      */
     List<CompositionKind.DataBean.GradeBean> gradeList =new ArrayList<>();

     /**
      * Current filter ids sent with every request; word and type start at 0, grade is set to the
      * first grade's id in initData, and levelId stays 0 in this class.
      */
     int gradeBeanId=0;
     int wordBeanId=0;
     int typeBeanId=0;
     private int levelId=0;

     /**
      * Next page to request, starting at 1; refresh and every filter change reset it to 1.
      */
     int page=1;//第一页
     /**
      * Load types passed to request and matched in both callbacks: a first or filter load replaces
      * the list, a refresh replaces it and closes the header, a load more appends and closes the
      * footer.
      */
     int REFRESH_NO=0;
     private int REFRESH_ON_REFRESH=1;  //刷新
     private int REFRESH_ON_FINISH=2;   //加载更多

    /**
     * The left animation turns the arrow 0 to 180 degrees on collapse, the right one 180 to 360 on
     * expand; fillAfter keeps the arrow in its end pose.
     */
    private Animation rotateAnimationLeft;
    private Animation rotateAnimationRight;

    /**
     * mBaseDate is the list handed to the adapter, so it is cleared and refilled in place;
     * mCacheList is scratch space rebuilt for each response.
     */
    private ArrayList<Object> mBaseDate = new ArrayList<>();
    private ArrayList<Object> mCacheList = new ArrayList<>();

    /**
     * True from request until either callback runs; filter taps in the grid are ignored meanwhile.
     */
    boolean isDataLoad =false;
    private int totalPage = 0;//总共有多少页

    private int adFlg = 1;


    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows from mBaseDate on each resume; the null check covers a resume while the
        // adapter is not yet built.
        if(mCompostionAdapter!=null) {
            mCompostionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        rotateAnimationLeft = new RotateAnimation(0f,180f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimationLeft.setFillAfter(true);
        rotateAnimationLeft.setDuration(200);
        rotateAnimationLeft.setInterpolator(new AccelerateInterpolator());

        rotateAnimationRight = new RotateAnimation(180,360f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimationRight.setFillAfter(true);
        rotateAnimationRight.setDuration(200);
        rotateAnimationRight.setInterpolator(new AccelerateInterpolator());
        // With no grade data the method returns early, leaving no first request and no EventBus
        // registration; onDestroy still unregisters.
        if(Urls.Grade==null||Urls.Grade.size()<1){
            return;
        }
        // The first grade becomes the default filter before the first request is sent.
        gradeBeanId=Urls.Grade.get(0).getId();


        request(REFRESH_NO);
        // Only indices 0 to 6 pass, so with ten grades just the first seven reach the grid.
        for (int i = 0; i < Urls.Grade.size(); i++) {
            if (i < 7) {
                CompositionKind.DataBean.GradeBean gb = Urls.Grade.get(i);
                gradeList.add(gb);
            }
        }

        registerEventBus();
    }


    final void request(int loadType){

         isDataLoad = true;

        // Sends the current page and filter ids with this fragment as listener; the callbacks
        // compare their code or flag with the same load-type constants.
        RequestManager.getInstance().compositionList(page,gradeBeanId,wordBeanId,typeBeanId,levelId,loadType,this);
    }



    @Override
    public void onCompositionListSuccess(int code,CompostionList list) {
        isDataLoad = false;
        // totalPage from the response is the bound onLoadMore checks before asking for another
        // page.
        totalPage=list.getData().getPages();

        // Each success shows the list and hides the data hint, even when the page has no rows.
        recyclerView.setVisibility(View.VISIBLE);
        llDataHint.setVisibility(View.INVISIBLE);
        List<CompostionList.DataBean.ListBean> listBeans=list.getData().getList();

        // Rebuilt per response, so only this page's rows and ads are swapped in or appended.
        mCacheList.clear();

        int size=listBeans.size();
        mCacheList.addAll(listBeans);

        //数据中插入广告item
        for(int i=0;i<size;i++) {
            //每在 n, n*m+1, ... 次出现时，添加一个Type
            int position = FIRST_AD_POSITION + i * ITEMS_PER_AD;    //第1(n)个广告位, 第5(n*i+1)个广告位
            if (position < mCacheList.size()) {     //插入位置 小于当前位置，执行插入，否则不操作
                AdType adType = new AdType();
                adType.setType(1);
                mCacheList.add(position, adType);   //插入到position当前位置
            }
        }

        // A refresh and a first or filter load both replace the whole list with this page.
        if(code== REFRESH_ON_REFRESH){
            mBaseDate.clear();
            refreshLayout.finishRefresh(true);
            mBaseDate.addAll(mCacheList);


        }
        // Load more appends, so the ad pattern restarts within each appended page, with its first
        // ad after that page's first row.
        if(code== REFRESH_ON_FINISH){
            refreshLayout.finishLoadMore(true);
            mBaseDate.addAll(mCacheList);
        }
        if(code== REFRESH_NO){
            mBaseDate.clear();
            mBaseDate.addAll(mCacheList);
            Logger.outPut(TAG, "mBaseDate.size = "+mBaseDate.size());

        }
        // One redraw after whichever branch ran; a code matching none of the three leaves
        // mBaseDate as it was.
        mCompostionAdapter.notifyDataSetChanged();

    }

    @Override
    public void onCompositionListFail(int code ,String msg,int flg) {

        Logger.outPut("debug", "onCompositionListFail " + msg);
        isDataLoad = false;

        // Only a first or filter load empties the list; a failed refresh or load more keeps what
        // is shown, and the list stays visible while it has rows.
        if(flg== REFRESH_ON_REFRESH){
            refreshLayout.finishRefresh(false);
        }
        if(flg== REFRESH_ON_FINISH){
            refreshLayout.finishLoadMore(false);
            // Takes back the page++ from onLoadMore so the next attempt asks for the same page
            // again.
            page--;
        }
        if(flg== REFRESH_NO){
            mBaseDate.clear();
            mCompostionAdapter.notifyDataSetChanged();
        }
        if (!mBaseDate.isEmpty()) return;

        recyclerView.setVisibility(View.INVISIBLE);
        llDataHint.setVisibility(View.VISIBLE);

        // A code of 0 picks the no-data image and text, any other code the no-network pair.
        if (code == 0) {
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
         // Built with mBaseDate, which is why the callbacks edit that list in place instead of
         // assigning a new one.
         mCompostionAdapter = new CompostionListAdapter(getContext(), mBaseDate);
         LinearLayoutManager manager=new LinearLayoutManager(getContext());
         manager.setOrientation(LinearLayoutManager.VERTICAL);
         recyclerView.setLayoutManager(manager);
         recyclerView.setAdapter(mCompostionAdapter);

         mCompostionAdapter.setListener(new CompostionAdapter.OnClickListener() {
             @Override
             public void onClick(CompostionList.DataBean.ListBean listBean) {
                 // The extras keys id, name, writer and date match the collection list's, with the
                 // item's time sent as date, so the detail screen reads both alike.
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

         // Touches on the list are blocked while the header or footer is busy, so rows are not
         // tapped while mBaseDate is being cleared and refilled.
         refreshLayout.setDisableContentWhenRefresh(true);
         refreshLayout.setDisableContentWhenLoading(true);
         refreshLayout.setHeaderHeight(55f);
         refreshLayout.setFooterHeight(55f);
         refreshLayout.setOnRefreshListener(this);
         refreshLayout.setOnLoadMoreListener(this);
     }
     private void initRV(){
         // The filter grid uses four columns.
         GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
         mRecycleViewHint.setLayoutManager(layoutManager);
         schoolAdapter =new GradleSchoolAdapter(getContext());
         schoolAdapter.setType(1);
         schoolAdapter.setGradeBeans(gradeList);
         mRecycleViewHint.setAdapter(schoolAdapter);
         schoolAdapter.setOnClickListener(new GradleSchoolAdapter.OnClickListener() {
             @Override
             public void onClick(int position, int type) {

                 // A tap while a request is in flight is dropped, so the filters do not change
                 // under a pending response.
                 if(isDataLoad){
                     return;
                 }

                 // Types 1, 2 and 3 match the modes onViewClicked sets: grade from gradeList, word
                 // from Urls.Word, genre from Urls.Type. Each choice resets page to 1, requests
                 // with the new id, then starts the layout's refresh.
                 if(type==1){
                     CompositionKind.DataBean.GradeBean gb=gradeList.get(position);
                     tvGradle.setText(gb.getName());
                     gradeBeanId=gb.getId();
                     page=1;
                     request(REFRESH_NO);
                     refreshLayout.autoRefresh();
                 }
                 if(type==2){
                     CompositionKind.DataBean.WordBean wordBean=Urls.Word.get(position);
                     tvWords.setText(wordBean.getName());
                     wordBeanId=wordBean.getId();
                     page=1;
                     request(REFRESH_NO);
                     refreshLayout.autoRefresh();

                 }
                 if(type==3){
                     //后面的体裁需看视频解锁，视频关闭后才请求
                     if(position>3){
                         // Positions 0 to 3 apply at once; from position 4 up, the dialog's action
                         // plays a reward video and the genre is set only in onVideoClose. The
                         // isDataLoad check ran at tap time, not when the video closes.
                         new CommonDialog(getContext(),
                                 getActivity(),
                                 "看视频解锁更多作文",
                                 () -> ADHelper.getInstance().showVideoAD((AppCompatActivity) getActivity(), new RewardVideoHelper.OnRewardVideoListener() {
                                     @Override
                                     public void onVideoClose() {
                                         Logger.outPut(TAG, "请求小学作文");
                                         CompositionKind.DataBean.TypeBean typeBean=Urls.Type.get(position);
                                         tvGenre.setText(typeBean.getName());
                                         typeBeanId=typeBean.getId();
                                         page=1;
                                         request(REFRESH_NO);
                                         refreshLayout.autoRefresh();
                                     }
                                 })).show();

                     }else {
                         CompositionKind.DataBean.TypeBean typeBean=Urls.Type.get(position);
                         tvGenre.setText(typeBean.getName());
                         typeBeanId=typeBean.getId();
                         page=1;
                         request(REFRESH_NO);
                         refreshLayout.autoRefresh();
                     }

                 }

             }
         });
     }

     public void onViewClicked(View v){
         switch (v.getId()){
             case R.id.ll_point_layout:
                 //展开或者收缩
                 if(mRecycleViewHint.getVisibility()==View.VISIBLE){
                     tvControl.setText("展开");
                     mRecycleViewHint.setVisibility(View.GONE);
                     ivPoint.startAnimation(rotateAnimationLeft);
                 }else {
                     tvControl.setText("收缩");
                     ivPoint.startAnimation(rotateAnimationRight);
                     mRecycleViewHint.setVisibility(View.VISIBLE);
                 }

                 break;
             case R.id.ll_genre_layout:
                 // Switching mode only changes what the grid lists and expands it if collapsed;
                 // the current filter ids stay until an item is tapped.
                 schoolAdapter.setType(3);
                 schoolAdapter.setTypeBeans(Urls.Type);
                 schoolAdapter.notifyDataSetChanged();
                 if(mRecycleViewHint.getVisibility()!=View.VISIBLE){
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
                 if(mRecycleViewHint.getVisibility()!=View.VISIBLE){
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
                 if(mRecycleViewHint.getVisibility()!=View.VISIBLE){
                     mRecycleViewHint.setVisibility(View.VISIBLE);
                     tvControl.setText("收缩");
                     ivPoint.startAnimation(rotateAnimationRight);
                     mRecycleViewHint.setVisibility(View.VISIBLE);

                 }
                 break;
         }


     }

     //刷新
     @Override
     public void onRefresh(RefreshLayout refreshlayout) {
         // Turns auto load more back on, since onLoadMore turns it off once the last page is
         // passed.
         refreshlayout.setEnableAutoLoadMore(true);//开启刷新加载
         page=1;
         // Clearing before the request leaves the list empty during the refresh; if it then fails,
         // the fail callback finds mBaseDate empty and shows the hint.
         mBaseDate.clear();
         mCompostionAdapter.notifyDataSetChanged();
         request(REFRESH_ON_REFRESH);
     }

     //加载更多
     @Override
     public void onLoadMore(RefreshLayout refreshlayout) {
         // The page number is raised before the check, so when no pages are left it stays one past
         // totalPage until a refresh sets it back to 1; a failed page is taken back.
         page++;
         // With totalPage 3 and page 3, page becomes 4 and the footer reports no more data without
         // sending a request.
         if(page> totalPage){
             //没有了
             refreshlayout.finishLoadMoreWithNoMoreData();
             refreshlayout.setEnableAutoLoadMore(false);//禁用自己加载
         }else {
             //请求
             request(REFRESH_ON_FINISH);

         }
     }

     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onLook(LookEvent event) {
         Logger.outPut("onLook", "onLook = " + event.getPos());
         // Only position 1 triggers a reload, using the current filters and page value.
         if (event.getPos() == 1) {

             Logger.outPut(TAG, "请求小学作文");
             request(REFRESH_NO);
             refreshLayout.autoRefresh();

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
         unregisterEventBus();
     }

     @Override
     protected int getContentId() {
        return R.layout.fragment_grade_school_cx;
    }
}
