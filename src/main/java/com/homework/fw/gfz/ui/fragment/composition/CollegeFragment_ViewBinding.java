/*
 * Connects a CollegeFragment's view fields to views found under a given root view, and sends
 * clicks on four layouts to the fragment's onViewClicked. It also undoes all of this in unbind.
 * The constructor looks up every view by id, and the library's lookup helpers throw if an id is
 * missing or the view has the wrong type. The four clickable views are kept in this object's own
 * fields so that unbind can clear their listeners. unbind works once; a second call throws
 * IllegalStateException.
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

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  /**
   * The clickable layouts are held only so that unbind can detach their listeners; the fragment
   * has no fields for them.
   */
  private View llIvGradleLayout;

  private View llWordsLayout;

  private View llGenreLayout;

  private View llPointLayout;

  public CollegeFragment_ViewBinding(final CollegeFragment target, View source) {
    this.target = target;

    View view;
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
    // The description string is used only in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_iv_gradle_layout, "method 'onViewClicked'");
    llIvGradleLayout = view;
    // The debouncing listener ignores repeated taps in quick succession. All four layouts forward
    // to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_words_layout, "method 'onViewClicked'");
    llWordsLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genre_layout, "method 'onViewClicked'");
    llGenreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_point_layout, "method 'onViewClicked'");
    llPointLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CollegeFragment target = this.target;
    // target also serves as the bound flag. It is cleared first, so a second unbind throws instead
    // of writing to fields that were already cleared.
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

    // Listeners are removed before the views are dropped, so the views no longer hold anonymous
    // listeners that reference the fragment.
    llIvGradleLayout.setOnClickListener(null);
    llIvGradleLayout = null;
    llWordsLayout.setOnClickListener(null);
    llWordsLayout = null;
    llGenreLayout.setOnClickListener(null);
    llGenreLayout = null;
    llPointLayout.setOnClickListener(null);
    llPointLayout = null;
  }
}
