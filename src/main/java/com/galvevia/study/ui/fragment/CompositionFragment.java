/*
 * Hosts a three-page ViewPager under a TabLayout whose tabs use a custom view with text and an
 * indicator. initData builds the page fragments, initWidget adds one tab per label, and
 * processLogic attaches the adapter, highlights the first tab and then links tab and page
 * selection in both directions. A highlighted tab has a larger text style and a visible indicator;
 * both are reset when the tab loses selection. ButterKnife binds the views in onCreateView and
 * unbinds them in onDestroyView.
 */
package com.galvevia.study.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvevia.study.R;
import com.galvevia.study.application.App;
import com.galvevia.study.ui.adapter.SchoolAdapter;
import com.galvevia.study.ui.base.BaseFragment;
import com.galvevia.study.ui.fragment.composition.CollegeFragment;
import com.galvevia.study.ui.fragment.composition.GradeSchoolFragment;
import com.galvevia.study.ui.fragment.composition.HighSchoolFragment;

import java.util.ArrayList;

public class CompositionFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    Unbinder unbinder;

    /**
     * Tab labels; their order must match the fragment order in mFragmentList, because tabs and
     * pages are paired by position.
     */
    private String[] names = new String[]{"小学", "初中", "高中"};

    private Animation rotateLeftAnimation;
    private Animation rotateRightAnimation;
    /**
     * Page fragments in tab order; filled once in initData and handed to the adapter in initVP.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_composition;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not recreate fragments.
        mViewPager.setOffscreenPageLimit(2);

        // 小学
        GradeSchoolFragment gradeSchoolFragment = new GradeSchoolFragment();

        HighSchoolFragment highSchoolFragment = new HighSchoolFragment();

        // 大学
        CollegeFragment collegeFragment = new CollegeFragment();

        // The order of these adds sets the page order: indexes 0, 1 and 2 line up with the three
        // labels.
        mFragmentList.add(gradeSchoolFragment);
        mFragmentList.add(highSchoolFragment);
        mFragmentList.add(collegeFragment);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        ivSearch.setVisibility(View.GONE);

        super.initWidget(savedInstanceState);

        // label
        for (int i = 0; i < names.length; i++) {
            //新建一个选项卡
            TabLayout.Tab tab = mTabLayout.newTab();

            // 通过LayoutInflater来映射自定义的布局
            View convertView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);

            // text1 shows the label; the same inflated view also holds the indicator that
            // selectTab and the tab listener toggle.
            TextView tv = convertView.findViewById(R.id.text1);
            tv.setText(names[i]);
            tab.setCustomView(convertView);
            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // initVP must run after the tabs exist, because selectTab(0) reads tab 0.
        initVP();

        // 加载TAB
        initTabListener();

        // Page监听
        initViewPagerListener();
    }


    private void initVP() {
        SchoolAdapter VPAdapter = new SchoolAdapter(getChildFragmentManager());
        VPAdapter.setFragmentList(mFragmentList);

        mViewPager.setAdapter(VPAdapter);

        // Styles the first tab by hand, because the tab listener is added only afterwards and
        // would not see this selection.
        selectTab(0);
    }

    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        // Reads back the selected position instead of using the argument, so the pager follows
        // whatever TabLayout actually selected.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition());

        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View customView = tab.getCustomView();

        TextView text = mTabLayout.getTabAt(position).getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);
        text.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    /**
     * tab选项卡切换的监听
     */
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager fires onPageSelected, which selects this already-selected tab
                // again. TabLayout treats that as a reselect, and ViewPager ignores a move to its
                // current page, so the two listeners do not loop.
                mViewPager.setCurrentItem(tab.getPosition());
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView text = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                // The selected look is TabLayoutTextSize plus a visible indicator; onTabUnselected
                // restores TabLayoutTextSizeDefault and hides the indicator.
                text.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView text = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                text.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does
                // not shift when selection changes.
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * ViewPager切换的监听
     */
    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab strip in step when the user swipes between pages.
                mTabLayout.getTabAt(i).select();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Keeps the Unbinder so that onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields once the view hierarchy is destroyed, since the fragment instance
        // can outlive its views.
        unbinder.unbind();
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
    }
}
