/*
 * Records the user's consent when the accept button is clicked, closes the consent dialog, and
 * then starts loading the rewarded ad.
 */
package ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public final class ConsentAcceptListener implements View.OnClickListener {
    public final RewardedAdFlow rewardFlow;
    public final Dialog dialog;

    public ConsentAcceptListener(RewardedAdFlow rewardFlow, Dialog dialog) {
        this.rewardFlow = rewardFlow;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = rewardFlow.prefs;
        SharedPreferences.Editor editor = preferences.edit();
        // The flag is written before the ad load starts, so the stored consent already exists when
        // loading begins. apply() writes it to disk asynchronously.
        editor.putBoolean("UserAccepted", true);
        editor.apply();

        dialog.dismiss();

        rewardFlow.loadAd();
    }
}
