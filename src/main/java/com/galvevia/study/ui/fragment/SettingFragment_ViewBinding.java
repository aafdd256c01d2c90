/*
 * Connects a SettingFragment to its inflated layout. The constructor finds five views by id and
 * stores them in the fragment's fields, then wires four rows so that a click on any of them calls
 * the fragment's onViewClicked with the clicked view. Unbind reverses both steps and may run only
 * once per binding.
 */
package com.galvevia.study.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvevia.study.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null target marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * Each of the four view fields keeps one clickable row so that unbind can detach its listener;
   * they are set in the constructor and nulled in unbind.
   */
  private View view2131230877;

  private View view2131230875;

  private View view2131230870;

  private View view2131230866;

  /**
   * Runs on the main thread. findRequiredViewAsType throws IllegalStateException, with the field
   * named in its message, when an id is missing from source or points to a view of another class,
   * so the layout must contain every id listed here.
   */
  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'mToolbarBack'", ImageView.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mFrameAdLayout = Utils.findRequiredViewAsType(source, R.id.frame_ad, "field 'mFrameAdLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_yinsi, "method 'onViewClicked'");
    view2131230877 = view;
    // All four rows share one handler, and the fragment tells them apart by the view's id.
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    view2131230875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_issue, "method 'onViewClicked'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    view2131230866 = view;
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
    SettingFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.mTvVersionCode = null;
    target.mFrameAdLayout = null;

    // Clearing the listeners drops the anonymous handlers, each of which holds a reference to the
    // fragment.
    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230875.setOnClickListener(null);
    view2131230875 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
    view2131230866.setOnClickListener(null);
    view2131230866 = null;
  }
}
