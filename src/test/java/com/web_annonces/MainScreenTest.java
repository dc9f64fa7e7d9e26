/*
 * Drives MainActivity under Robolectric through the AppDriver helpers and checks its web view
 * client callbacks, dialogs and started intents. Each test starts a fresh main screen. It then
 * either calls the client's callbacks directly (page start, finish, errors, request interception)
 * or taps a url. The outcome is read from Robolectric shadows: the last loaded url or evaluated
 * script, reload counts, the latest alert dialog and the next started intent. setOnline toggles
 * connectivity, and idle advances the main looper so that posted clicks and timeouts run.
 */
package com.web_annonces;

import static com.web_annonces.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceResponse;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.webview.MultiWebViewClient;

/** The main screen: loading the site, its error paths, and where a tapped link goes. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * The site root, with no path. Page urls in these tests are built by appending a path to it,
     * and the main screen loads exactly this string when it is started with no intent.
     */
    private static final String BASE = "https://www.web-annonces.com/";

    /**
     * Walks one normal load. The page start shows the loading dialog. The page finish hides that
     * dialog, shows the web view, stops the pull-to-refresh spinner and hands the failed url to
     * the page's script.
     */
    @Test
    public void loadsTheSiteWithLoadingDialogAndPullToRefresh() {
        MainActivity activity = startMain(null, true);
        assertEquals(BASE, shadowOf(activity.webView).getLastLoadedUrl());
        MultiWebViewClient client = client(activity.webView);
        client.onPageStarted(activity.webView, BASE, null);
        assertTrue(activity.loadingDialog.isShowing());
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipeRefreshLayout);
        swipe.setRefreshing(true);
        activity.failedUrl = BASE + "x";
        client.onPageFinished(activity.webView, BASE);
        assertTrue(activity.pageLoaded);
        assertFalse(activity.loadingDialog.isShowing());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertFalse(swipe.isRefreshing());
        assertEquals("window.failedUrl = '" + BASE + "x';", shadowOf(activity.webView).getLastEvaluatedJavascript());
        // A pull-to-refresh reloads the current page rather than loading a url again. The expected
        // count is 1 because this is the first reload in this activity.
        activity.onRefresh();
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
    }

    /**
     * The url comes from the VIEW intent's data when there is one. Otherwise it comes from the
     * CURRENT_URL extra that the error screen sends back.
     */
    @Test
    public void loadsTheLinkGivenAsIntentDataOrCurrentUrl() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(BASE + "item/7"));
        assertEquals(BASE + "item/7", shadowOf(startMain(link, false).webView).getLastLoadedUrl());
        Intent back = new Intent(app(), MainActivity.class).putExtra("CURRENT_URL", BASE + "item/8");
        assertEquals(BASE + "item/8", shadowOf(startMain(back, false).webView).getLastLoadedUrl());
    }

    /**
     * A request for the ad loader script is answered with a text/javascript response instead of
     * going to the network. Any other request gets null, which lets the WebView fetch it itself.
     */
    @Test
    public void answersTheAdSenseLoaderWithAnEmptyScript() {
        MainActivity activity = startMain(null, true);
        MultiWebViewClient client = client(activity.webView);
        WebResourceResponse response = client.shouldInterceptRequest(activity.webView,
                request("https://pagead2.googlesyndication.com/pagead/js/adsbygoogle.js?client=1"));
        assertEquals("text/javascript", response.getMimeType());
        assertNull(client.shouldInterceptRequest(activity.webView, request(BASE + "style.css")));
    }

    @Test
    public void cancelsOnSslError() {
        MainActivity activity = startMain(null, true);
        // A one-element array lets the anonymous handler record the call, because a captured local
        // variable must be effectively final.
        final boolean[] cancelled = {false};
        client(activity.webView).onReceivedSslError(activity.webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, BASE));
        assertTrue(cancelled[0]);
    }

    @Test
    public void offlineAtPageStartOffersRetryOrClose() {
        MainActivity activity = startMain(null, true);
        // The first page is completed before going offline. Then BASE + "page" is loaded, so that
        // is the url the error screen must receive.
        client(activity.webView).onPageStarted(activity.webView, BASE, null);
        client(activity.webView).onPageFinished(activity.webView, BASE);
        activity.webView.loadUrl(BASE + "page");
        setOnline(false);
        client(activity.webView).onPageStarted(activity.webView, BASE + "page", null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_internet_connection), shadowOf(dialog).getTitle());
        // The user retries while still offline. idle(0) runs the posted click, which opens the
        // error screen with the no-connection title and the page url.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent error = nextStarted(activity);
        assertEquals(ErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(activity.getString(R.string.no_internet_connection), error.getStringExtra("ERROR_TITLE"));
        assertEquals(BASE + "page", error.getStringExtra("CURRENT_URL"));

        // Back online, the same dialog behaves differently: its positive button reloads the page
        // and its negative button finishes the activity.
        setOnline(true);
        activity.showNoInternetError();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
        activity.showNoInternetError();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertTrue(activity.isFinishing());
    }

    /**
     * An error while online starts nothing. Offline, the same error opens the error screen with
     * the unavailable-connection message.
     */
    @Test
    public void loadErrorOpensTheErrorScreenOnlyWhenOffline() {
        MainActivity activity = startMain(null, true);
        WebResourceError error = loadError();
        client(activity.webView).onReceivedError(activity.webView, request(BASE), error);
        assertNull(nextStarted(activity));
        setOnline(false);
        client(activity.webView).onReceivedError(activity.webView, request(BASE), error);
        Intent started = nextStarted(activity);
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.internet_connection_unavailable), started.getStringExtra("ERROR_MESSAGE"));
    }

    /**
     * The timeout is 50000 ms from page start. At 49000 ms nothing has started; one more second
     * opens the timeout screen and finishes the main screen. A second screen whose page finishes
     * in time is still open 50000 ms later.
     */
    @Test
    public void pageNotFinishedIn50SecondsOpensTheTimeoutScreen() {
        MainActivity activity = startMain(null, true);
        client(activity.webView).onPageStarted(activity.webView, BASE, null);
        idle(49000);
        assertNull(nextStarted(activity));
        idle(1000);
        assertEquals(LoadingTimeoutActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        MainActivity second = startMain(null, true);
        client(second.webView).onPageStarted(second.webView, BASE, null);
        client(second.webView).onPageFinished(second.webView, BASE);
        idle(50000);
        assertNull(nextStarted(second));
        assertFalse(second.isFinishing());
    }

    /**
     * The tap counts as handled whether or not a dialer exists. With no dialer, an alert explains
     * why. Once a ResolveInfo is registered for the exact ACTION_DIAL tel intent, the same tap
     * starts that intent.
     */
    @Test
    public void telOpensTheDialerOrSaysThereIsNone() {
        MainActivity activity = startMain(null, true);
        assertTrue(tap(activity, "tel:0550000000"));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.no_call_apps_title), shadowOf(alert).getTitle());
        assertEquals(activity.getString(R.string.no_call_apps_message), shadowOf(alert).getMessage());
        assertEquals(activity.getString(R.string.action_label), alert.getButton(DialogInterface.BUTTON_POSITIVE).getText());

        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "com.example.dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0550000000")), dialer);
        assertTrue(tap(activity, "tel:0550000000"));
        assertEquals(Intent.ACTION_DIAL, nextStarted(activity).getAction());
    }

    /**
     * A mailto link becomes ACTION_SENDTO with the same data. The messaging api link is rewritten
     * to the app's own scheme, keeping the path and the query phone=213.
     */
    @Test
    public void mailAndWhatsAppLinksOpenTheirApps() {
        MainActivity activity = startMain(null, true);
        tap(activity, "mailto:contact@example.com");
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@example.com", mail.getDataString());
        tap(activity, "https://api.whatsapp.com/send?phone=213");
        assertEquals("whatsapp:/send?phone=213", nextStarted(activity).getDataString());
    }

    @Test
    public void linksWithNoAppToOpenThemAreIgnored() {
        MainActivity activity = startMain(null, true);
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent that
        // nothing resolves. The taps must still return true and leave the screen open.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(tap(activity, "mailto:contact@example.com"));
        assertTrue(tap(activity, "https://api.whatsapp.com/send?phone=213"));
        assertTrue(tap(activity, "market://details?id=com.example"));
        assertFalse(activity.isFinishing());
    }

    /**
     * A checkout url opens in a custom tab. The toolbar colour is the primary colour with alpha
     * forced to 0xff, so a value of 0x00336699 is expected as 0xff336699. Title visibility 1 shows
     * the page title.
     */
    @Test
    public void paymentAndSignInLinksOpenInACustomTab() {
        MainActivity activity = startMain(null, true);
        assertTrue(tap(activity, "https://checkout.stripe.com/pay/1"));
        Intent tab = nextStarted(activity);
        assertEquals("https://checkout.stripe.com/pay/1", tab.getDataString());
        assertEquals(activity.getResources().getColor(R.color.primary) | 0xff000000,
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        assertTrue(activity.customTabOpened);
    }

    /**
     * A site link returns false and starts nothing, so the WebView loads it itself. A link to
     * another host returns true and leaves the app as ACTION_VIEW.
     */
    @Test
    public void siteLinksStayAndOtherLinksLeaveTheApp() {
        MainActivity activity = startMain(null, true);
        assertFalse(tap(activity, BASE + "item/3"));
        assertNull(nextStarted(activity));
        assertTrue(tap(activity, "https://news.example.org/a"));
        Intent view = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://news.example.org/a", view.getDataString());
    }

    /**
     * Offline, a tap on an outside link is consumed without starting anything, and the no-internet
     * dialog shows instead.
     */
    @Test
    public void offlineTapShowsTheNoInternetDialog() {
        MainActivity activity = startMain(null, true);
        setOnline(false);
        assertTrue(tap(activity, "https://news.example.org/a"));
        assertNull(nextStarted(activity));
        assertEquals(activity.getString(R.string.no_internet_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
