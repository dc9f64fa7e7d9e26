package appopen;

import ads.LoadError;

/** Stand-in for the ad SDK's app-open ad load callback (the SDK is not served here). */
public abstract class AppOpenLoadCallback {
    public abstract void onLoadFailed(LoadError error);

    public abstract void onLoadSuccess(Object ad);
}
