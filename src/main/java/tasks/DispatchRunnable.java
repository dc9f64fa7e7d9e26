package tasks;

import app.webview.ConsentWebView;

/** Runs a step on a handler's thread; mode 16 runs JavaScript in the consent form's web view. */
public final class DispatchRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final String argument;

    public DispatchRunnable(int mode, Object target, String argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Other modes do nothing. The null callback discards the script's result.
        if (mode == 16) {
            ((ConsentWebView) target).evaluateJavascript(argument, null);
        }
    }
}
