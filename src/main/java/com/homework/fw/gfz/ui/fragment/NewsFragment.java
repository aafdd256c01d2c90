/*
 * Builds a news screen with a tab strip above a ViewPager that holds ten category page fragments,
 * and each tab uses a custom tab_text_item view. initWidget styles the toolbar, creates the pages
 * in a fixed order and adds one tab per label. processLogic then attaches the adapter, selects tab
 * 0 and wires two listeners. Tapping a tab moves the pager, and swiping the pager selects the
 * matching tab, so the two always show the same index. The selected tab shows its custom indicator
 * view and the selected text style; unselected tabs hide the indicator and use the default style.
 */
package com.homework.fw.gfz.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.application.App;
import com.homework.fw.gfz.ui.adapter.ViewPagerAdapter;
import com.homework.fw.gfz.ui.base.BaseFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.CaijingFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.GuojiFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.GuoneiFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.JunshiFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.KejiFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.ShehuiFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.ShishangFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.TiyuFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.ToutiaoFragment;
import com.homework.fw.gfz.ui.fragment.news.fragment.YuleFragment;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {
    /**
     * These five views are assigned by NewsFragment_ViewBinding and set back to null by its
     * unbind, so they can only be used while the binding is live.
     */
    ImageView mToolbarBack;
    TextView mToolbarTitle;
    RelativeLayout mToolLayout;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * Tab labels; position i labels mFragmentList entry i, so both must keep the same length and
     * order.
     */
    private String[] mTabHints = {"\u5934\u6761", "\u519b\u4e8b", "\u8d22\u7ecf", "\u56fd\u9645", "\u56fd\u5185",
            "\u79d1\u6280", "\u793e\u4f1a", "\u65f6\u5c1a", "\u4f53\u80b2", "\u5a31\u4e50"};
    /**
     * Holds the pages in ViewPager index order. initWidget fills it and initAdapter hands it to
     * the adapter.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected void initWidget(Bundle root) {
        super.initWidget(root);
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.news);
        mToolbarTitle.setTextColor(Color.WHITE);
        // INVISIBLE rather than GONE, so the back button still takes up its space and the title
        // keeps its position.
        mToolbarBack.setVisibility(View.INVISIBLE);
        // Overridden further down by setOffscreenPageLimit(mTabHints.length), so this value has no
        // lasting effect.
        mViewPager.setOffscreenPageLimit(1);

        CaijingFragment caijingFragment = new CaijingFragment();
        JunshiFragment junshiFragment = new JunshiFragment();
        ToutiaoFragment toutiaoFragment = new ToutiaoFragment();
        GuojiFragment guojiFragment = new GuojiFragment();
        GuoneiFragment guoneiFragment = new GuoneiFragment();
        KejiFragment kejiFragment = new KejiFragment();
        ShehuiFragment shehuiFragment = new ShehuiFragment();
        ShishangFragment shishangFragment = new ShishangFragment();
        TiyuFragment tiyuFragment = new TiyuFragment();
        YuleFragment yuleFragment = new YuleFragment();
        // Insertion order sets the page index each fragment gets, and must match the label order
        // in mTabHints.
        mFragmentList.add(toutiaoFragment);
        mFragmentList.add(junshiFragment);
        mFragmentList.add(caijingFragment);
        mFragmentList.add(guojiFragment);
        mFragmentList.add(guoneiFragment);
        mFragmentList.add(kejiFragment);
        mFragmentList.add(shehuiFragment);
        mFragmentList.add(shishangFragment);
        mFragmentList.add(tiyuFragment);
        mFragmentList.add(yuleFragment);
        // With ten pages and a limit of ten, every page stays within the limit from any position,
        // so switching tabs keeps all page fragments alive instead of recreating them.
        mViewPager.setOffscreenPageLimit(mTabHints.length);

        for (int i = 0; i < mTabHints.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with a null parent, so each tab view is created standalone and then handed
            // to its tab through setCustomView.
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = tabView.findViewById(R.id.text1);
            textView.setText(mTabHints[i]);
            tab.setCustomView(tabView);
            mTabLayout.addTab(tab);
        }
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        initAdapter();
        initTabListener();
        initViewPagerListener();
    }

    /**
     * Marks the tab at index as selected: hides the built-in indicator and shows the custom one,
     * with the selected text style. Index must be within 0..mTabHints.length-1 or getTabAt returns null.
     */
    private void selectTab(int index) {
        mTabLayout.getTabAt(index).select();
        // Height 0 hides TabLayout's built-in underline; the custom indicator view inside each tab
        // is shown in its place.
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // The pager index is read back from the TabLayout after select(), and false jumps straight
        // to the page with no scroll animation.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);
        TabLayout.Tab tab = mTabLayout.getTabAt(index);
        View customView = tab.getCustomView();
        TextView text1 = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);
        text1.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The pager moves first. selectTab then calls select() again on the tab that is
                // already selected, which goes to the empty onTabReselected, so the listener does
                // not loop.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the tab that lost selection to the default text style and hides its
                // indicator. If the tab has no custom view, one is inflated from tab_text_item
                // first.
                View customView = tab.getCustomView();
                TextView text1;
                TextView indicator;
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }

                text1 = tab.getCustomView().findViewById(R.id.text1);
                indicator = customView.findViewById(R.id.indicator);
                text1.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    private void initAdapter() {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPagerAdapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        selectTab(0);
    }


    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe to page 3 selects tab 3, which fires onTabSelected(3). Its
                // setCurrentItem(3) matches the current page, so no further onPageSelected
                // follows.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected int getContentId() {
        // The layout must contain the five ids that NewsFragment_ViewBinding requires, or binding
        // fails.
        return R.layout.fragment_news;
    }
}
