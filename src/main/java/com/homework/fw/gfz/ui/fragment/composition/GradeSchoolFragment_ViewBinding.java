/*
 * Connects a GradeSchoolFragment to its inflated layout. The constructor looks up eleven views by
 * id, stores them in the fragment's fields, and attaches click listeners to four container views
 * that all forward to the fragment's onViewClicked. unbind reverses this: it clears those fields
 * and listeners and drops the fragment reference, and it may be called only once.
 */
package com.homework.fw.gfz.ui.fragment.composition;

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

public class GradeSchoolFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private GradeSchoolFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other three view fields
   * below serve the same purpose.
   */
  private View view7f0800b7;

  private View view7f0800be;

  private View view7f0800b5;

  private View view7f0800b9;

  public GradeSchoolFragment_ViewBinding(final GradeSchoolFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is absent from
    // source or the view has a different type, so a layout missing any of these ids cannot be
    // bound.
    target.tvGradle = Utils.findRequiredViewAsType(source, R.id.tv_gradle, "field 'tvGradle'", TextView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tv_words, "field 'tvWords'", TextView.class);
    target.tvGenre = Utils.findRequiredViewAsType(source, R.id.tv_genre, "field 'tvGenre'", TextView.class);
    target.mRecycleViewHint = Utils.findRequiredViewAsType(source, R.id.recycleView_hint, "field 'mRecycleViewHint'", RecyclerView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.tvControl = Utils.findRequiredViewAsType(source, R.id.tv_control, "field 'tvControl'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
    target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // All four clickable containers call the same onViewClicked, which tells them apart by view
    // id; the debouncing listener ignores clicks that arrive before its posted re-enable step has
    // run.
    view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
    view7f0800b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
    view7f0800be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GradeSchoolFragment target = this.target;
    // Checking and nulling target first makes a second unbind throw instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGradle = null;
    target.tvWords = null;
    target.tvGenre = null;
    target.mRecycleViewHint = null;
    target.ivPoint = null;
    target.tvControl = null;
    target.recyclerView = null;
    target.ivDataHint = null;
    target.tvDataHint = null;
    target.llDataHint = null;
    target.refreshLayout = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer keep it reachable.
    view7f0800b7.setOnClickListener(null);
    view7f0800b7 = null;
    view7f0800be.setOnClickListener(null);
    view7f0800be = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}
