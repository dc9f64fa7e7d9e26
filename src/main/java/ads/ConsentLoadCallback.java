/*
 * Handles the result of the ad load. On either outcome it closes the loading dialog when dialogs
 * are allowed, then opens the page after a failure or shows the ad after a success.
 */
package ads;

import android.app.Dialog;

import com.google.android.gms.internal.ads.pd;

public final class ConsentLoadCallback extends C1.b_2 {
    public final RewardedAdFlow rewardFlow;
    public final Dialog dialog;

    public ConsentLoadCallback(RewardedAdFlow rewardFlow, Dialog dialog) {
        this.rewardFlow = rewardFlow;
        this.dialog = dialog;
    }

    @Override
    public final void b(LoadError loadAdError) {
        // The reference is cleared on failure so that no stale ad from an earlier load can be
        // shown later.
        rewardFlow.rewardedAd = null;

        // The dismiss only happens when canShowDialogs allows it.
        if(RewardedAdFlow.canShowDialogs(rewardFlow))
            dialog.dismiss();

        rewardFlow.openPage();
    }

    @Override
    public final void d(Object o) {
        pd rewardedInterstitialAd = (pd) o;
        rewardFlow.rewardedAd = rewardedInterstitialAd;

        if(RewardedAdFlow.canShowDialogs(rewardFlow))
            dialog.dismiss();

        // The ad is stored in rewardFlow before showAd runs.
        RewardedAdFlow.showAd(rewardFlow);
    }
}
