/*
 * Keeps one app-open ad for the process. Activity callbacks remember the activity last started or
 * resumed, and process lifecycle events mark the app coming to the foreground. On each process
 * start, onStart shows the held ad if one exists, is under four hours old and isShowingAd is
 * false. Otherwise it fetches a new ad, which AdLoadedCallback stores together with its load time.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.LoadRequest;
import builders.ParamsBuilder;
import com.google.android.gms.internal.ads.n6;
import com.web_annonces.MyApplication;
import com.web_annonces.R;

import java.util.Date;

public final class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    public AdLoadedCallback loadCallback;
    public n6 appOpenAd = null;
    /**
     * Static and only read here: while true, onStart fetches a new ad instead of showing one.
     */
    public static boolean isShowingAd = false;
    public final MyApplication application;
    public final String adUnitId;
    public Activity currentActivity;
    public long loadTime = 0L;

    public AppOpenManager(MyApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.adUnitId = this.application.getString(R.string.app_open_ad_unit_id);
    }

    public final void fetchAd() {
        // A loaded ad stays usable for four hours.
        if (this.appOpenAd == null || !((new Date()).getTime() - this.loadTime < 14400000L)) {
            this.loadCallback = new AdLoadedCallback(this);
            LoadRequest request = new LoadRequest(new ParamsBuilder(23));
            n6.a(this.application, this.adUnitId, request, this.loadCallback);
        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed; the next start or resume sets it again.
        this.currentActivity = null;
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Same 14,400,000 ms (4 × 3600 × 1000) age test as fetchAd, so a stale ad is replaced
        // rather than shown.
        if (isShowingAd || this.appOpenAd == null || !((new Date()).getTime() - this.loadTime < 14400000L)) {
            Log.d("AppOpenManager", "Как это было?");
            this.fetchAd();
        } else {
            Log.d("AppOpenManager", "Покажу Эду.");
            FullScreenAdCallback callback = new FullScreenAdCallback(this, 3);
            n6 ad = this.appOpenAd;
            // The callback is attached before the ad is shown on currentActivity.
            ad.b.i = callback;
            ad.b(this.currentActivity);
        }

        Log.d("AppOpenManager", "Нестра");
    }
}
