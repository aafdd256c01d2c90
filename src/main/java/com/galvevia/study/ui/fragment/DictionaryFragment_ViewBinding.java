/*
 * Binds DictionaryFragment's search box, search button, sample grid, detail text views, result
 * container, hint text and two ad containers from a root view. It also wires the search button
 * through a debouncing listener to onViewClicked. Every lookup is required, so a layout missing
 * any of these ids fails at bind time rather than later. unbind nulls all of them, once.
 */
package com.galvevia.study.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvevia.study.R;

public class DictionaryFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; it also serves as the marker that
   * bindings are still in place.
   */
  private DictionaryFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the search button.
   */
  private View tvSearchView;

  @UiThread
  public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
    this.target = target;

    View view;
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name,
        "field 'etBookName'", EditText.class);
    // The search view is looked up once and used both for the tvSearch field and for the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_search,
        "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search,
        "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing wrapper passes only the first click of a rapid burst to onViewClicked, so a
    // double tap does not send two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerHint = Utils.findRequiredViewAsType(source, R.id.recycler_hint,
        "field 'recyclerHint'", RecyclerView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'",
        TextView.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'",
        TextView.class);
    target.tvJieshi = Utils.findRequiredViewAsType(source, R.id.tv_jieshi, "field 'tvJieshi'",
        TextView.class);
    target.tvBushou = Utils.findRequiredViewAsType(source, R.id.tv_bushou, "field 'tvBushou'",
        TextView.class);
    target.tvKaitou = Utils.findRequiredViewAsType(source, R.id.tv_kaitou, "field 'tvKaitou'",
        TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'",
        TextView.class);
    target.tvChuchu = Utils.findRequiredViewAsType(source, R.id.tv_chuchu, "field 'tvChuchu'",
        TextView.class);
    target.tvYinzheng = Utils.findRequiredViewAsType(source, R.id.tv_yinzheng, "field 'tvYinzheng'",
        TextView.class);
    target.tvTongyi = Utils.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tvTongyi'",
        TextView.class);
    target.tvFanyi = Utils.findRequiredViewAsType(source, R.id.tv_fanyi, "field 'tvFanyi'",
        TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container,
        "field 'llContainer'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'",
        TextView.class);
    target.tvYufa = Utils.findRequiredViewAsType(source, R.id.tv_yufa, "field 'tvYufa'",
        TextView.class);
    // The two ad containers are bound like any other view; initData adds both to the list it gives
    // the ad helper.
    target.flInfo = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'flInfo'",
        LinearLayout.class);
    target.flInfo1 = Utils.findRequiredViewAsType(source, R.id.fl_info1, "field 'flInfo1'",
        LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionaryFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected while the fragment instance lives on.
    target.etBookName = null;
    target.tvSearch = null;
    target.recyclerHint = null;
    target.tvPhrase = null;
    target.tvPinyin = null;
    target.tvJieshi = null;
    target.tvBushou = null;
    target.tvKaitou = null;
    target.tvJuli = null;
    target.tvChuchu = null;
    target.tvYinzheng = null;
    target.tvTongyi = null;
    target.tvFanyi = null;
    target.llContainer = null;
    target.tvHint = null;
    target.tvYufa = null;
    target.flInfo = null;
    target.flInfo1 = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;

  }
}
