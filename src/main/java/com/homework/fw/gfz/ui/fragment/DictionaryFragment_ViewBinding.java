/*
 * Fills DictionaryFragment's twenty view fields by id from the inflated layout and routes a
 * debounced click on the search text to onViewClicked. unbind sets all of them back to null. Each
 * lookup requires its id and checks the view's type, so a layout that lacks an id or uses another
 * view class fails in the constructor, not later during use. tvSearchClickView keeps the clicked
 * view apart from the tvSearch field so that unbind can still remove the listener. A binding can
 * be unbound only once; a second call throws.
 */
package com.homework.fw.gfz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class DictionaryFragment_ViewBinding implements Unbinder {
  private DictionaryFragment target;

  private View tvSearchClickView;

  /**
   * The fields filled here are read during the fragment's setup: flInfo and etBookName in
   * initData, recyclerHint in initWidget. Binding must therefore finish before those run.
   */
  public DictionaryFragment_ViewBinding(final DictionaryFragment target, View source) {
    this.target = target;

    View view;
    target.etBookName = Utils.findRequiredViewAsType(source, R.id.et_book_name, "field 'etBookName'", EditText.class);
    // The description names both the field and the method, so an error about a missing tv_search
    // names both of its uses.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchClickView = view;
    // A tap on the search text goes through onViewClicked to search(), which queries only
    // non-empty input.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // findRequiredViewAsType both finds the view and casts it, and fails with the field name in
    // the message if either step fails.
    target.recyclerHint = Utils.findRequiredViewAsType(source, R.id.recycler_hint, "field 'recyclerHint'", RecyclerView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
    target.tvPinyin = Utils.findRequiredViewAsType(source, R.id.tv_pinyin, "field 'tvPinyin'", TextView.class);
    target.tvJieshi = Utils.findRequiredViewAsType(source, R.id.tv_jieshi, "field 'tvJieshi'", TextView.class);
    target.tvBushou = Utils.findRequiredViewAsType(source, R.id.tv_bushou, "field 'tvBushou'", TextView.class);
    target.tvKaitou = Utils.findRequiredViewAsType(source, R.id.tv_kaitou, "field 'tvKaitou'", TextView.class);
    target.tvJuli = Utils.findRequiredViewAsType(source, R.id.tv_juli, "field 'tvJuli'", TextView.class);
    target.tvChuchu = Utils.findRequiredViewAsType(source, R.id.tv_chuchu, "field 'tvChuchu'", TextView.class);
    target.tvYinzheng = Utils.findRequiredViewAsType(source, R.id.tv_yinzheng, "field 'tvYinzheng'", TextView.class);
    target.tvTongyi = Utils.findRequiredViewAsType(source, R.id.tv_tongyi, "field 'tvTongyi'", TextView.class);
    target.tvFanyi = Utils.findRequiredViewAsType(source, R.id.tv_fanyi, "field 'tvFanyi'", TextView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvYufa = Utils.findRequiredViewAsType(source, R.id.tv_yufa, "field 'tvYufa'", TextView.class);
    target.flInfo = Utils.findRequiredViewAsType(source, R.id.fl_info, "field 'flInfo'", FrameLayout.class);
    target.imDicBackground = Utils.findRequiredViewAsType(source, R.id.im_dic_bg, "field 'imDicBackground'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.ivDicColl = Utils.findRequiredViewAsType(source, R.id.iv_dic_coll, "field 'ivDicColl'", ImageView.class);
  }

  @Override
  public void unbind() {
    DictionaryFragment target = this.target;
    // target is set to null on the first unbind, so calling unbind again ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.imDicBackground = null;
    target.rlBg = null;
    target.ivDicColl = null;

    // Detaching the listener stops the search view from keeping the fragment reachable through the
    // captured target.
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
