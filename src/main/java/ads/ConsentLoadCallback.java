package ads;

import android.app.Dialog;

import com.google.android.gms.internal.ads.cI;
import com.google.android.gms.internal.ads.pd;

public final class ConsentLoadCallback extends C1.b_2 {
    public final cI consent;
    public final Dialog dialog;

    public ConsentLoadCallback(cI consent, Dialog dialog) {
        this.consent = consent;
        this.dialog = dialog;
    }

    @Override
    public final void b(LoadError loadAdError) {
        // Clears any earlier ad so that a failed load leaves no stale ad behind.
        consent.c = null;

        // The dialog is dismissed only when the check on the consent object passes, on both the
        // success and failure paths.
        if(cI.a(consent))
            dialog.dismiss();

        consent.d();
    }

    @Override
    public final void d(Object o) {
        pd rewardedInterstitialAd = (pd) o;
        consent.c = rewardedInterstitialAd;

        if(cI.a(consent))
            dialog.dismiss();

        cI.b(consent);
    }
}
