/*
 * Home screen that pairs a TabLayout of four custom tabs with a pager of four fragments. initData
 * fills the fragment list, and initWidget builds the tabs and then the pager adapter from that
 * list. processLogic adds a listener that moves the pager to the chosen tab and recolours tab
 * labels. Tab position is used directly as the pager index, so mSelectorBgs, mTabHints and
 * initFragmentList must keep the same order.
 */
package com.homework.fw.gfz.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.adapter.ViewPagerAdapter;
import com.homework.fw.gfz.ui.base.BaseActivity;
import com.homework.fw.gfz.ui.dialog.ExitDialog;
import com.homework.fw.gfz.ui.fragment.CompositionFragment;
import com.homework.fw.gfz.ui.fragment.DictionaryFragment;
import com.homework.fw.gfz.ui.fragment.SearchFragment;
import com.homework.fw.gfz.ui.fragment.SettingFragment;
import com.homework.fw.gfz.ui.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class MainActivity extends BaseActivity {
    private ViewPagerAdapter mViewPagerAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    /**
     * Parallel to mTabHints by index. initTabLayout loops over this array's length, so a shorter
     * mTabHints would throw.
     */
    private int[] mSelectorBgs = new int[]{R.drawable.selector_search_bg, R.drawable.selector_composition_bg, R.drawable.selector_dictionary_bg, R.drawable.selector_setting_bg};
    private String[] mTabHints = new String[]{"拍照搜索", "作文练习", "汉字词典", "我的设置"};

    @BindView(R.id.tab_vp)
    NoScrollViewPager mTabVp;
    @BindView(R.id.tab_tl_indicator)
    TabLayout mTabTlIndicator;
    /**
     * Time of the last back press that showed the hint toast. Starting at 0 makes the first press
     * always fall outside the two-second window.
     */
    private long firstTime = 0;

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // A limit of 3 with four pages keeps every fragment alive instead of recreating them when
        // switching tabs.
        mTabVp.setOffscreenPageLimit(3);

        initFragmentList();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initTabLayout();
        initVP();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTabTlIndicator.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tabSelPosition = mTabTlIndicator.getSelectedTabPosition();
                mTabVp.setCurrentItem(tabSelPosition);
                //获取自定义标签的子控件
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_text);
                //选中后字体颜色变为蓝色
                textView.setTextColor(getResources().getColor(R.color.colorBlue1));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //获取自定义标签的子控件
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab_text);
                //未选中后字体颜色恢复默认
                textView.setTextColor(getResources().getColor(R.color.color_tab_default));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            long bt = System.currentTimeMillis();
            // Example: a press at t shows the toast and stores t. A second press at t+1500 gives
            // 1500, not over 2000, so the exit dialog appears; one at t+2500 shows the toast again
            // and restarts the window. Both paths return true, so the back key never reaches
            // super.onKeyUp.
            if ((bt - firstTime) > 2 * 1000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = bt;
                return true;
            } else {
                ExitDialog exitDialog = new ExitDialog(MainActivity.this, this, "确定要退出登录吗？", () -> {
                    // Confirming ends the whole process, not just this activity.
                    System.exit(0);
                });
                exitDialog.show();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 初始化FragmentList
     */
    private void initFragmentList() {
        mFragmentList.add(new SearchFragment());
        mFragmentList.add(new CompositionFragment());
        mFragmentList.add(new DictionaryFragment());
        mFragmentList.add(new SettingFragment());
    }

    private void initTabLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        //给Tabs填充布局
        for (int i = 0; i < mSelectorBgs.length; i++) {
            TabLayout.Tab tab = mTabTlIndicator.newTab();
            // Each tab gets its own inflated tab_item view. The image background is a selector
            // drawable, and the label colour is later changed by the listener in processLogic.
            View view = layoutInflater.inflate(R.layout.tab_item, null);

            ImageView imageView = view.findViewById(R.id.iv_tab_item);
            imageView.setBackgroundResource(mSelectorBgs[i]);
            TextView textView = view.findViewById(R.id.tv_tab_text);
            textView.setText(mTabHints[i]);
            tab.setCustomView(view);
            //设置默认选中状态
            if (i == 0) {
                // Tab 0 is given the selected colour here directly, since initVP selects it and it
                // must start with the selected look.
                imageView.setFocusable(true);
                textView.setTextColor(getResources().getColor(R.color.colorBlue1));
            }
            mTabTlIndicator.addTab(tab);
        }
    }

    private void initVP() {
        mViewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        mViewPagerAdapter.setFragmentList(mFragmentList);
        mTabVp.setAdapter(mViewPagerAdapter);
        // Needs mFragmentList already filled by initData. Selecting tab 0 and then reading the
        // selected position puts the pager on page 0.
        mTabTlIndicator.getTabAt(0).select();
        mTabVp.setCurrentItem(mTabTlIndicator.getSelectedTabPosition());
    }
}
