// Stand-in for the JsBridge library's BridgeWebView: a plain WebView that keeps the handler the
// app sets for messages from the page. The app sends and receives no bridge messages.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class BridgeWebView extends WebView {
    private DefaultHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultHandler(DefaultHandler handler) {
        defaultHandler = handler;
    }
}
