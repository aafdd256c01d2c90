/*
 * Hosts ten news list pages in a ViewPager under a TabLayout of custom text tabs, and keeps tab
 * and page selection in step. initWidget styles the toolbar, builds the page fragments in tab
 * order and adds one inflated tab per label. processLogic then attaches the adapter, selects the
 * first tab and registers the two listeners. A tab click moves the pager and restyles the tab
 * through selectTab, while a swipe selects the matching tab and so re-enters the same tab
 * listener. The tab that loses selection gets its default text style back and its indicator
 * hidden.
 */
package com.galvevia.study.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.galvevia.study.R;
import com.galvevia.study.application.App;
import com.galvevia.study.ui.adapter.ViewPagerAdapter;
import com.galvevia.study.ui.base.BaseFragment;
import com.galvevia.study.ui.fragment.news.fragment.CaijingFragment;
import com.galvevia.study.ui.fragment.news.fragment.GuojiFragment;
import com.galvevia.study.ui.fragment.news.fragment.GuoneiFragment;
import com.galvevia.study.ui.fragment.news.fragment.JunshiFragment;
import com.galvevia.study.ui.fragment.news.fragment.KejiFragment;
import com.galvevia.study.ui.fragment.news.fragment.ShehuiFragment;
import com.galvevia.study.ui.fragment.news.fragment.ShishangFragment;
import com.galvevia.study.ui.fragment.news.fragment.TiyuFragment;
import com.galvevia.study.ui.fragment.news.fragment.ToutiaoFragment;
import com.galvevia.study.ui.fragment.news.fragment.YuleFragment;

import java.util.ArrayList;

public class NewsFragment extends BaseFragment {

    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.tool_layout)
    RelativeLayout mToolLayout;
    @BindView(R.id.tool_back)
    ImageView mToolbarBack;
    @BindView(R.id.tool_title)
    TextView mToolbarTitle;

    /**
     * Page order here must match the tab labels in mTabHints, since tab i and page i are switched
     * together by index.
     */
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Tab labels in display order; the loop in initWidget reads them by index, so entry i labels
     * page i of mFragmentList.
     */
    private String mTabHints[] = {"头条", "军事", "财经", "国际", "国内", "科技", "社会", "时尚", "体育", "娱乐"};

    @Override
    protected int getContentId() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        mToolLayout.setBackgroundResource(R.color.color_tab);
        mToolbarTitle.setText(R.string.news);
        // Opaque white, written as 0xAARRGGBB.
        mToolbarTitle.setTextColor(0xffffffff);
        mToolbarBack.setVisibility(View.INVISIBLE);

        mViewPager.setOffscreenPageLimit(1);
        Fragment caijingFragment = new CaijingFragment();
        Fragment junshiFragment = new JunshiFragment();
        Fragment toutiaoFragment = new ToutiaoFragment();
        Fragment guojiFragment = new GuojiFragment();
        Fragment guoneiFragment = new GuoneiFragment();
        Fragment kejiFragment = new KejiFragment();
        Fragment shehuiFragment = new ShehuiFragment();
        Fragment shishangFragment = new ShishangFragment();
        Fragment tiyuFragment = new TiyuFragment();
        Fragment yuleFragment = new YuleFragment();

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

        // Overrides the limit of 1 set above. With ten pages and a limit of 10, every page is in
        // range of any current item, so all ten are created and kept alive.
        mViewPager.setOffscreenPageLimit(10);

        // The bound 10 must not exceed mTabHints.length or the mFragmentList size, or indexing fails or
        // a tab has no page.
        for (int i = 0; i < 10; i++) {
            final TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with no parent and handed to the tab through setCustomView; selectTab and
            // onTabUnselected later look up its text1 and indicator children.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_text_item, null);
            TextView textView = v.findViewById(R.id.text1);
            textView.setText(mTabHints[i]);
            tab.setCustomView(v);

            mTabLayout.addTab(tab);
        }
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Relies on initWidget having filled mFragmentList and added the tabs. The adapter must be
        // set before selectTab(0) can move the pager. The tab listener is registered afterwards,
        // so this first selection is styled directly by selectTab and not through onTabSelected.
        initAdapter();                                  //初始化适配器
        initTabListener();                              //初始化Tab监听
        initViewPagerListener();                        //初始化ViewPager监听

    }


    /**
     * Selects the tab, hides TabLayout's own underline by giving it zero height, and moves the
     * pager without animation. It then switches the tab's custom view to the selected text style
     * and shows its own indicator. position must be a valid tab index, since getTabAt returns null
     * outside the range.
     */
    private void selectTab(int position) {
        mTabLayout.getTabAt(position).select();
        mTabLayout.setSelectedTabIndicatorHeight(0);
        // Reads the position back from the TabLayout, which equals position once select() has run.
        mViewPager.setCurrentItem(mTabLayout.getSelectedTabPosition(), false);

        TabLayout.Tab tab = mTabLayout.getTabAt(position);
        View customView = tab.getCustomView();

        TextView textView = tab.getCustomView().findViewById(R.id.text1);
        TextView indicator = customView.findViewById(R.id.indicator);

        textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSize);
        indicator.setVisibility(View.VISIBLE);
    }

    //添加Tab的点击事件
    private void initTabListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Changing the page fires onPageSelected, which calls select() on this tab, which
                // is already selected. TabLayout routes that call to onTabReselected, which does
                // nothing, so the two listeners do not keep calling each other.
                mViewPager.setCurrentItem(tab.getPosition(), false);
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the tab that lost selection to the default text style and hides its
                // custom indicator.
                View customView = tab.getCustomView();
                if (customView == null) {
                    tab.setCustomView(R.layout.tab_text_item);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.text1);
                TextView indicator = customView.findViewById(R.id.indicator);
                textView.setTextAppearance(App.getContext(), R.style.TabLayoutTextSizeDefault);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    //ViewPager初始化适配器
    private void initAdapter() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.setFragmentList(mFragmentList);
        mViewPager.setAdapter(adapter);

        //设置默认第一个
        selectTab(0);
    }


    //ViewPager滑动时，同步更新Tablayout的选中状态
    private void initViewPagerListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // This runs onTabSelected, whose setCurrentItem targets the page that is already
                // current, so the pager does not fire this listener again.
                mTabLayout.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
