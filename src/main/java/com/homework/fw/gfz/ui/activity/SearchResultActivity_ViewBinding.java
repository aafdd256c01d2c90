/*
 * Connects SearchResultActivity's layout to its view fields, including the bridge web view, HTML
 * text views, the observable scroll view and two ad containers. The back icon, the iv trigger and
 * the retry button all route to onViewClicked(View), which tells them apart by id. The root view
 * itself routes to the no-argument onViewClicked. Each clickable view is kept in a field so unbind
 * can remove its listener after clearing the activity's fields. A missing or mistyped view fails
 * in the constructor, and unbind may run only once.
 */
package com.homework.fw.gfz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.view.ObservableScrollView;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View viewToolBack;

  private View viewIv;

  private View viewBtAfresh;

  /**
   * Holds the root passed to the constructor, because it receives its own click listener that
   * unbind must remove.
   */
  private View viewSource;

  /**
   * Searches from the window's decor view, so the content view must be set before this runs or the
   * required lookups throw.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws if tool_back is missing; the description string names the field and the method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tool_back, "field 'toolBack' and method 'onViewClicked'");
    target.toolBack = Utils.castView(view, R.id.tool_back, "field 'toolBack'", ImageView.class);
    viewToolBack = view;
    // Debounced, so a burst of taps reaches onViewClicked once. The clicked view is passed through
    // so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'toolTitle'", TextView.class);
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.scanLine = Utils.findRequiredViewAsType(source, R.id.scan_line, "field 'scanLine'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", BridgeWebView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    // The ad trigger iv shares the same handler; its id selects the reward-video branch.
    view = Utils.findRequiredView(source, R.id.iv, "field 'iv' and method 'onViewClicked'");
    target.iv = Utils.castView(view, R.id.iv, "field 'iv'", ImageView.class);
    viewIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_afresh, "field 'btAfresh' and method 'onViewClicked'");
    target.btAfresh = Utils.castView(view, R.id.bt_afresh, "field 'btAfresh'", Button.class);
    viewBtAfresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimu = Utils.findRequiredViewAsType(source, R.id.tv_timu, "field 'tvTimu'", HtmlTextView.class);
    target.tvAnsw = Utils.findRequiredViewAsType(source, R.id.tv_answ, "field 'tvAnsw'", HtmlTextView.class);
    target.tvAnal = Utils.findRequiredViewAsType(source, R.id.tv_anal, "field 'tvAnal'", HtmlTextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", HtmlTextView.class);
    target.svAnsw = Utils.findRequiredViewAsType(source, R.id.sv_answ, "field 'svAnsw'", ObservableScrollView.class);
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    // Bound as a plain View, so no type check is done, only the presence check.
    target.viewAlpha = Utils.findRequiredView(source, R.id.view_alpha, "field 'viewAlpha'");
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.fl_ad, "field 'adLayout'", FrameLayout.class);
    target.adLayout1 = Utils.findRequiredViewAsType(source, R.id.fl_ad1, "field 'adLayout1'", FrameLayout.class);
    // The root receives a listener too, so clicks that no child consumes reach the activity's
    // empty no-argument onViewClicked.
    view = source;
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // Repeating unbind throws rather than detaching listeners a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBack = null;
    target.toolTitle = null;
    target.toolLayout = null;
    target.ivPhoto = null;
    target.tvHint = null;
    target.scanLine = null;
    target.webView = null;
    target.skip = null;
    target.iv = null;
    target.rl = null;
    target.btAfresh = null;
    target.tvTimu = null;
    target.tvAnsw = null;
    target.tvAnal = null;
    target.tvPoint = null;
    target.svAnsw = null;
    target.rlLayout = null;
    target.viewAlpha = null;
    target.adLayout = null;
    target.adLayout1 = null;

    // All four listeners, including the root's, are detached so none of them keeps a reference to
    // the activity after unbind.
    viewToolBack.setOnClickListener(null);
    viewToolBack = null;
    viewIv.setOnClickListener(null);
    viewIv = null;
    viewBtAfresh.setOnClickListener(null);
    viewBtAfresh = null;
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
