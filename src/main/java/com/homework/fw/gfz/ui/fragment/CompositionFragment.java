/*
 * Shows a row of three custom tabs over a three-page ViewPager, plus three grade buttons that open
 * CompositionActivity. initWidget builds one tab per entry of names, and processLogic then
 * attaches the adapter, selects tab 0 and adds two listeners so that the tabs and the pager follow
 * each other. A selected tab shows its text1 label in TabLayoutTextSize with its indicator view
 * visible. An unselected tab goes back to TabLayoutTextSizeDefault with the indicator invisible. A
 * single Intent is built in initData and reused by every grade click, which overwrites its grade
 * extra before each start.
 */
package com.homework.fw.gfz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.application.App;
import com.homework.fw.gfz.ui.activity.CompositionActivity;
import com.homework.fw.gfz.ui.adapter.ViewPagerAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;
import com.homework.fw.gfz.ui.fragment.composition.CollegeFragment;
import com.homework.fw.gfz.ui.fragment.composition.GradeSchoolFragment;
import com.homework.fw.gfz.ui.fragment.composition.HighSchoolFragment;

import java.util.ArrayList;
import java.util.List;

public class CompositionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * These view fields are filled by CompositionFragment_ViewBinding when onCreateView binds, and
     * set to null again by unbind in onDestroyView.
     */
    ViewPager mViewPager;
    TabLayout mTabLayout;
    ImageView ivSearch;
    LinearLayout lyXiao;
    LinearLayout lyZhong;
    LinearLayout lyGao;
    private Animation rotateLeftAnimation;
    private Animation rotateRightAnimation;
    /**
     * The tab labels. Their count sets the number of tabs, and index i must match page i of the
     * list built in initVP, because tab and page positions are used interchangeably.
     */
    private String[] names = {"小学", "初中", "高中"};
    Unbinder unbinder;

    /**
     * Created once in initData and shared by all three buttons, so each click replaces the grade
     * extra left by the previous click.
     */
    private Intent intent;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        intent = new Intent();
        intent.setClass(getContext(), CompositionActivity.class);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The search icon is hidden, so the click that the binding routes to onViewClicked cannot
        // happen while it stays gone.
        ivSearch.setVisibility(View.GONE);
        super.initWidget(savedInstanceState);
        for (int i = 0; i < names.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Each tab gets its own tab_text_item view, so selectTab and the tab listener can find
            // text1 and indicator inside that tab's custom view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = view.findViewById(R.id.text1);
            textView.setText(names[i]);
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // initVP runs after initWidget made the tabs, because selectTab(0) reads tab 0.
        initVP();
        initTabListener();
        initViewPagerListener();
    }

    /**
     * Selects tab pos, moves the pager to it and applies the selected look by hand. This is needed
     * because processLogic adds the tab listener only after initVP calls this method, so no
     * listener is there yet to style the first selection.
     */
    private void selectTab(int pos) {
        mTabLayout.getTabAt(pos).select();
        // After select(), getSelectedTabPosition equals pos, so the pager is moved to the same
        // index.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());
        //获取小圆点
        TabLayout.Tab tabAt = mTabLayout.getTabAt(pos);
        View customView = tabAt.getCustomView();
        TextView tx = tabAt.getCustomView().findViewById(R.id.text1);
        TextView txt = customView.findViewById(R.id.indicator);
        tx.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        txt.setVisibility(View.VISIBLE);
    }

    /**
     * 给Tab绑定点击事件
     */
    private void initTabListener() {
        //绑定点击时间
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which selects this same tab again.
                // Selecting the tab that is already selected goes to onTabReselected, which is
                // empty, so the two listeners do not bounce between each other.
                mViewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView tx = tab.getCustomView().findViewById(R.id.text1);
                TextView txt = customView.findViewById(R.id.indicator);
                tx.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
                txt.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView tx = tab.getCustomView().findViewById(R.id.text1);
                TextView txt = customView.findViewById(R.id.indicator);
                // Restores the default text size and hides the indicator, undoing what
                // onTabSelected and selectTab applied.
                tx.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                txt.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置VP的滑动监听，绑定
     */
    private void initViewPagerListener() {
        //当页面发生改变时对应的TabLayout也跟着改变
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tabs in step when the user swipes. Page position maps straight to tab
                // position because both lists have three entries in the same order.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Target of the debounced search-icon click wired up by CompositionFragment_ViewBinding.
     */
    public void onViewClicked() {

    }

    /**
     * Pages in tab order: 小学, 初中, 高中. A limit of 2 keeps all three pages alive.
     */
    private void initVP() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new GradeSchoolFragment());
        fragmentList.add(new HighSchoolFragment());
        fragmentList.add(new CollegeFragment());
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.setFragmentList(fragmentList);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, so setCurrentItem inside selectTab has pages to move to.
        selectTab(0);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_composition;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binds against the view returned by the base class, so every id the binding looks up must
        // exist in fragment_composition. The Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null once the view is gone. A second unbind on the same
        // Unbinder throws IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected void initClick() {
        super.initClick();
        lyXiao.setOnClickListener(this);
        lyZhong.setOnClickListener(this);
        lyGao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Maps the clicked layout to a grade label. For example, composition_zhong puts grade = 初中
        // before the start. An id outside the three cases keeps the grade from the last click.
        switch (view.getId()) {
            case R.id.composition_xiao:
                intent.putExtra("grade", "小学");
                break;
            case R.id.composition_zhong:
                intent.putExtra("grade", "初中");
                break;
            case R.id.composition_gao:
                intent.putExtra("grade", "高中");
                break;
        }
        startActivity(intent);
    }
}
