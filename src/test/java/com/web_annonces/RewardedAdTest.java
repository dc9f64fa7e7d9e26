/*
 * Checks the rewarded ad that guards the new-item url, driven by taps and looper time. A tap sets
 * AdManager.tasksStopped and may first ask for consent, remembered as UserAccepted in the AdPrefs
 * preferences. A progress dialog shows while the ad loads, then the ad shows. The url loads only
 * if the ad stayed open for REWARD_AFTER_MS, and each case tested ends with tasksStopped cleared.
 */
package com.web_annonces;

import static com.web_annonces.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Button;

import com.google.android.gms.internal.ads.pd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;
import ads.ConsentLoadCallback;
import ads.LoadError;
import ads.RewardedAdFlow;

/** The rewarded ad shown before the new-item page. */
@RunWith(RobolectricTestRunner.class)
public class RewardedAdTest {
    private static final String NEW_ITEM = "https://www.web-annonces.com/item/new";

    @Test
    public void newItemAsksOnceThenOpensThePageWhenTheRewardIsEarned() {
        MainActivity activity = startMain(null, true);
        AdManager ads = activity.adManager;
        assertTrue(tap(activity, NEW_ITEM));
        assertTrue(ads.tasksStopped);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(ask).isCancelable());
        Button accept = ask.findViewById(R.id.btn_consent);
        assertEquals(activity.getString(R.string.accept_ad_loading_again), accept.getText().toString());
        // Accepting closes the consent dialog, stores the choice and puts up a progress dialog.
        // idle(0) then lets the load finish, which hides the progress dialog and shows the ad
        // dialog.
        accept.performClick();
        assertFalse(ask.isShowing());
        assertTrue(app().getSharedPreferences("AdPrefs", 0).getBoolean("UserAccepted", false));
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        idle(0);
        assertFalse(loading.isShowing());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        idle(pd.REWARD_AFTER_MS);
        ad.dismiss();
        idle(0);
        assertEquals(NEW_ITEM, shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(ads.tasksStopped);
    }

    @Test
    public void onceAcceptedItGoesOnAtOnceAndAnAdClosedEarlyOpensNothing() {
        app().getSharedPreferences("AdPrefs", 0).edit().putBoolean("UserAccepted", true).commit();
        MainActivity activity = startMain(null, true);
        tap(activity, NEW_ITEM);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        idle(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        // The ad is closed 1000 ms before the reward time, and then the clock is moved past that
        // time. The page must still not load.
        idle(pd.REWARD_AFTER_MS - 1000);
        ad.dismiss();
        idle(pd.REWARD_AFTER_MS);
        assertNotEquals(NEW_ITEM, shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.adManager.tasksStopped);
    }

    @Test
    public void aFailedLoadStillOpensThePage() {
        MainActivity activity = startMain(null, true);
        RewardedAdFlow flow = new RewardedAdFlow();
        flow.activity = activity;
        flow.url = NEW_ITEM;
        flow.adManager = activity.adManager;
        // tasksStopped is set by hand, as a tap would set it, so the failure path can be seen to
        // clear it. A LoadError must still dismiss the loading dialog and open the url.
        activity.adManager.tasksStopped = true;
        Dialog loading = new ProgressDialog(activity);
        loading.show();
        new ConsentLoadCallback(flow, loading).b(new LoadError(3, "No fill."));
        assertFalse(loading.isShowing());
        assertEquals(NEW_ITEM, shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(activity.adManager.tasksStopped);
    }
}
