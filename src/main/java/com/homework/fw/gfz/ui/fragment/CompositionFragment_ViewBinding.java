/*
 * Fills CompositionFragment's view fields by id from the inflated layout and routes clicks on the
 * search icon to onViewClicked. unbind undoes both. Each lookup requires its id and type, so a
 * mismatched layout fails in the constructor. A binding can be unbound only once.
 */
package com.homework.fw.gfz.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class CompositionFragment_ViewBinding implements Unbinder {
  private CompositionFragment target;

  private View ivSearchClickView;

  public CompositionFragment_ViewBinding(final CompositionFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    // The icon is looked up once and used both for the ivSearch field and for the click listener.
    // It is also kept in ivSearchClickView so that unbind can detach the listener after the field
    // is set to null.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchClickView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.lyXiao = Utils.findRequiredViewAsType(source, R.id.composition_xiao, "field 'lyXiao'", LinearLayout.class);
    target.lyZhong = Utils.findRequiredViewAsType(source, R.id.composition_zhong, "field 'lyZhong'", LinearLayout.class);
    target.lyGao = Utils.findRequiredViewAsType(source, R.id.composition_gao, "field 'lyGao'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompositionFragment target = this.target;
    // target is set to null on the first unbind, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.ivSearch = null;
    target.lyXiao = null;
    target.lyZhong = null;
    target.lyGao = null;

    // Detaching the listener stops the view from keeping the fragment reachable through the
    // anonymous class that captured target.
    ivSearchClickView.setOnClickListener(null);
    ivSearchClickView = null;
  }
}
