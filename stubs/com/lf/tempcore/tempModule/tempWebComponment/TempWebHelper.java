// Replacement for the absent base library com.lf.tempcore: sets up a WebView and loads pages inside it.
package com.lf.tempcore.tempModule.tempWebComponment;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class TempWebHelper {
    private final WebView mWebView;

    public TempWebHelper(WebView webView, Activity activity) {
        mWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        webView.addJavascriptInterface(new TempJavaScriptInterface(activity), "android");
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
    }

    public void loadWeb(String url) {
        mWebView.loadUrl(url);
    }
}
