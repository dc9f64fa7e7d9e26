/*
 * Reacts to the outcome of an AdManager interstitial load according to callbackKind. AdTask
 * creates kind 0 for the first load after start-up and kind 1 for retry loads. A successful first
 * load queues the next load through scheduleNextLoad. A failed retry asks retryLoad for another
 * attempt, which that method caps at three per minute. A failed first load and a successful retry
 * only log.
 */
package ads;

import android.util.Log;

import ads.AdCallback;
import ads.LoadError;

public final class AdLoadCallback extends AdCallback {
    public final int callbackKind;
    public final AdManager manager;

    public AdLoadCallback(AdManager manager, int callbackKind) {
        super();
        this.callbackKind = callbackKind;
        this.manager = manager;
    }

    @Override
    public final void onAdFailed(LoadError error) {
        switch(this.callbackKind) {
            case 0:
                Log.d("AdLoadingDialog", "فشل تحميل الإعلان الأول.");
                break;
            default:
                Log.d("AdLoadingDialog", "فشل تحميل الإعلان أثناء إعادة المحاولة: " + error.message);
                this.manager.retryLoad();
        }

    }

    @Override
    public final void onAdLoaded() {
        switch(this.callbackKind) {
            case 0:
                AdManager manager = this.manager;
                Log.d("AdLoadingDialog", "الإعلان الأول تم تحميله.");
                manager.scheduleNextLoad();
                break;
            default:
                Log.d("AdLoadingDialog", "تم تحميل الإعلان بنجاح في محاولة الإعادة.");
        }

    }
}
