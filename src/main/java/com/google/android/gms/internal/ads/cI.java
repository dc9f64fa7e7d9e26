package com.google.android.gms.internal.ads;

import android.app.ProgressDialog;

import ads.AdManager;
import ads.ConsentLoadCallback;
import ads.LoadRequest;
import builders.ParamsBuilder;
import com.web_annonces.MainActivity;
import com.web_annonces.R;

/**
 * Rewarded-ad flow before the /item/new page: a loading dialog while the rewarded ad loads, then the ad.
 * The page (d) opens when the reward was earned or the ad failed to load; AdManager's tasks run again at
 * every end. Fields: a reward earned, b the activity, c the loaded ad, d the url, e the preferences, f
 * AdManager.
 */
public final class cI {
    public boolean a;
    public MainActivity b;
    public pd c;
    public String d;
    public Object e;
    public AdManager f;

    public final void c() {
        ProgressDialog dialog = new ProgressDialog(b);
        dialog.setMessage(b.getString(R.string.loading_message));
        dialog.setCancelable(false);
        dialog.show();
        pd.a(b, b.getString(R.string.rewarded_ad_unit_id), new LoadRequest(new ParamsBuilder(23)), new ConsentLoadCallback(this, dialog));
    }

    /** True while the activity can still take dialogs. */
    public static boolean a(cI flow) {
        return !flow.b.isFinishing() && !flow.b.isDestroyed();
    }

    /** Shows the loaded ad; once it closes, the page opens only when the reward was earned. */
    public static void b(final cI flow) {
        flow.c.b(flow.b, () -> flow.a = true, () -> {
            if (flow.a) {
                flow.d();
            } else {
                flow.resumeAdTasks();
            }
        });
    }

    public final void d() {
        b.webView.loadUrl(d);
        resumeAdTasks();
    }

    private void resumeAdTasks() {
        if (f != null) {
            f.tasksStopped = false;
            f.scheduleNextLoad();
        }
    }
}
