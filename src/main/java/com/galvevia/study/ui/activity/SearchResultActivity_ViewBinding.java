/*
 * Connects SearchResultActivity's view fields and click handlers to views found by id, and later
 * disconnects them. The one-argument constructor uses the window's decor view as the search root,
 * and the two-argument form looks up each required view, casts it to the field's type and assigns
 * it. tool_back and iv get debounced listeners that call onViewClicked(View), while a listener on
 * the root view itself calls the no-argument onViewClicked. unbind reverses all of this and may
 * run only once.
 */
package com.galvevia.study.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.galvevia.study.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value means the bindings were already cleared.
     */
    private SearchResultActivity target;

    /**
     * The views that carry listeners are kept so that unbind can remove those listeners after the
     * target's fields are nulled.
     */
    private View toolBackView;
    private View ivView;
    private View viewSource;

    @UiThread
    public SearchResultActivity_ViewBinding(SearchResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
        this.target = target;

        View view;
        // Required view with an ID 'R.id.tool_back', which methods binding.
        view = Utils.findRequiredView(source, R.id.tool_back,
                "field 'toolBack' and method 'onViewClicked'");
        // cast view with Android specific class from source View ID, which defined in above.
        target.toolBack = Utils.castView(view, R.id.tool_back,
                "field 'toolBack'", ImageView.class);
        toolBackView = view;
        // Set the field View.OnClickListener property listener to the method that specified by the ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title,
                "field 'toolTitle'", TextView.class);
        target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout,
                "field 'toolLayout'", RelativeLayout.class);
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo,
                "field 'ivPhoto'", ImageView.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint,
                "field 'tvHint'", TextView.class);
        target.scanLine = Utils.findRequiredViewAsType(source, R.id.scan_line,
                "field 'scanLine'", ImageView.class);
        target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan,
                "field 'rlScan'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view,
                "field 'webView'", BridgeWebView.class);
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip,
                "field 'skip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv,
                "field 'iv' and method 'onViewClicked'");
        target.iv = Utils.castView(view, R.id.iv,
                "field 'iv'", ImageView.class);
        ivView = view;
        // Both clickable views route to the same method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl,
                "field 'rl'", RelativeLayout.class);
        // The root view itself gets a listener, wired to the no-argument onViewClicked.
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
    @CallSuper
    public void unbind() {
        SearchResultActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBack = null;
        target.toolTitle = null;
        target.toolLayout = null;
        target.ivPhoto = null;
        target.tvHint = null;
        target.scanLine = null;
        target.rlScan = null;
        target.webView = null;
        target.skip = null;
        target.iv = null;
        target.rl = null;

        toolBackView.setOnClickListener(null);
        toolBackView = null;
        ivView.setOnClickListener(null);
        ivView = null;
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
