package b2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.webview.ConsentContext;
import app.webview.ConsentHandler;
import app.webview.ConsentWebView;
import app.webview.MultiWebViewClient;

/**
 * Stand-in for the consent SDK's consent information and consent form (the SDK is not served here): no
 * network; answers on the main looper. The status is kept in its SharedPreferences as consent_status; the
 * form is a small built-in page in a ConsentWebView whose choices navigate to consent:// urls.
 */
public final class P_2 {
    public static final int OBTAINED = 3;
    static final String FORM_HTML = "<html><body><p>We and our partners use data to show ads.</p>"
            + "<a href='consent://consent'>Consent</a> <a href='consent://do_not_consent'>Do not consent</a>"
            + "<script>function onConsentStored(choice) { document.body.innerText = choice; }</script></body></html>";

    /** Where the status is stored. */
    public static final class Store {
        public final SharedPreferences b;

        Store(SharedPreferences b) {
            this.b = b;
        }
    }

    public final Object d = new Object();
    public boolean e;
    public final Store a;

    public P_2(Context context) {
        this.a = new Store(context.getSharedPreferences("consent", 0));
    }

    public void requestConsentInfoUpdate(final Activity activity, final n1.b_2 onSuccess, final n1.b_2 onFailure) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (activity.isFinishing()) {
                onFailure.a();
                return;
            }
            synchronized (d) {
                e = true;
            }
            onSuccess.a();
        });
    }

    public void loadAndShowConsentFormIfRequired(Activity activity, n1.b_2 onDismissed) {
        // Every status but OBTAINED shows the form here; the consent SDK shows it only when
        // consent is required.
        if (a.b.getInt("consent_status", 0) == OBTAINED) {
            onDismissed.a();
            return;
        }
        Dialog dialog = new Dialog(activity);
        ConsentHandler bridge = new ConsentHandler(a.b, dialog, onDismissed);
        ConsentWebView webView = new ConsentWebView(new ConsentContext(activity), new Handler(Looper.getMainLooper()), bridge);
        bridge.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new MultiWebViewClient(webView, 0));
        webView.loadDataWithBaseURL("https://localhost/consent", FORM_HTML, "text/html", "UTF-8", null);
        dialog.setContentView(webView);
        dialog.setCancelable(false);
        dialog.show();
    }
}
