/*
 * Butter Knife view binding for SearchFragment. It assigns the ad frame, the camera image and the
 * grid from source, and sends camera clicks to onViewClicked through a debouncing listener. It
 * keeps its own reference to the camera view so unbind can detach that listener after the
 * fragment's fields are cleared.
 */
package com.homework.fw.gfz.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View ivCameraView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.mAdLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'mAdLayout'", FrameLayout.class);
    // A single lookup serves both the field and the click handler. The description string names
    // both in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    ivCameraView = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled, so a
    // double tap starts a single capture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdLayout = null;
    target.ivCamera = null;
    target.mRecycleView = null;

    // Detaches the click listener, so the old view no longer calls into the fragment after unbind.
    ivCameraView.setOnClickListener(null);
    ivCameraView = null;
  }
}
