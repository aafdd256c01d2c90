/*
 * Connects TuiaWebActivity's view fields to views found by id and puts a debounced click listener
 * on tool_back that calls onViewClicked. The one-argument constructor searches the window's decor
 * view as the root. unbind nulls every field, removes the listener and throws if the bindings were
 * already cleared.
 */
package com.galvevia.study.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvevia.study.R;

public class TuiaWebActivity_ViewBinding implements Unbinder {
    private TuiaWebActivity target;

    /**
     * The only view given a listener, kept so that unbind can remove it.
     */
    private View toolBackView;

    @UiThread
    public TuiaWebActivity_ViewBinding(TuiaWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TuiaWebActivity_ViewBinding(final TuiaWebActivity target, View source) {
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
                target.onViewClicked();
            }
        });
        target.toolTitle = Utils.findRequiredViewAsType(source, R.id.tool_title,
                "field 'toolTitle'", TextView.class);
        target.skip = Utils.findRequiredViewAsType(source, R.id.skip,
                "field 'skip'", TextView.class);
        target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout,
                "field 'toolLayout'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar,
                "field 'progressBar'", ProgressBar.class);
        // The field named webView is bound from the btn_webview id.
        target.webView = Utils.findRequiredViewAsType(source, R.id.btn_webview,
                "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target doubles as the bound flag: it is null after the first unbind, so a second call
        // throws.
        TuiaWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBack = null;
        target.toolTitle = null;
        target.skip = null;
        target.toolLayout = null;
        target.progressBar = null;
        target.webView = null;

        toolBackView.setOnClickListener(null);
        toolBackView = null;
    }
}
