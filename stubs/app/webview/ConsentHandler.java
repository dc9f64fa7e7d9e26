package app.webview;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import ads.LoadError;
import b2.P_2;

/**
 * Stand-in for the consent SDK's form bridge (the SDK is not served here): a consent:// choice is stored,
 * told to the page and closes the form. It is also the form's ResultCallback: a failure closes the form
 * with nothing stored. Either way the dismissed listener is called once.
 */
public final class ConsentHandler implements ResultCallback {
    public final StateHolder state = new StateHolder();
    public ConsentWebView webView;
    private final SharedPreferences prefs;
    private final Dialog dialog;
    private final n1.b_2 onDismissed;

    public ConsentHandler(SharedPreferences prefs, Dialog dialog, n1.b_2 onDismissed) {
        this.prefs = prefs;
        this.dialog = dialog;
        this.onDismissed = onDismissed;
        state.callbackRef.set(this);
    }

    public void handleConsentUrl(String url) {
        if (state.callbackRef.getAndSet(null) == null) {
            return;
        }
        String choice = Uri.parse(url).getHost();
        prefs.edit().putInt("consent_status", P_2.OBTAINED).putString("consent_choice", choice).apply();
        webView.invokeJs("onConsentStored", "'" + choice + "'");
        close();
    }

    @Override
    public void onFailure(LoadError error) {
        Log.w("UserMessagingPlatform", "Consent form failed: " + error.message);
        close();
    }

    private void close() {
        dialog.dismiss();
        onDismissed.a();
    }
}
