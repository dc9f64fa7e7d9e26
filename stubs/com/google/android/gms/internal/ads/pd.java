package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.LoadError;
import ads.LoadRequest;
import interstitial.InterstitialHandle;

/**
 * Stand-in for the ad SDK's rewarded ad (the SDK is not served here): loads like the interstitial
 * stand-in and shows the same placeholder. The reward comes once the ad has been shown for
 * REWARD_AFTER_MS on the main looper; closing it sooner gives none.
 */
public final class pd {
    public static final long REWARD_AFTER_MS = 15000L;

    public static void a(Context context, final String unitId, LoadRequest request, final C1.b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadError error = InterstitialHandle.checkUnitId(unitId);
            if (error == null) {
                callback.d(new pd());
            } else {
                callback.b(error);
            }
        });
    }

    public void b(Activity activity, final Runnable onReward, final Runnable onClosed) {
        final Handler handler = new Handler(Looper.getMainLooper());
        // The reward follows a fixed delay here; in the ad SDK, the ad decides.
        InterstitialHandle.present(activity, dialog -> handler.postDelayed(onReward, REWARD_AFTER_MS), dialog -> {
            handler.removeCallbacks(onReward);
            onClosed.run();
        });
    }
}
