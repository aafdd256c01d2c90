/*
 * Connects CompositionDetailActivity's view fields to views in its layout and routes clicks on the
 * back icon, the skip icon and the collection row to its onViewClicked. The constructor looks up
 * each required view by id and casts it to the field's type, and it keeps the three clickable
 * views so unbind can remove their listeners. unbind clears the activity's fields and those
 * listeners, and it throws if it is called a second time.
 */
package com.homework.fw.gfz.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class CompositionDetailActivity_ViewBinding implements Unbinder {
  private CompositionDetailActivity target;

  private View toolBackView;
  private View skipView;
  private View llCollectionView;

  public CompositionDetailActivity_ViewBinding(CompositionDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CompositionDetailActivity_ViewBinding(final CompositionDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when the id is missing from the layout or
    // the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tool_back, "field 'toolBack' and method 'onViewClicked'");
    target.toolBack = Utils.castView(view, R.id.tool_back, "field 'toolBack'", ImageView.class);
    toolBackView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, and doClick
    // forwards the clicked view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are only looked up and cast; no reference to them is kept here.
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'toolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", ImageView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWriter = Utils.findRequiredViewAsType(source, R.id.tv_writer, "field 'tvWriter'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", FrameLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    // Same pattern as tool_back and skip: all three clickable views share the one handler.
    view = Utils.findRequiredView(source, R.id.ll_collection, "field 'llCollection' and method 'onViewClicked'");
    target.llCollection = Utils.castView(view, R.id.ll_collection, "field 'llCollection'", LinearLayout.class);
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompositionDetailActivity target = this.target;
    // target doubles as the bound flag: it is cleared below, so a second call fails here instead
    // of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBack = null;
    target.toolTitle = null;
    target.skip = null;
    target.toolLayout = null;
    target.tvName = null;
    target.tvWriter = null;
    target.tvContent = null;
    target.bannerLayout = null;
    target.tvDate = null;
    target.tvHint = null;
    target.ivCollection = null;
    target.tvCollection = null;
    target.llCollection = null;

    // Removing the listeners drops the anonymous listeners' references to the activity before the
    // kept views are released.
    toolBackView.setOnClickListener(null);
    toolBackView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
  }
}
