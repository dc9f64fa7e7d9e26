package app.webview;

import ads.LoadError;

/** Stand-in for the consent SDK's form result callback (the SDK is not served here). */
public interface ResultCallback {
    void onFailure(LoadError error);
}
