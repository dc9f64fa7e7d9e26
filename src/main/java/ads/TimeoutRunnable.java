/*
 * Runnable for the main activity. Mode 0 passes a new AdLoadListener to adView.b. Any other mode
 * swaps to the loading-timeout screen if the page still hasn't loaded.
 */
package ads;

import android.content.Intent;

import com.web_annonces.LoadingTimeoutActivity;
import com.web_annonces.MainActivity;

public final class TimeoutRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public TimeoutRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Each run creates a fresh AdLoadListener instance.
                activity.adView.b(new AdLoadListener());
                break;
            default:
                // If the page finished loading before this runs, the timeout does nothing.
                if(!activity.pageLoaded) {
                    activity.startActivity(new Intent(activity, LoadingTimeoutActivity.class));
                    activity.finish();
                }
                break;
        }
    }
}
