/*
 * Connects IdiomActivity's annotated view fields to the views in its layout and later disconnects
 * them. Construction looks up each id in a source view and stores the typed view in the matching
 * field of the activity. unbind nulls those same fields and drops the reference to the activity.
 * An instance can be unbound only once.
 */
package com.homework.fw.gfz.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class IdiomActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private IdiomActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the lookups fail.
     */
    @UiThread
    public IdiomActivity_ViewBinding(IdiomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdiomActivity_ViewBinding(IdiomActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field description if the id is missing or the view is
        // not of the given class. Every id listed here therefore has to exist in the layout in
        // use.
        target.toolBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'toolBack'", ImageView.class);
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
        target.tvYufa = Utils.findRequiredViewAsType(source, R.id.tv_yufa, "field 'tvYufa'", TextView.class);
        target.ivDicColl = Utils.findRequiredViewAsType(source, R.id.iv_dic_coll, "field 'ivDicColl'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The reference is cleared before the fields, so a repeated call throws instead of working
        // on an already cleared activity.
        IdiomActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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
        target.tvYufa = null;
        target.ivDicColl = null;
    }
}
