/*
 * Test helpers that run the app under Robolectric. They start MainActivity with Play's fake update
 * manager, move the main looper on in virtual time, switch the shadow network on or off, and feed
 * web view clients hand-built link requests and load errors. Tests call startMain first, then idle
 * to let the scheduled ad and consent steps run.
 */
package com.web_annonces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.webview.MultiWebViewClient;

/** Drives the app in the tests as a phone and its pages would. */
final class AppDriver {
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity with Play's fake update manager and, when consent is stored, waits for the ads to start. */
    static MainActivity startMain(Intent intent, boolean consentStored) {
        if (consentStored) {
            // Status 3 under consent_status is the value ConsentTest reads back after the form is
            // accepted, so storing it up front lets start-up skip the form.
            app().getSharedPreferences("consent", 0).edit().putInt("consent_status", 3).commit();
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent);
        // It is set between build and setup, so the field is already non-null when onCreate runs
        // and the real factory is skipped.
        controller.get().appUpdateManager = new FakeAppUpdateManager(app());
        MainActivity activity = controller.setup().get();
        if (consentStored) {
            awaitAds(activity);
        }
        return activity;
    }

    /** Lets the consent chain's threads post to the main looper until AdManager exists. */
    static void awaitAds(MainActivity activity) {
        // Polls at most 400 times with 5 ms sleeps, about 2 s of real time, because the chain runs
        // on real threads that post to the looper. If adManager is still null it returns quietly
        // and the test's own asserts fail.
        for (int i = 0; i < 400 && activity.adManager == null; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // idle(0) runs only the tasks already due, so virtual time does not move while
            // waiting.
            idle(0);
        }
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline means no active network info, which NetworkCheck.isConnected reports as false.
        shadowOf(manager).setActiveNetworkInfo(online ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    static MultiWebViewClient client(WebView webView) {
        return (MultiWebViewClient) shadowOf(webView).getWebViewClient();
    }

    /** A tapped link, as the web view hands it to its client. */
    static boolean tap(MainActivity activity, final String url) {
        // Returns the client's answer, so true means the app handled the link instead of the web
        // view loading it.
        return client(activity.webView).shouldOverrideUrlLoading(activity.webView, request(url));
    }

    static WebResourceRequest request(final String url) {
        // Each request is a main-frame GET with a gesture, no redirect and no headers, like a user
        // tapping a page link.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    static WebResourceError loadError() {
        // A host lookup failure, as a page load gets when a name cannot be resolved.
        return new WebResourceError() {
            public int getErrorCode() {
                return android.webkit.WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
    }

    static Intent nextStarted(Activity activity) {
        // Takes the next recorded intent off the shadow's list, so each call returns the following
        // one, or null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }
}
