package ads;

/** Told how an interstitial load ended. */
public abstract class AdCallback {
    /**
     * Called only after adLoading is cleared and the load timeout removed.
     */
    public abstract void onAdFailed(LoadError error);

    public abstract void onAdLoaded();
}
