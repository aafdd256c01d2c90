/*
 * Connects CompositionActivity's view fields to the views with matching ids under a root view, and
 * sends taps on the grade and genre headers to onViewClicked. Each lookup fails at once if a
 * required view is missing or has another type, so a layout change surfaces when the screen opens
 * instead of later as a null field. unbind reverses every assignment and removes both click
 * listeners, and it may run only once.
 */
package com.homework.fw.gfz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompositionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private CompositionActivity target;

  /**
   * Header views kept only so that unbind can remove their click listeners.
   */
  private View view2131230903;

  private View view2131230901;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  @UiThread
  public CompositionActivity_ViewBinding(CompositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompositionActivity_ViewBinding(final CompositionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'tvTitle'", TextView.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'imBack'", ImageView.class);
    target.lyLucency = Utils.findRequiredViewAsType(source, R.id.layout_Lucency, "field 'lyLucency'", LinearLayout.class);
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tvGenre'", TextView.class);
    target.mRecycleViewHint = Utils.findRequiredViewAsType(source, R.id.recycleView_hint, "field 'mRecycleViewHint'", RecyclerView.class);
    target.ivPoint1 = Utils.findRequiredViewAsType(source, R.id.iv_point1, "field 'ivPoint1'", ImageView.class);
    target.ivPoint2 = Utils.findRequiredViewAsType(source, R.id.iv_point2, "field 'ivPoint2'", ImageView.class);
    target.ivPoint1Ag = Utils.findRequiredViewAsType(source, R.id.iv_point1_ag, "field 'ivPoint1Ag'", ImageView.class);
    target.ivPoint2Ag = Utils.findRequiredViewAsType(source, R.id.iv_point2_ag, "field 'ivPoint2Ag'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
    target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so a quick double tap toggles the panel only once.
    view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
    view2131230903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    view2131230901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call, because target is already null by then. Nulling
   * the fields leaves the activity holding no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompositionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imBack = null;
    target.lyLucency = null;
    target.tvGradle = null;
    target.tvGenre = null;
    target.mRecycleViewHint = null;
    target.ivPoint1 = null;
    target.ivPoint2 = null;
    target.ivPoint1Ag = null;
    target.ivPoint2Ag = null;
    target.recyclerView = null;
    target.ivDataHint = null;
    target.tvDataHint = null;
    target.llDataHint = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity held as target.
    view2131230903.setOnClickListener(null);
    view2131230903 = null;
    view2131230901.setOnClickListener(null);
    view2131230901 = null;
  }
}
