package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.FullScreenAdCallback;
import ads.LoadError;
import ads.LoadRequest;
import appopen.AppOpenLoadCallback;
import interstitial.InterstitialHandle;

/**
 * Stand-in for the ad SDK's app-open ad (the SDK is not served here): loads like the interstitial
 * stand-in and shows the same placeholder; `b.i` is its full-screen callback.
 */
public final class n6 {
    /** Holds the full-screen callback. */
    public static final class Callbacks {
        public FullScreenAdCallback i;
    }

    public final Callbacks b = new Callbacks();

    public static void a(Context context, final String unitId, LoadRequest request, final AppOpenLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadError error = InterstitialHandle.checkUnitId(unitId);
            if (error == null) {
                callback.onLoadSuccess(new n6());
            } else {
                callback.onLoadFailed(error);
            }
        });
    }

    public void b(Activity activity) {
        if (activity == null) {
            b.i.onAdFailedToShow(new LoadError(4, "No activity to show the ad on."));
            return;
        }
        InterstitialHandle.present(activity, dialog -> b.i.onAdShowed(), dialog -> b.i.onAdDismissed());
    }
}
