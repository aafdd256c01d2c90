/*
 * Looks up the activity's required WebView by id, stores it in target.webView, and nulls that
 * field again on the single permitted unbind call.
 */
package com.homework.fw.gfz.ui.fragment.news.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.homework.fw.gfz.R;

public class WebNewsActivity_ViewBinding implements Unbinder {
    private WebNewsActivity target;

    @UiThread
    public WebNewsActivity_ViewBinding(WebNewsActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebNewsActivity_ViewBinding(WebNewsActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebNewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        target.webView = null;
    }
}
