/*
 * Fills SearchFragment's ad container, two image buttons and grid, and routes clicks on the camera
 * and iv_tuia buttons to onViewClicked. The button views are also kept in fields here, so unbind
 * can detach their listeners after the fragment's fields are cleared.
 */
package com.galvevia.study.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvevia.study.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View ivCameraView;
  private View ivTuiaView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mAdLayout'", FrameLayout.class);
    View view;
    // The camera view is found once and used both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tuia, "field 'ivTuia' and method 'onViewClicked'");
    target.ivTuia = Utils.castView(view, R.id.iv_tuia, "field 'ivTuia'", ImageView.class);
    ivTuiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  /**
   * Clears the target's fields, then removes both click listeners so the views no longer reference
   * the fragment. A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdLayout = null;
    target.ivCamera = null;
    target.ivTuia = null;
    target.mRecycleView = null;

    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
    ivTuiaView.setOnClickListener(null);
    ivTuiaView = null;
  }
}
