/*
 * Drives the consent chain from a fresh MainActivity with nothing stored. It waits for the form
 * dialog, plays the page's part through the form web view's client, and checks what is stored,
 * what JavaScript the page is told and when AdManager appears. A third case stores consent first
 * and expects no dialog at all.
 */
package com.web_annonces;

import static com.web_annonces.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.webview.ConsentWebView;
import app.webview.MultiWebViewClient;

/** Consent at start: the consent form, then the ads. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {
    /** Lets the chain's thread post the form to the main looper. */
    private static ConsentWebView awaitForm() throws InterruptedException {
        // Uses the same polling bound as awaitAds, since the form dialog is posted from the
        // chain's thread.
        for (int i = 0; i < 400 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(5);
            idle(0);
        }
        // The form web view is taken as the first child of the dialog's content view.
        return (ConsentWebView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
    }

    private static int storedStatus() {
        return app().getSharedPreferences("consent", 0).getInt("consent_status", 0);
    }

    @Test
    public void theChoiceIsStoredToldToThePageAndTheAdsStart() throws InterruptedException {
        MainActivity activity = startMain(null, false);
        ConsentWebView form = awaitForm();
        Dialog dialog = ShadowDialog.getLatestDialog();
        MultiWebViewClient client = client(form);
        // Finishing the form page's load sets wallLoaded on the form web view.
        client.onPageFinished(form, "https://localhost/consent");
        assertTrue(form.wallLoaded);
        // Other links are left to the web view (false) and do not end consent, so adManager stays
        // null.
        assertFalse(client.shouldOverrideUrlLoading(form, request("https://partner.example.com/privacy")));
        assertNull(activity.adManager);

        assertTrue(client.shouldOverrideUrlLoading(form, request("consent://consent")));
        assertEquals(3, storedStatus());
        assertFalse(dialog.isShowing());
        idle(0);
        assertEquals("onConsentStored('consent');", shadowOf(form).getLastEvaluatedJavascript());
        awaitAds(activity);
        assertNotNull(activity.adManager);
        assertNotNull(activity.adView.adListener);
    }

    @Test
    public void aFormThatFailsToLoadClosesAndTheAppGoesOnWithoutConsent() throws InterruptedException {
        MainActivity activity = startMain(null, false);
        ConsentWebView form = awaitForm();
        // A load error on the form closes the dialog; the app still goes on to the ads, and the
        // status stays at its default of 0.
        client(form).onReceivedError(form, -2, "net::ERR_FAILED", "https://localhost/consent");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        awaitAds(activity);
        assertNotNull(activity.adManager);
        assertEquals(0, storedStatus());
    }

    @Test
    public void storedConsentSkipsTheForm() {
        // startMain has already waited for the ads, so adManager is set and no dialog was ever
        // created.
        MainActivity activity = startMain(null, true);
        assertNotNull(activity.adManager);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
