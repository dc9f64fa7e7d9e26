/*
 * Shows the page named by the guide_url string resource in a web view whose client is the shared
 * MultiWebViewClient in mode 3, the same client MainActivity uses in mode 4.
 */
package com.web_annonces;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import app.webview.MultiWebViewClient;

/** The guide page in a web view. */
public class HowToUseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_to_use);
        WebView webView = findViewById(R.id.guideWebView);
        webView.setWebViewClient(new MultiWebViewClient(this, 3));
        webView.loadUrl(getString(R.string.guide_url));
    }
}
