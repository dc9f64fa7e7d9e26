/*
 * Exercises AdManager on virtual time: the first load at 25000 ms, the 60000 ms wait before a
 * show, the 15-second countdown and its button, the AdCount and UserAgree preferences in AdPrefs,
 * retry limits, the load timeout, and an ad shown before a tapped link opens. Each test starts
 * MainActivity with consent stored so the ads start without the form.
 */
package com.web_annonces;

import static com.web_annonces.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ads.AdManager;
import ads.AdTask;

/** Interstitial ads: scheduled loads, the countdown, showing, and the ad shown before a tapped link. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdsTest {
    private static final String BASE = "https://www.web-annonces.com/";

    @Before
    public void noCountdownLeft() {
        // countdownShowing is static, so a countdown left open by one test would otherwise carry
        // into the next.
        AdManager.countdownShowing = false;
    }

    private static SharedPreferences adPrefs() {
        return app().getSharedPreferences("AdPrefs", 0);
    }

    @Test
    public void firstLoadRunsAfter25SecondsButNotOnTheNewItemPage() {
        AdManager ads = startMain(null, true).adManager;
        // At 24900 ms no ad is loaded yet; 100 ms more reaches the 25000 ms load, which completes
        // within the same idle.
        idle(24900);
        assertNull(ads.interstitialAd);
        idle(100);
        assertNotNull(ads.interstitialAd);
        assertTrue(ads.adReadyTime > 0);

        AdManager onNewItem = startMain(new Intent(Intent.ACTION_VIEW, Uri.parse(BASE + "item/new")), true).adManager;
        // A start on item/new has no ad after 115000 ms, the first load time plus 90000 ms.
        idle(25000 + 90000);
        assertNull(onNewItem.interstitialAd);
    }

    @Test
    public void countdownThenAdThenNextLoadAndLaterShowsSkipTheCountdown() {
        MainActivity activity = startMain(null, true);
        AdManager ads = activity.adManager;
        // 25000 ms to load plus the 60000 ms AdTask 3 delay set in InterstitialLoadCallback brings
        // up the countdown showing 15.
        idle(25000 + 60000);
        assertTrue(AdManager.countdownShowing);
        Dialog countdown = ShadowDialog.getLatestDialog();
        TextView text = countdown.findViewById(R.id.countdown_text);
        assertEquals(activity.getString(R.string.countdown_message, 15), text.getText().toString());
        // After 1000 ms it reads 14; the 15000 ms that follow run the remaining ticks down to 0,
        // so CountdownTask closes the dialog and presents the ad.
        idle(1000);
        assertEquals(activity.getString(R.string.countdown_message, 14), text.getText().toString());
        idle(15000);
        assertFalse(countdown.isShowing());
        assertFalse(AdManager.countdownShowing);
        assertTrue(ads.adShowing);
        // The progress dialog stays up under the ad, and both the show count and the agree flag
        // are saved in AdPrefs.
        assertTrue(ads.progressDialog.isShowing());
        assertEquals(1, adPrefs().getInt("AdCount", 0));
        assertTrue(adPrefs().getBoolean("UserAgree", false));

        // Here the ad is the latest dialog; dismissing it runs FullScreenAdCallback mode 2, which
        // clears the ad and progress dialog and schedules the next load.
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertFalse(ads.adShowing);
        assertNull(ads.interstitialAd);
        assertFalse(ads.progressDialog.isShowing());
        // The next ad loads within 90000 ms; 80000 ms later, which covers its 60000 ms wait, it
        // shows without a countdown and AdCount reaches 2.
        idle(90000);
        assertNotNull(ads.interstitialAd);
        idle(80000);
        assertFalse(AdManager.countdownShowing);
        assertTrue(ads.adShowing);
        assertEquals(2, adPrefs().getInt("AdCount", 0));
    }

    @Test
    public void agreeButtonShowsTheAdAtOnce() {
        AdManager ads = startMain(null, true).adManager;
        idle(25000 + 60000);
        // The countdown's button shows the ad without waiting for the ticks, and UserAgree is
        // saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.countdown_button).performClick();
        idle(0);
        assertFalse(AdManager.countdownShowing);
        assertTrue(ads.adShowing);
        assertTrue(adPrefs().getBoolean("UserAgree", false));
    }

    @Test
    public void afterFourCountedShowsTheAdShowsWithoutCountdown() {
        // With AdCount already at 4, the ad shows with no countdown and the count goes to 5.
        adPrefs().edit().putInt("AdCount", 4).commit();
        AdManager ads = startMain(null, true).adManager;
        idle(25000 + 60000);
        assertFalse(AdManager.countdownShowing);
        assertTrue(ads.adShowing);
        assertEquals(5, adPrefs().getInt("AdCount", 0));
    }

    @Test
    public void retriesComeAfter10SecondsAtMost3AMinuteAndAFreshWindowPerPage() {
        // Fixes the clock at a known time so the one-minute retry windows are measured from a set
        // start.
        SystemClock.setCurrentTimeMillis(1_700_000_000_000L);
        MainActivity activity = startMain(null, true);
        AdManager ads = activity.adManager;
        // Four calls in one window count only 3; the retried load lands at 10000 ms, not at 9900.
        for (int i = 0; i < 4; i++) {
            ads.retryLoad();
        }
        assertEquals(3, ads.retryCount);
        idle(9900);
        assertNull(ads.interstitialAd);
        idle(100);
        assertNotNull(ads.interstitialAd);

        // A page start opens a fresh window, so the next retry counts 1; after two more retries
        // and 60001 ms the minute has passed and the count restarts at 1.
        client(activity.webView).onPageStarted(activity.webView, BASE, null);
        ads.retryLoad();
        assertEquals(1, ads.retryCount);
        ads.retryLoad();
        ads.retryLoad();
        idle(60001);
        ads.retryLoad();
        assertEquals(1, ads.retryCount);
    }

    @Test
    public void aLoadStillPendingAtItsTimeoutIsRetried() {
        AdManager ads = startMain(null, true).adManager;
        // Marks a load as still pending so AdTask 2, the load timeout, finds it unfinished; after
        // 10000 ms one retry has run and an ad is held.
        ads.adLoading = true;
        new AdTask(ads, 2).run();
        idle(10000);
        assertEquals(1, ads.retryCount);
        assertNotNull(ads.interstitialAd);
    }

    @Test
    public void aSecondShowWhileTheAdIsUpLeavesNoProgressDialogOpen() {
        // UserAgree is stored up front so the tap shows the ad with no countdown.
        adPrefs().edit().putBoolean("UserAgree", true).commit();
        MainActivity activity = startMain(null, true);
        idle(25000);
        tap(activity, BASE + "item/5");
        idle(0);
        Dialog ad = ShadowDialog.getLatestDialog();
        Dialog firstProgress = activity.adManager.progressDialog;
        // A second show call while the ad is up may swap in a new progressDialog; closing the ad
        // must leave both the first and the current dialog closed.
        activity.adManager.showAdIfAllowed();
        ad.dismiss();
        idle(0);
        assertFalse(firstProgress.isShowing());
        assertFalse(activity.adManager.progressDialog.isShowing());
    }

    @Test
    public void aReadyAdShowsBeforeATappedLinkWhichOpensWhenItCloses() {
        adPrefs().edit().putBoolean("UserAgree", true).commit();
        MainActivity activity = startMain(null, true);
        idle(25000);
        // The client takes the tap (true) and the ad shows first without loading item/5; closing
        // the ad loads it and clears pendingUrl.
        assertTrue(tap(activity, BASE + "item/5"));
        idle(0);
        assertTrue(activity.adManager.adShowing);
        assertNotEquals(BASE + "item/5", shadowOf(activity.webView).getLastLoadedUrl());
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(BASE + "item/5", shadowOf(activity.webView).getLastLoadedUrl());
        assertNull(activity.adManager.pendingUrl);
    }
}
