package com.google.android.gms.internal.ads;

import android.webkit.WebView;

/** Stand-in for the ad SDK's bridge to a web view (the SDK is not served here); with none it is inert. */
public final class st {
    public final WebView view;

    public st(WebView view) {
        this.view = view;
    }
}
