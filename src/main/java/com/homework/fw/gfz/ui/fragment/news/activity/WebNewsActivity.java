package com.homework.fw.gfz.ui.fragment.news.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.homework.fw.gfz.R;
import com.homework.fw.gfz.ui.base.BaseActivity;

/**
 * Shows the news page named by the "url" extra; links open inside this WebView.
 */
public class WebNewsActivity extends BaseActivity {
    // Bound by WebNewsActivity_ViewBinding.
    WebView webView;

    @Override
    protected int getContentId() {
        return R.layout.activity_web_news;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
