/*
 * Binds HighSchoolFragment to its inflated layout through ButterKnife. The constructor looks up
 * each annotated view by id and stores it in the fragment's field. It also attaches click
 * listeners to four container views, each of which forwards to onViewClicked. Those containers are
 * kept in fields so that unbind can detach their listeners and null every reference, after which
 * the binding cannot be reused.
 */
package com.galvevia.study.ui.fragment.composition;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galvevia.study.R;

public class HighSchoolFragment_ViewBinding implements Unbinder {
  private HighSchoolFragment target;

  /**
   * Clickable containers, kept only so unbind can remove their listeners.
   */
  private View view2131230871;

  private View view2131230873;

  private View view2131230876;

  private View view2131230869;

  @UiThread
  public HighSchoolFragment_ViewBinding(final HighSchoolFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, using the quoted field name in its message, if the id is missing or the
    // view is of a different type.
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
    // All four containers forward to onViewClicked, which tells them apart by view id;
    // DebouncingOnClickListener drops rapid repeat clicks before they are forwarded.
    view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
    view2131230876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    view2131230869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HighSchoolFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the fragment.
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

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // listeners.
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131230876.setOnClickListener(null);
    view2131230876 = null;
    view2131230869.setOnClickListener(null);
    view2131230869 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
  }
}
