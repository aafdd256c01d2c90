/*
 * Binds a CompositionFragment's list, hint and ad container from its inflated root by id, and
 * clears those fields again on unbind.
 */
package com.homework.fw.gfz.ui.fragment.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class CompositionFragment_ViewBinding implements Unbinder {
  private CompositionFragment target;

  public CompositionFragment_ViewBinding(CompositionFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent from the root or the view
    // is of another type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'adLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CompositionFragment target = this.target;
    // Unbinding twice is an error: the first call nulls target, and a second call then throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.tvHint = null;
    target.adLayout = null;
  }
}
