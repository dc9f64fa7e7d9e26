package com.google.android.gms.internal.ads;

import android.content.Context;
import android.webkit.WebView;

import app.webview.MultiWebViewClient;

/** Stand-in for the ad SDK's banner measurement bridge (the SDK is not served here): owns its web view. */
public final class kt extends ht {
    private final WebView webView;

    public kt(Context context) {
        this.webView = new WebView(context);
        this.webView.setWebViewClient(new MultiWebViewClient(this, 1));
        this.b = new st(webView);
    }

    @Override
    public WebView a() {
        return webView;
    }
}
