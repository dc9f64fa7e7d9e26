package app.webview;

import ads.LoadError;

/** Stand-in for the consent SDK's form error (the SDK is not served here). */
public final class ErrorResult {
    public final String message;
    public final int code;

    public ErrorResult(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public LoadError toError() {
        return new LoadError(code, message);
    }
}
