/*
 * Stores a loaded app-open ad on AppOpenManager together with the current time in milliseconds,
 * which fetchAd and onStart compare against their four-hour freshness window; a failed load
 * changes nothing, so the previous ad and time stay.
 */
package ads;

import ads.LoadError;
import appopen.AppOpenLoadCallback;
import com.google.android.gms.internal.ads.n6;

import java.util.Date;

public final class AdLoadedCallback extends AppOpenLoadCallback {
    public final AppOpenManager manager;

    public AdLoadedCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLoadFailed(LoadError error) {
    }

    @Override
    public final void onLoadSuccess(Object ad) {
        n6 loadedAd = (n6)ad;
        this.manager.appOpenAd = loadedAd;
        this.manager.loadTime = (new Date()).getTime();
    }
}
