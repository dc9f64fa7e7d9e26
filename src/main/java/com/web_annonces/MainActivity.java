/*
 * Shows the site in a web view, taking the start URL from the intent's CURRENT_URL extra, then
 * from its data, then from base_url. On creation it asks P_2 for a consent info update, which
 * starts the chain whose mode-6 step in ConsentStepRunnable creates adManager. It also asks Play
 * for update info and starts a flexible update when one is available. Each install state change is
 * handed to a snackbar helper. Its public fields are the state that the ad, consent and web view
 * classes read and write.
 */
package com.web_annonces;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import adview.AdWebView;
import ads.AdManager;
import ads.BackgroundStarter;
import ads.MainDialogClickListener;
import ads.NoOpAdListener;
import ads.UiThreadRunnable;
import ads.UpdateSnackbarHelper;
import app.webview.MultiWebViewClient;
import b2.P_2;

/**
 * The main screen: the site in a web view (MultiWebViewClient mode 4) with pull to refresh and the banner
 * below it. It asks for consent, then starts the ads, and offers a restart once an update is downloaded.
 */
public class MainActivity extends Activity implements SwipeRefreshLayout.OnRefreshListener,
        InstallStateUpdatedListener, OnSuccessListener<AppUpdateInfo> {
    public static final String TAG = "MainActivity";
    /**
     * Static, so every MainActivity instance shares it and each onCreate overwrites it.
     */
    public static String pageUrl;
    /**
     * Null until the consent chain's mode-6 step creates it; the tests poll for it to become
     * non-null.
     */
    public AdManager adManager;
    public P_2 consentInformation;
    public WebView webView;
    public ProgressDialog loadingDialog;
    public boolean pageLoaded;
    public AdWebView adView;
    /**
     * Created in onCreate on the main thread, so the tasks posted to it run on the UI looper.
     */
    public Handler timeoutHandler;
    public boolean firstLoad = true;
    public String failedUrl;
    public boolean customTabOpened;
    /** Play's update manager; one set before onCreate (FakeAppUpdateManager) is kept. */
    public AppUpdateManager appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        timeoutHandler = new Handler();
        webView = findViewById(R.id.webView);
        adView = findViewById(R.id.adView);
        ((SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MultiWebViewClient(this, 4));
        // Start URL fallback: a restart from the error screen carries CURRENT_URL, a link launch
        // carries only data, and a plain launcher start falls through to base_url.
        pageUrl = getIntent().getStringExtra("CURRENT_URL");
        if (pageUrl == null) {
            pageUrl = getIntent().getDataString();
        }
        if (pageUrl == null) {
            pageUrl = getString(R.string.base_url);
        }
        webView.loadUrl(pageUrl);

        // Consent is requested after the page load has started, so the site loads while the
        // consent chain runs.
        consentInformation = new P_2(this);
        consentInformation.requestConsentInfoUpdate(this, new BackgroundStarter(this), new NoOpAdListener());

        // A manager set before onCreate is kept, as AppDriver does with FakeAppUpdateManager; only
        // when none is set does the real factory build one.
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(this);
        }
        // It is registered here and unregistered in onDestroy, so install state updates stop
        // reaching a destroyed activity.
        appUpdateManager.registerListener(this);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
    }

    @Override
    protected void onDestroy() {
        appUpdateManager.unregisterListener(this);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        webView.reload();
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // A fresh helper is built for each state change; that helper decides which states show the
        // restart snackbar.
        new UpdateSnackbarHelper(this).showUpdateSnackbar(state);
    }

    /** Starts a flexible update when one is available. */
    @Override
    public void onSuccess(AppUpdateInfo info) {
        // Both checks are needed: an update can be available yet not allowed as flexible, and in
        // that case nothing starts.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this, 1);
            } catch (IntentSender.SendIntentException e) {
                // A failed start is only logged; the update check runs again on the next onCreate.
                Log.e(TAG, "Could not start the update.", e);
            }
        }
    }

    public void showNoInternetError() {
        // Not cancelable, so back or an outside tap cannot close it; the user must pick retry
        // (listener mode 1) or exit (mode 0).
        new AlertDialog.Builder(this)
                .setTitle(R.string.no_internet_connection)
                .setMessage(R.string.internet_connection_unavailable)
                .setPositiveButton(R.string.retry, new MainDialogClickListener(this, 1))
                .setNegativeButton(R.string.exit, new MainDialogClickListener(this, 0))
                .setCancelable(false)
                .show();
    }

    public void showNoConnection() {
        Intent intent = new Intent(this, ErrorActivity.class);
        intent.putExtra("ERROR_TITLE", getString(R.string.no_internet_connection));
        intent.putExtra("ERROR_MESSAGE", getString(R.string.internet_connection_unavailable));
        // Passes the current page on as CURRENT_URL, the extra that onCreate reads first as its
        // start URL.
        intent.putExtra("CURRENT_URL", webView.getUrl());
        startActivity(intent);
    }

    public void continueAfterConsent() {
        // Runs UiThreadRunnable mode 0 on a new thread instead of the caller's;
        // ConsentStepRunnable later reads this activity back from such a UiThreadRunnable host.
        new Thread(new UiThreadRunnable(this, 0)).start();
    }
}
