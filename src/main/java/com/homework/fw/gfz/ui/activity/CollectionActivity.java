/*
 * Collection screen with two tabs, compositions and idioms, each backed by a fragment shown in a
 * NoScrollViewPager. initWidget colors the toolbar, builds custom tab views from mTabHints and
 * attaches ViewPagerAdapter with mFragmentList. initData fills that list, and processLogic
 * installs the tab listener that switches pages and restyles tabs. The back button finishes the
 * activity.
 */
package com.homework.fw.gfz.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.adapter.ViewPagerAdapter;
import com.homework.fw.gfz.ui.base.BaseActivity;
import com.homework.fw.gfz.ui.fragment.collection.CompositionFragment;
import com.homework.fw.gfz.ui.fragment.collection.IdiomFragment;
import com.homework.fw.gfz.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity{


    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tab_vp)
    NoScrollViewPager mTabVp;
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabTlIndicator;



    //定义Tabtext
    private String[] mTabHints = {"作文","成语"};

    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.colorGray);
        mToolbarTitle.setText(R.string.collection1);
        initTabLayout();
        initVP();
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        mTabTlIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's position is used directly as the pager page index.
                int truePos = mTabTlIndicator.getSelectedTabPosition();
                mTabVp.setCurrentItem(truePos);
                // getCustomView is non-null because initTabLayout gives every tab a custom view;
                // the selected look is colorDisagree1 text and a visible iv_tab.
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab_text1);
                tv.setTextColor(getResources().getColor(R.color.colorDisagree1));
                tab.getCustomView().findViewById(R.id.iv_tab).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected look: colorBlack2 text, and iv_tab hidden while still
                // taking its layout space.
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab_text1);
                tv.setTextColor(getResources().getColor(R.color.colorBlack2));
                tab.getCustomView().findViewById(R.id.iv_tab).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With two pages, a limit of 2 keeps both fragments alive while the other one is shown.
        mTabVp.setOffscreenPageLimit(2);
        initFragmentList();
    }

    @OnClick({R.id.tool_back})
    public void onClick(View view) {
        finish();
    }








    private void initVP() {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The adapter receives mFragmentList; its two fragments are added by initFragmentList,
        // called from initData.
        mViewPagerAdapter.setFragmentList(mFragmentList);
        mTabVp.setAdapter(mViewPagerAdapter);
        // Selects tab 0 and then shows the page at the selected position, so tab and page both
        // start at 0.
        mTabTlIndicator.getTabAt(0).select();
        mTabVp.setCurrentItem(mTabTlIndicator.getSelectedTabPosition());
    }

    private void initFragmentList() {
        mFragmentList.add(new CompositionFragment());
        mFragmentList.add(new IdiomFragment());
    }


    private void initTabLayout(){
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < mTabHints.length; i++) {
            TabLayout.Tab tab = mTabTlIndicator.newTab();
            View view = inflater.inflate(R.layout.tab_item1,null);
            TextView tv = view.findViewById(R.id.tv_tab_text1);
            tv.setText(mTabHints[i]);
            tab.setCustomView(view);
            // The first tab gets the selected look by hand, since the listener that otherwise
            // styles tabs is added separately in processLogic.
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.colorDisagree1));
                tab.getCustomView().findViewById(R.id.iv_tab).setVisibility(View.VISIBLE);
            }
            mTabTlIndicator.addTab(tab);
        }

    }



}
