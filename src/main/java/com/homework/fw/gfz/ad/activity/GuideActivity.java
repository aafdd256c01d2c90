/*
 * Hosts the three guide pages in a swipeable pager: initData builds the fragment list in display
 * order and hands it, with the support fragment manager, to GuideVpAdapter, which the ViewPager
 * from R.layout.activity_guide pages through.
 */
package com.homework.fw.gfz.ad.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.adapter.GuideVpAdapter;
import com.homework.fw.gfz.ui.base.BaseActivity;
import com.homework.fw.gfz.ui.fragment.guide.Guide1Fragment;
import com.homework.fw.gfz.ui.fragment.guide.Guide2Fragment;
import com.homework.fw.gfz.ui.fragment.guide.Guide3Fragment;

import java.util.ArrayList;

/**
 * 引导页
 *
 */
public class GuideActivity extends BaseActivity {


    @BindView(R.id.vp_guide)
    ViewPager vpGuide;
    private ArrayList<Fragment> list;
    private GuideVpAdapter adapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The order of the adds is the page order, so Guide1Fragment is shown first and
        // Guide3Fragment last.
        list = new ArrayList<>();
        list.add(new Guide1Fragment());
        list.add(new Guide2Fragment());
        list.add(new Guide3Fragment());
        adapter = new GuideVpAdapter(getSupportFragmentManager(),list);
        vpGuide.setAdapter(adapter);

    }

    @Override
    protected int getContentId() {
        return R.layout.activity_guide;
    }
}
