package ads;

import com.web_annonces.MainActivity;

/**
 * UI-thread steps of the consent chain: mode 7 shows the consent form when one is required; mode 6, once
 * consent is done, starts the interstitial ads and loads the banner.
 */
public final class ConsentStepRunnable implements Runnable {
    public final int mode;
    public final Object host;

    public ConsentStepRunnable(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        // The host must be a UiThreadRunnable; any other type throws ClassCastException.
        MainActivity activity = ((UiThreadRunnable) host).activity;
        switch (mode) {
            case 6:
                activity.adManager = new AdManager(activity);
                new TimeoutRunnable(activity, 0).run();
                break;
            // Any mode other than 6 takes this branch, not only 7.
            default:
                activity.consentInformation.loadAndShowConsentFormIfRequired(activity, new ConsentFormDismissListener(activity));
                break;
        }
    }
}
