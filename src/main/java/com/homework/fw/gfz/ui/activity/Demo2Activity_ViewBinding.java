/*
 * Connects Demo2Activity's list, empty-state views and refresh layout to views in its layout by
 * id, checking each view's type. unbind clears those fields and throws if it is called a second
 * time.
 */
package com.homework.fw.gfz.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Demo2Activity_ViewBinding implements Unbinder {
  private Demo2Activity target;

  public Demo2Activity_ViewBinding(Demo2Activity target) {
    // Uses the decor view as the search root, so the activity's layout has to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public Demo2Activity_ViewBinding(Demo2Activity target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.ivDataHint = Utils.findRequiredViewAsType(source, R.id.iv_data_hint, "field 'ivDataHint'", ImageView.class);
    target.tvDataHint = Utils.findRequiredViewAsType(source, R.id.tv_data_hint, "field 'tvDataHint'", TextView.class);
    target.llDataHint = Utils.findRequiredViewAsType(source, R.id.ll_data_hint, "field 'llDataHint'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    Demo2Activity target = this.target;
    // The cleared target marks that the bindings are already gone, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.ivDataHint = null;
    target.tvDataHint = null;
    target.llDataHint = null;
    target.refreshLayout = null;
  }
}
