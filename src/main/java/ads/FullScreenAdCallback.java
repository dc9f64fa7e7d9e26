package ads;

import android.util.Log;

/**
 * Full-screen ad callbacks: mode 2 for AdManager's interstitial, any other mode for AppOpenManager's
 * app-open ad. A closed ad, or one that failed to show, is dropped and the next one is prepared.
 */
public final class FullScreenAdCallback {
    public final int mode;
    public final Object host;

    public FullScreenAdCallback(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    public final void onAdShowed() {
        switch (mode) {
            case 2:
                ((AdManager) host).adShowing = true;
                break;
            default:
                // A static flag, so it is shared by every AppOpenManager.
                AppOpenManager.isShowingAd = true;
                break;
        }
    }

    public final void onAdFailedToShow(LoadError error) {
        Log.d("AdLoadingDialog", "Ad failed to show: " + error.message);
        // A failed show gets the same cleanup as a dismissal: flags cleared, ad dropped, next one
        // prepared.
        onAdDismissed();
    }

    public final void onAdDismissed() {
        switch (mode) {
            case 2: {
                AdManager manager = (AdManager) host;
                manager.adShowing = false;
                // Dropped before scheduleNextLoad, so this ad is not shown a second time.
                manager.interstitialAd = null;
                manager.dismissProgressDialog();
                // The link tapped while the ad was shown opens now.
                if (manager.pendingUrl != null) {
                    manager.activity.webView.loadUrl(manager.pendingUrl);
                    // Cleared so the link opens once, not again on a later dismissal.
                    manager.pendingUrl = null;
                }
                manager.scheduleNextLoad();
                break;
            }
            default: {
                AppOpenManager manager = (AppOpenManager) host;
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                manager.fetchAd();
                break;
            }
        }
    }
}
