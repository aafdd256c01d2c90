/*
 * Serves a fixed list of fragments to a ViewPager: page i is entry i of the list given at
 * construction.
 */
package com.homework.fw.gfz.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the guide fragments in list order.
 */
public class GuideVpAdapter extends FragmentPagerAdapter {
    /**
     * Stored as given, not copied, so the caller's list decides every page.
     */
    private final List<Fragment> mList;

    public GuideVpAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }
}
