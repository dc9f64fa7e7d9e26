package app.webview;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ads.AdManager;
import ads.ConsentAcceptListener;
import ads.DialogDismissRunnable;
import ads.DialogShowRunnable;
import ads.NetworkCheck;
import ads.RewardedAdFlow;
import ads.TimeoutRunnable;

import dialogs.DialogBuilder;
import alert.DialogParams;
import adview.AdWebView;
import adclient.AdListener;
import adutil.DisplayUtil;
import adutil.Logger;

import com.google.android.gms.internal.ads.c5;
import com.google.android.gms.internal.ads.ht;
import com.google.android.gms.internal.ads.kt;
import com.google.android.gms.internal.ads.st;
import com.google.android.gms.internal.ads.wx;
import com.web_annonces.ErrorActivity;
import com.web_annonces.HowToUseActivity;
import com.web_annonces.MainActivity;
import com.web_annonces.R;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public final class MultiWebViewClient extends WebViewClient {

    /**
     * Read on every callback, never changed; a value with no matching case in a given callback
     * gets plain WebViewClient behaviour there.
     */
    public final int mode;
    /**
     * Untyped because each mode needs a different host; pairing a host with the wrong mode throws
     * ClassCastException only when a callback reaches that mode's branch.
     */
    public final Object host;

    public MultiWebViewClient(Object host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        switch (mode) {
            case 0: {
                ConsentWebView webView = (ConsentWebView) host;
                if (url != null && url.startsWith("consent://")) {
                    webView.bridge.handleConsentUrl(url);
                }
                break;
            }
            default: {
                super.onLoadResource(view, url);
                break;
            }
        }
    }

    /**
     * String-URL overload used by older WebView versions and handling modes 0, 2 and 3; returning
     * true means the client consumed the URL and the WebView does not navigate to it.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (mode) {
            case 0: {
                ConsentWebView webView = (ConsentWebView) host;
                if (url != null && url.startsWith("consent://")) {
                    webView.bridge.handleConsentUrl(url);
                    return true;
                }
                return false;
            }
            case 2: {
                AdWebView webView = (AdWebView) host;
                // URLs under the ad URL prefix are the only ones allowed to load in the ad view;
                // every later branch returns true, so all other URLs are consumed here.
                if (url.startsWith(webView.getAdUrlPrefix())) {
                    return false;
                } else if (url.startsWith("gmsg://noAdLoaded")) {
                    AdListener adListener = webView.adListener;
                    if (adListener != null) {
                        try {
                            adListener.onAdLoadError(wx.H(3, null, null));
                        } catch (RemoteException e) {
                            Logger.warn("#007 Could not call remote method.", e);
                        }
                    }
                    // The listener is read again and the call has its own try, so a
                    // RemoteException from the first call does not stop this one from running.
                    AdListener adListener2 = webView.adListener;
                    if (adListener2 != null) {
                        try {
                            adListener2.onAdLoadFailed(3);
                        } catch (RemoteException e) {
                            Logger.warn("#007 Could not call remote method.", e);
                        }
                    }
                    webView.setAdHeight(0);
                    return true;
                } else if (url.startsWith("gmsg://scriptLoadFailed")) {
                    AdListener adListener = webView.adListener;
                    if (adListener != null) {
                        try {
                            adListener.onAdLoadError(wx.H(1, null, null));
                        } catch (RemoteException e) {
                            Logger.warn("#007 Could not call remote method.", e);
                        }
                    }
                    AdListener adListener2 = webView.adListener;
                    if (adListener2 != null) {
                        try {
                            adListener2.onAdLoadFailed(0);
                        } catch (RemoteException e) {
                            Logger.warn("#007 Could not call remote method.", e);
                        }
                    }
                    webView.setAdHeight(0);
                    return true;
                } else if (url.startsWith("gmsg://adResized")) {
                    // adResized first tells the listener the ad loaded, then applies the height
                    // carried in the URL.
                    AdListener adListener = webView.adListener;
                    if (adListener != null) {
                        try {
                            adListener.onAdLoaded();
                        } catch (RemoteException e) {
                            Logger.warn("#007 Could not call remote method.", e);
                        }
                    }
                    Uri parse = Uri.parse(url);
                    String queryParameter = parse.getQueryParameter("height");
                    int i = 0;
                    if (!TextUtils.isEmpty(queryParameter)) {
                        try {
                            Context context = webView.context;
                            i = DisplayUtil.dpToPx(context, Integer.parseInt(queryParameter));
                        } catch (NumberFormatException unused) {
                        }
                    }
                    webView.setAdHeight(i);
                    return true;
                } else if (!url.startsWith("gmsg://")) {
                    AdListener adListener = webView.adListener;
                    if (adListener != null) {
                        try {
                            // Both notifications share one try, so a RemoteException from the
                            // click call skips the open call.
                            adListener.onAdClicked();
                            webView.adListener.onAdOpened();
                        } catch (RemoteException e2) {
                            Logger.warn("#007 Could not call remote method.", e2);
                        }
                    }
                    if (webView.adDataProcessor != null) {
                        Uri parse2 = Uri.parse(url);
                        // If processing throws, parse2 keeps the originally parsed URL, so the
                        // click still opens the unmodified link.
                        try {
                            parse2 = webView.adDataProcessor.a(parse2, webView.context, null, null);
                        } catch (c5 exception) {
                            Logger.error("Unable to process ad data", exception);
                        }
                        url = parse2.toString();
                    }
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    webView.context.startActivity(intent);
                    return true;
                } else {
                    return true;
                }
            }
            case 3: {
                HowToUseActivity howToUseActivity = (HowToUseActivity) host;
                // URLs are matched by prefix against these string resources: the close prefix is
                // loaded in place, the tutorial prefix only shows a toast, and anything else is
                // handed to another app; every path returns true, so the WebView never navigates
                // by itself.
                String string = howToUseActivity.getString(R.string.close);
                String string2 = howToUseActivity.getString(R.string.open_main_tutorial);

                if (url.startsWith(string)) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith(string2)) {
                    Toast.makeText(howToUseActivity, howToUseActivity.getString(R.string.return_to_main_activity_message), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    howToUseActivity.startActivity(intent);
                }

                return true;
            }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Request-based overload used by newer WebView versions; mode 0 repeats the consent check and
     * mode 4 routes every navigation of the main page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        switch (mode) {
            case 0: {
                String uri = webResourceRequest.getUrl().toString();
                ConsentWebView webView = (ConsentWebView) host;
                if (uri != null && uri.startsWith("consent://")) {
                    webView.bridge.handleConsentUrl(uri);
                    return true;
                }
                return false;
            }
            case 4: {
                String url = webResourceRequest.getUrl().toString();
                MainActivity mainActivity = (MainActivity) host;
                // Offline, the error is shown and the URL is still consumed, so nothing loads.
                if (!NetworkCheck.isConnected(mainActivity)) {
                    mainActivity.showNoInternetError();
                } else {
                    if (url.equals("yourErrorCondition")) {
                        mainActivity.failedUrl = url;
                    }
                    AdManager adManager = mainActivity.adManager;
                    // An ad goes first when the manager exists, has a positive adReadyTime and
                    // forceShown is false; the URL is then parked in pendingUrl rather than
                    // loaded, so the navigation is left to the ad manager.
                    boolean showAdFirst = adManager != null && adManager.adReadyTime > 0 && !adManager.forceShown;

                    if (showAdFirst) {
                        Log.d("WebViewClientDemo", "عرض الإعلان قبل التنقل إلى الرابط: " + url);
                        AdManager adManager2 = mainActivity.adManager;
                        adManager2.pendingUrl = url;
                        adManager2.showAdIfAllowed();
                    } else if (url.endsWith("/item/new")) {
                        AdManager adManager3 = mainActivity.adManager;
                        RewardedAdFlow rewardFlow = new RewardedAdFlow();
                        rewardFlow.rewardEarned = false;
                        rewardFlow.activity = mainActivity;
                        rewardFlow.url = url;
                        SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("AdPrefs", Context.MODE_PRIVATE);
                        rewardFlow.prefs = sharedPreferences;
                        rewardFlow.adManager = adManager3;
                        if (adManager3 != null) {
                            // removeCallbacksAndMessages(null) drops every pending runnable and
                            // message on the manager's handler, and tasksStopped records that they
                            // were halted.
                            adManager3.tasksStopped = true;
                            adManager3.handler.removeCallbacksAndMessages(null);
                            Log.d("AdLoadingDialog", "تم إيقاف المهام المجدولة للإعلانات من RewardedAdLoadingDialog.");
                        }

                        if (sharedPreferences.getBoolean("UserAccepted", false)) {
                            rewardFlow.loadAd();
                        } else {
                            Dialog dialog = new Dialog(mainActivity);
                            dialog.setContentView(R.layout.rewarded_dialog);
                            dialog.setCancelable(false);
                            Button button = dialog.findViewById(R.id.btn_consent);
                            button.setText(mainActivity.getString(R.string.accept_ad_loading_again));
                            button.setOnClickListener(new ConsentAcceptListener(rewardFlow, dialog));
                            dialog.show();
                        }
                    } else if (url.startsWith("tel:")) {
                        Uri parse = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, parse);
                        // resolveActivity returns null when no app handles ACTION_DIAL; in that
                        // case a non-cancelable alert built from string resources is shown instead
                        // of starting the intent.
                        if (intent.resolveActivity(mainActivity.getPackageManager()) == null) {
                            String string = mainActivity.getString(R.string.no_call_apps_title);
                            DialogBuilder builder = new DialogBuilder(mainActivity);
                            String string2 = mainActivity.getString(R.string.no_call_apps_message);
                            DialogParams alertParams = builder.params;
                            alertParams.title = string;
                            alertParams.message = string2;
                            alertParams.positiveButtonText = mainActivity.getString(R.string.action_label);
                            alertParams.positiveButtonListener = null;
                            alertParams.cancelable = false;
                            builder.create().show();
                            return true;
                        } else {
                            mainActivity.startActivity(intent);
                        }
                    } else if (url.startsWith("mailto:")) {
                        Uri parse2 = Uri.parse(url);
                        // ACTION_SENDTO with the mailto: URI goes to a mail app; with none
                        // installed the failure is only logged and the URL is still consumed.
                        Intent intent2 = new Intent(Intent.ACTION_SENDTO, parse2);
                        try {
                            mainActivity.startActivity(intent2);
                        } catch (ActivityNotFoundException e) {
                            Log.e("WebViewClientDemo", "No app can open the link: " + url);
                        }
                    } else if (url.startsWith("https://api.whatsapp.com")) {
                        Uri parse3 = Uri.parse(url.replace("https://api.whatsapp.com", "whatsapp:"));
                        Intent intent3 = new Intent(Intent.ACTION_VIEW, parse3);
                        try {
                            mainActivity.startActivity(intent3);
                        } catch (ActivityNotFoundException e) {
                            Log.e("WebViewClientDemo", "No app can open the link: " + url);
                        }
                    } else {
                        // Payment and sign-in pages open in a Custom Tab
                        Iterator iterator = Arrays.asList("https://checkout.stripe.com", "https://accounts.google.com", "https://amazonaws.com").iterator();
                        boolean openInCustomTab = false;
                        while (iterator.hasNext()) {
                            if (url.contains((String) iterator.next())) {
                                openInCustomTab = true;
                                break;
                            }
                        }
                        if (openInCustomTab) {
                            try {
                                Uri parse5 = Uri.parse(url);
                                CustomTabsIntent.Builder tabBuilder = new CustomTabsIntent.Builder();
                                // OR-ing with 0xff000000 forces full alpha on the color resource
                                // before it becomes the toolbar color.
                                Integer toolbarColor = mainActivity.getResources().getColor(R.color.primary) | 0xff000000;
                                tabBuilder.setToolbarColor(toolbarColor);
                                tabBuilder.setShowTitle(true);
                                // The flag is set before launching, so it stays true even if
                                // launchUrl throws and only the log records the failure.
                                mainActivity.customTabOpened = true;
                                tabBuilder.build().launchUrl(mainActivity, parse5);
                            } catch (Exception e) {
                                Log.e("WebViewClientDemo", "خطأ في فتح الرابط في CustomTab: " + e.getMessage());
                            }
                        } else if (url.startsWith(mainActivity.getString(R.string.base_url))) {
                            // The site's own pages stay in the WebView
                            return false;
                        } else {
                            // Any remaining off-site link is handed to an external app through
                            // ACTION_VIEW and never loads in the WebView.
                            Uri parse4 = Uri.parse(url);
                            Intent intent4 = new Intent(Intent.ACTION_VIEW, parse4);
                            try {
                                mainActivity.startActivity(intent4);
                            } catch (ActivityNotFoundException e) {
                                Log.e("WebViewClientDemo", "No app can open the link: " + url);
                            }
                        }
                    }
                }
                // Every mode-4 path except the base_url one returns true, so the WebView itself
                // loads only the site's own pages.
                return true;
            }
            default:
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        switch (mode) {
            case 4: {
                super.onPageStarted(webView, str, bitmap);
                MainActivity mainActivity = (MainActivity) host;
                mainActivity.timeoutHandler.postDelayed(new DialogDismissRunnable(this, 0), 1000L);
                AdManager adManager = mainActivity.adManager;
                if (adManager != null) {
                    // A retry time of -1 and a cleared forceShown for each new page re-enable the
                    // show-ad-first check in shouldOverrideUrlLoading.
                    adManager.lastRetryTime = -1L;
                    adManager.forceShown = false;
                }
                // Stays false until onPageFinished sets it true for the same page.
                mainActivity.pageLoaded = false;

                Log.d("NetworkCheck", "Checking internet connection...");
                // Being offline shows the error but does not stop the page load that has already
                // started.
                boolean connected = NetworkCheck.isConnected(mainActivity);
                if (!connected) {
                    Log.e("NetworkCheck", "No internet connection!");
                    mainActivity.showNoInternetError();
                } else {
                    Log.d("NetworkCheck", "Internet connection available.");
                }
                // The old handler is cleared and replaced, so only this page's 50 s
                // TimeoutRunnable stays pending on the new one; onPageFinished clears it again.
                Handler handler = mainActivity.timeoutHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                mainActivity.timeoutHandler = new Handler();
                mainActivity.timeoutHandler.postDelayed(new TimeoutRunnable(mainActivity, 1), 50000L);
                // The loading dialog is built and shown only for the first page start; firstLoad
                // is cleared at the end, so later page starts return here.
                if (!mainActivity.firstLoad) {
                    return;
                }
                // Created once and kept on the activity, so later page loads reuse the same
                // non-cancelable dialog.
                if (mainActivity.loadingDialog == null) {
                    ProgressDialog progressDialog = new ProgressDialog(mainActivity);
                    mainActivity.loadingDialog = progressDialog;
                    progressDialog.setMessage(mainActivity.getString(R.string.loading_message));
                    mainActivity.loadingDialog.setCancelable(false);
                }
                // The show is queued on the UI thread only while the activity is not finishing or
                // destroyed, its decor view is visible and the dialog is not already showing.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed() && mainActivity.getWindow().getDecorView().getVisibility() == View.VISIBLE && !mainActivity.loadingDialog.isShowing()) {
                    mainActivity.runOnUiThread(new DialogShowRunnable(this, 0));
                }
                // A 12 s fallback posted on the new handler; onPageFinished removes it if the page
                // finishes sooner.
                mainActivity.timeoutHandler.postDelayed(new DialogDismissRunnable(this, 1), 12000L);
                mainActivity.firstLoad = false;
                return;
            }
            default: {
                super.onPageStarted(webView, str, bitmap);
                break;
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String str) {
        switch (mode) {
            case 0: {
                ConsentWebView consentWebView = (ConsentWebView) host;
                // wallLoaded flips only on the first finished page; later finishes in consent mode
                // do nothing.
                if (!consentWebView.wallLoaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    consentWebView.wallLoaded = true;
                    return;
                }
                return;
            }
            case 4: {
                super.onPageFinished(view, str);
                MainActivity mainActivity = (MainActivity) host;
                mainActivity.pageLoaded = true;
                // Drops the 50 s timeout and the 12 s fallback posted in onPageStarted, since the
                // page has now finished.
                Handler handler = mainActivity.timeoutHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
                Dialog dialog = mainActivity.loadingDialog;
                // Only a dialog that is currently showing gets the runnable queued; an
                // IllegalArgumentException while queuing is caught and printed, so the rest of
                // this method still runs.
                if (dialog != null && dialog.isShowing()) {
                    try {
                        mainActivity.runOnUiThread(new DialogShowRunnable(this, 1));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // The result is used without a null check, so the activity layout must contain
                // swipeRefreshLayout; the pull-to-refresh spinner is stopped once the page is
                // done.
                SwipeRefreshLayout swipeRefreshLayout = mainActivity.findViewById(R.id.swipeRefreshLayout);
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // A stored failed URL is given to the page as a global, for example
                // window.failedUrl = 'X'; for the value X.
                if (mainActivity.failedUrl != null) {
                    String jsCode = "window.failedUrl = '" + mainActivity.failedUrl + "';";
                    view.evaluateJavascript(jsCode, null);
                    return;
                }
                return;
            }
            default: {
                super.onPageFinished(view, str);
                break;
            }
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // Returning true tells WebView the renderer loss was handled, so the app process is not
        // killed; the dead view is destroyed in every case.
        switch (mode) {
            case 1: {
                Log.w("NativeBridge", "WebView renderer gone: " + detail.toString() + "for WebView: " + view);
                ht nativeBridge = (kt) host;
                // The host's bridge field is reset only when the host's own view is the one whose
                // renderer died; other views are just destroyed.
                if (nativeBridge.a() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    nativeBridge.b = new st(null);
                }
                view.destroy();
                return true;
            }
            default:
                return super.onRenderProcessGone(view, detail);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 4: {
                // The URL is matched with contains, and a hit gets an empty UTF-8 JavaScript body
                // instead of a network load; every other request falls through to the default.
                String url = request.getUrl().toString();
                // The AdSense loader script is answered with an empty script
                String targetUrl = "pagead2.googlesyndication.com/pagead/js/adsbygoogle.js";
                if (url.contains(targetUrl)) {
                    return new WebResourceResponse("text/javascript", "UTF-8", new ByteArrayInputStream("".getBytes()));
                }
                return super.shouldInterceptRequest(view, request);
            }
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failedUrl) {
        switch (mode) {
            case 0: {
                ConsentHandler consentHandler = ((ConsentWebView) host).bridge;
                Locale locale = Locale.US;
                String message = "WebResourceError(" + errorCode + ", " + failedUrl + "): " + description;
                ErrorResult errorResult = new ErrorResult(message, 2);
                ResultCallback callback = consentHandler.state.callbackRef.getAndSet(null);
                if (callback != null) {
                    callback.onFailure(errorResult.toError());
                }
                break;
            }
            default: {
                super.onReceivedError(view, errorCode, description, failedUrl);
                break;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        switch (mode) {
            // Same two-call failure report as scriptLoadFailed, with 1 and then 0, but the ad
            // height is left unchanged.
            case 2: {
                AdWebView webView = (AdWebView) host;
                AdListener adListener = webView.adListener;
                if (adListener != null) {
                    try {
                        adListener.onAdLoadError(wx.H(1, null, null));
                    } catch (RemoteException e) {
                        Logger.warn("#007 Could not call remote method.", e);
                    }
                }
                AdListener adListener2 = webView.adListener;
                if (adListener2 != null) {
                    try {
                        adListener2.onAdLoadFailed(0);
                        return;
                    } catch (RemoteException e2) {
                        Logger.warn("#007 Could not call remote method.", e2);
                        return;
                    }
                }
                return;
            }
            // This overload fires for subresources as well as the main page, so any failed request
            // while offline opens ErrorActivity with title and message extras; online failures are
            // only logged.
            case 4: {
                String webResourceUrl = webResourceRequest.getUrl().toString();

                Context context = (MainActivity) host;
                boolean check = NetworkCheck.isConnected(context);
                if (!check) {
                    Log.e("NetworkCheck", "لا يوجد اتصال بالإنترنت!");
                    Intent intent = new Intent(context, ErrorActivity.class);
                    intent.putExtra("ERROR_TITLE", context.getString(R.string.no_internet_connection));
                    intent.putExtra("ERROR_MESSAGE", context.getString(R.string.internet_connection_unavailable));
                    context.startActivity(intent);
                } else {
                    Log.e("WebViewError", "حدث خطأ أثناء تحميل الرابط: " + webResourceUrl);
                }
                break;
            }
            default: {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                break;
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        switch (mode) {
            case 4: {
                // Any SSL error cancels the load and is logged; other modes use the default
                // handling, which also cancels.
                sslErrorHandler.cancel();
                Log.e("SSL_ERROR", "SSL error, load cancelled: " + sslError.toString());
                break;
            }
            default: {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                break;
            }
        }
    }
}
