/*
 * Connects PhraseActivity's layout to the activity's view fields and routes clicks on the back
 * button to its no-argument onViewClicked. The constructor looks up every view by id under one
 * root view and assigns it straight into the activity's fields. unbind reverses this: it clears
 * each field and detaches the click listener. A lookup whose view is missing or of the wrong type
 * fails in the constructor. unbind may run only once per binding.
 */
package com.homework.fw.gfz.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class PhraseActivity_ViewBinding implements Unbinder {
  private PhraseActivity target;

  /**
   * Kept only so unbind can remove the click listener it set, because the activity's own toolBack
   * field has already been cleared by then.
   */
  private View viewToolBack;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public PhraseActivity_ViewBinding(PhraseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhraseActivity_ViewBinding(final PhraseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when tool_back is absent, and the quoted description is used in that
    // exception's message to name the field and method affected.
    view = Utils.findRequiredView(source, R.id.tool_back, "field 'toolBack' and method 'onViewClicked'");
    target.toolBack = Utils.castView(view, R.id.tool_back, "field 'toolBack'", ImageView.class);
    viewToolBack = view;
    // The debouncing listener collapses rapid repeated taps, so one burst of clicks calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title, "field 'toolTitle'", TextView.class);
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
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
  }

  @Override
  public void unbind() {
    PhraseActivity target = this.target;
    // A second unbind throws here instead of quietly clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any field is touched, so a call that re-enters or repeats sees
    // null and throws.
    this.target = null;

    target.toolBack = null;
    target.toolTitle = null;
    target.toolLayout = null;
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

    // Detaching the listener drops the anonymous listener's reference to the activity, so the
    // button no longer holds the activity after unbind.
    viewToolBack.setOnClickListener(null);
    viewToolBack = null;
  }
}
