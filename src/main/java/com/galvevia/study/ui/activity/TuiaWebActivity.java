/*
 * Shows a web page whose URL comes from the "url" intent extra under a white-on-blue toolbar, with
 * a progress bar fed by page load progress. create sets up the WebView's storage and JavaScript.
 * It hands non-http links and downloads to other apps through ACTION_VIEW intents and keeps http
 * and https links inside the same view. Back first walks the page history, and onDestroy clears
 * cookies and cache and destroys the WebView before the activity goes away.
 */
package com.galvevia.study.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvevia.study.R;

public class TuiaWebActivity extends AppCompatActivity {

    @BindView(R.id.tool_back)
    ImageView toolBack;
    @BindView(R.id.tool_title)
    TextView toolTitle;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btn_webview)
    WebView webView;
    private String url;
    private String USER_COUNT = "USER_COUNT";
    private SharedPreferences mSharePreferences;
    private SharedPreferences.Editor mEdit;
    private boolean isFrist = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_tuia);
        ButterKnife.bind(this);
        // The extra is passed on to loadUrl as it is, with no check for null or empty.
        url = getIntent().getStringExtra("url");
        Log.e("debug", "url = " + url);
        toolBack.setImageResource(R.drawable.icon_back_white);
        toolTitle.setText("幸运抽奖");
        toolTitle.setTextColor(Color.WHITE);
        toolLayout.setBackgroundColor(Color.BLUE);
        create(url);
    }

    private void create(String domain) {
        WebSettings settings = webView.getSettings();
        // API 19 is the first level where WebView.setWebContentsDebuggingEnabled exists, so older
        // devices skip the call.
        if (Build.VERSION.SDK_INT >= 19) {

            WebView.setWebContentsDebuggingEnabled(true);
        }

        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);

        settings.setAppCacheEnabled(true);//开启本地缓存功能
        settings.setDomStorageEnabled(true);
        // The app cache is placed in the application's cache directory.
        settings.setAppCachePath(getApplication().getCacheDir().getAbsolutePath());


        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.setDownloadListener(new MyDownload());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // Progress runs from 0 to 100, which matches the bar as long as the layout leaves
                // its max at the default of 100.
                progressBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);


            }
        });
        webView.loadUrl(domain);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("debug", "onPageFinished");

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("debug", "onReceivedError");


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returns true on every path, so the WebView never follows a link by itself; this
                // method decides each time.
                try {
                    if(isFrist){
                        isFrist=false;

                    }
                    Log.e("debug", "shouldOverrideUrlLoading = " + url);
                    // Non-http schemes are handed to other apps
                    if (!Uri.parse(url).getScheme().contains("http")) {
                        // contains("http") also matches https. A URL such as tel:123 goes to
                        // another app in its own task. A URL with no scheme makes getScheme return
                        // null, and that exception, like a failed startActivity, is caught below
                        // and the link is dropped.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pops one page of WebView history when there is one; otherwise it goes to
        // onBackPressed.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tool_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Any download the page starts is passed to whichever app views its URL, and nothing is saved
     * here.
     */
    class MyDownload implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);

        }
    }


    @Override
    protected void onDestroy() {
        // CookieSyncManager is created before getInstance and sync are called on it, and every
        // cookie is removed, not only this page's.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        if (webView != null) {
            // Clients are detached and JavaScript is turned off before destroy, and the field is
            // nulled so later code sees no WebView.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
