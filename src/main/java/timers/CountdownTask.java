/*
 * Counts down a shared one-element seconds array on a Handler. Each second it rewrites the dialog
 * text and posts itself again. When the count reaches zero it closes the dialog, clears
 * AdManager's static countdown flag and asks the manager to present the ad.
 */
package timers;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import ads.AdManager;
import com.web_annonces.R;

/** Ticks the countdown dialog once a second; at 0 the dialog closes and the ad shows. */
public final class CountdownTask implements Runnable {
    public final AdManager manager;
    public final int[] secondsLeft;
    public final TextView textView;
    public final Handler handler;
    public final Dialog dialog;
    public final int kind;

    public CountdownTask(AdManager manager, int[] secondsLeft, TextView textView, Handler handler, Dialog dialog, int kind) {
        this.manager = manager;
        this.secondsLeft = secondsLeft;
        this.textView = textView;
        this.handler = handler;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // It decrements before it checks, so a value of 1 goes straight to 0 and shows the ad on
        // the first tick.
        secondsLeft[0]--;
        if (secondsLeft[0] > 0) {
            textView.setText(manager.activity.getString(R.string.countdown_message, secondsLeft[0]));
            handler.postDelayed(this, 1000L);
        } else {
            dialog.dismiss();
            AdManager.countdownShowing = false;
            manager.presentAd();
        }
    }
}
