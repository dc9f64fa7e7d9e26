package com.google.android.gms.internal.ads;

import android.webkit.WebView;

/** Stand-in for the ad SDK's measurement bridge (the SDK is not served here): `b` is the bridge to `a()`. */
public abstract class ht {
    public st b;

    public abstract WebView a();
}
