/*
 * Ids map to steps: 0 starts the first load, 1 reruns scheduleNextLoad, 2 is the load timeout, 3
 * is a forced show, 4 loads with no callback, and any other id retries with a kind-1 callback.
 * Each step reads AdManager state when it runs, not when it is posted, so a step queued long ago
 * acts on the current flags.
 */
package ads;

import android.util.Log;

// Runs one deferred AdManager step, selected by taskId.
public final class AdTask implements Runnable {
    public final int taskId;
    public final AdManager manager;

    public AdTask(AdManager manager, int taskId) {
        this.taskId = taskId;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch(this.taskId) {
            case 0: {
                AdManager manager = this.manager;
                manager.loadInterstitial(new AdLoadCallback(manager, 0));
                break;
            }
            case 1:
                this.manager.scheduleNextLoad();
                break;
            case 2: {
                AdManager manager = this.manager;
                // Only retries when the load started earlier is still pending: that load is given up,
                // as retryLoad refuses while one runs; a load that already finished makes this timeout a no-op.
                if (manager.adLoading) {
                    Log.d("AdLoadingDialog", "مهلة تحميل الإعلان تجاوزت الوقت المحدد، إعادة المحاولة...");
                    manager.adLoading = false;
                    manager.retryLoad();
                }
                break;
            }
            case 3: {
                AdManager manager = this.manager;
                // Example: adReadyTime 1000 and now 61000 give 60000, which is enough to show; an
                // unset time of -1 or forceShown true blocks it.
                if (manager.adReadyTime > 0L && System.currentTimeMillis() - manager.adReadyTime >= 60000L && !manager.forceShown) {
                    Log.d("AdLoadingDialog", "عرض الإعلان إجباريا\u064b بعد 60 ثوان\u064d.");
                    manager.showAdIfAllowed();
                }
                break;
            }
            case 4:
                this.manager.loadInterstitial(null);
                break;
            default: {
                AdManager manager = this.manager;
                // A load already running is not doubled; the next check is queued 90 seconds later
                // instead.
                if (!manager.adLoading) {
                    manager.loadInterstitial(new AdLoadCallback(manager, 1));
                } else {
                    Log.d("AdLoadingDialog", "التحقق من تحميل الإعلان فشل. جدولة المحاولة التالية.");
                    manager.scheduleNextLoad();
                }
            }
        }

    }
}
