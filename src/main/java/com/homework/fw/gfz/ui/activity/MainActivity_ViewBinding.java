/*
 * Binds MainActivity's pager and tab indicator fields from the layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * already be set. unbind clears the target first, so a second call throws.
 */
package com.homework.fw.gfz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.view.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Fails with the quoted description if tab_vp is missing or is not a NoScrollViewPager.
        target.mTabVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'mTabVp'", NoScrollViewPager.class);
        target.mTabTlIndicator = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTabTlIndicator'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTabVp = null;
        target.mTabTlIndicator = null;
    }
}
