/*
 * Binds CompositionFragment's pager, tab strip and search icon from the given root view, and
 * routes search clicks through a debouncing listener to onViewClicked. unbind reverses this, and
 * only once.
 */
package com.galvevia.study.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvevia.study.R;

public class CompositionFragment_ViewBinding implements Unbinder {
  private CompositionFragment target;

  private View ivSearchView;

  @UiThread
  public CompositionFragment_ViewBinding(final CompositionFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager,
        "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,
        "field 'mTabLayout'", TabLayout.class);
    // One lookup serves both the ivSearch field and the click handler. The view is kept in
    // ivSearchView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_search,
        "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search,
        "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.ivSearch = null;

    // Removing the listener drops the anonymous listener's reference back to the fragment.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;

  }
}
