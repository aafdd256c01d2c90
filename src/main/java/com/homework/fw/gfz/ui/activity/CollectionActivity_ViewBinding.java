/*
 * Wires CollectionActivity's five view fields to their layout views and routes back-button clicks
 * to its onClick. The constructor looks up each required view under the given root; unbind clears
 * the fields and detaches the click listener, after which this binding cannot be unbound again.
 */
package com.homework.fw.gfz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.view.NoScrollViewPager;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Keeps the back button so unbind can remove the click listener set on it.
   */
  private View view2131231058;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; the description names both for the
    // error raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.tool_back, "field 'mToolbarBack' and method 'onClick'");
    target.mToolbarBack = Utils.castView(view, R.id.tool_back, "field 'mToolbarBack'", ImageView.class);
    view2131231058 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then forwards the click to
    // target.onClick, which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mTabVp = Utils.findRequiredViewAsType(source, R.id.tab_vp, "field 'mTabVp'", NoScrollViewPager.class);
    target.mTabTlIndicator = Utils.findRequiredViewAsType(source, R.id.tab_tl_indicator, "field 'mTabTlIndicator'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // Unbinding twice throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mTabVp = null;
    target.mTabTlIndicator = null;

    // Removing the listener drops the reference to the activity it holds through the captured
    // target.
    view2131231058.setOnClickListener(null);
    view2131231058 = null;
  }
}
