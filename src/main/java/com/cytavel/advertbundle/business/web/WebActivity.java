package com.cytavel.advertbundle.business.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page of the "url" extra in a WebView. Its theme has no title bar, which the "style"
 * EMBEDDED_STYLE (a page embedded in another screen) asks for.
 */
public class WebActivity extends Activity {
    public static final int EMBEDDED_STYLE = 1;

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        setContentView(webView);
    }
}
