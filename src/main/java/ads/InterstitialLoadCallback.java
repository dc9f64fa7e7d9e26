package ads;

import android.os.Handler;
import android.util.Log;

import interstitial.InterstitialHandle;

/**
 * Interstitial load callback: a loaded ad is held with its ready time and checked for showing (AdTask 3)
 * after 60000 ms; either way the load ends, its 10-second timeout is removed and the AdCallback is told.
 */
public final class InterstitialLoadCallback {
    public final AdManager manager;
    public final Handler timeoutHandler;
    public final AdCallback callback;
    public final int kind;

    public InterstitialLoadCallback(AdManager manager, Handler timeoutHandler, AdCallback callback, int kind) {
        this.manager = manager;
        this.timeoutHandler = timeoutHandler;
        this.callback = callback;
        this.kind = kind;
    }

    public final void onAdLoaded(InterstitialHandle ad) {
        AdManager manager = this.manager;
        manager.interstitialAd = ad;
        manager.adLoading = false;
        // A null token removes every pending callback and message on this handler, so the
        // 10-second timeout cannot fire.
        this.timeoutHandler.removeCallbacksAndMessages(null);
        // Wall-clock milliseconds at the moment the load ended.
        manager.adReadyTime = System.currentTimeMillis();
        manager.handler.postDelayed(new AdTask(manager, 3), 60000L);
        Log.d("AdLoadingDialog", "Interstitial ad loaded.");
        // The callback may be null; then only the manager's state changes.
        if (this.callback != null) {
            this.callback.onAdLoaded();
        }
    }

    public final void onAdFailedToLoad(LoadError error) {
        this.manager.adLoading = false;
        // Cleared on failure as on success, so the AdCallback sees no load in progress.
        this.timeoutHandler.removeCallbacksAndMessages(null);
        Log.d("AdLoadingDialog", "Interstitial ad failed to load: " + error.message);
        if (this.callback != null) {
            this.callback.onAdFailed(error);
        }
    }
}
