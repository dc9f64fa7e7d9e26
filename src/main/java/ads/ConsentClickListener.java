/*
 * Handles the countdown dialog's consent button. It cancels every pending post on the countdown
 * handler and closes the dialog. It clears the static countdownShowing flag so a later countdown
 * may open, then presents the ad and stores UserAgree.
 */
package ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.View;

public final class ConsentClickListener implements View.OnClickListener {
    public final AdManager manager;
    public final Handler handler;
    public final Dialog dialog;

    public ConsentClickListener(AdManager manager, Handler handler, Dialog dialog) {
        this.manager = manager;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdManager manager = this.manager;
        // A null token removes all callbacks and messages, which stops the countdown ticks.
        this.handler.removeCallbacksAndMessages(null);
        this.dialog.dismiss();
        AdManager.countdownShowing = false;
        manager.presentAd();
        SharedPreferences.Editor editor = manager.prefs.edit();
        editor.putBoolean("UserAgree", true);
        editor.apply();
        Log.d("AdLoadingDialog", "تم تخزين موافقة المستخدم.");
    }
}
