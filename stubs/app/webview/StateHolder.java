package app.webview;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the consent SDK's form state (the SDK is not served here): the pending result callback. */
public final class StateHolder {
    public final AtomicReference<ResultCallback> callbackRef = new AtomicReference<>();
}
