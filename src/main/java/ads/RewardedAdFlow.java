package ads;

import android.app.ProgressDialog;
import android.content.SharedPreferences;

import builders.ParamsBuilder;
import com.google.android.gms.internal.ads.pd;
import com.web_annonces.MainActivity;
import com.web_annonces.R;

/**
 * Rewarded-ad flow before the /item/new page: a loading dialog while the rewarded ad loads, then the ad.
 * The page opens when the reward was earned or the ad failed to load; AdManager's tasks run again at
 * every end.
 */
public final class RewardedAdFlow {
    public boolean rewardEarned;
    public MainActivity activity;
    public pd rewardedAd;
    public String url;
    public SharedPreferences prefs;
    public AdManager adManager;

    public final void loadAd() {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading_message));
        // Back and outside taps cannot close it; the load callback is handed it.
        dialog.setCancelable(false);
        dialog.show();
        pd.a(activity, activity.getString(R.string.rewarded_ad_unit_id), new LoadRequest(new ParamsBuilder(23)), new ConsentLoadCallback(this, dialog));
    }

    /** True while the activity can still take dialogs. */
    public static boolean canShowDialogs(RewardedAdFlow flow) {
        // Both checks are needed: a finishing activity is not yet destroyed.
        return !flow.activity.isFinishing() && !flow.activity.isDestroyed();
    }

    /** Shows the loaded ad; once it closes, the page opens only when the reward was earned. */
    public static void showAd(final RewardedAdFlow flow) {
        flow.rewardedAd.b(flow.activity, () -> flow.rewardEarned = true, () -> {
            if (flow.rewardEarned) {
                flow.openPage();
            } else {
                // Without the reward the page stays closed, but the ad tasks still resume.
                flow.resumeAdTasks();
            }
        });
    }

    public final void openPage() {
        activity.webView.loadUrl(url);
        resumeAdTasks();
    }

    private void resumeAdTasks() {
        if (adManager != null) {
            // Cleared before scheduleNextLoad; with no adManager nothing resumes.
            adManager.tasksStopped = false;
            adManager.scheduleNextLoad();
        }
    }
}
