/*
 * A WebView holding a handler and consent bridge; JavaScript calls are built as text and posted to
 * that handler.
 */
package app.webview;

import android.os.Handler;
import android.webkit.WebView;

import tasks.DispatchRunnable;

public final class ConsentWebView extends WebView {

    public final Handler handler;
    public final ConsentHandler bridge;
    public boolean wallLoaded = false;

    public ConsentWebView(ConsentContext context, Handler handler, ConsentHandler bridge) {
        super(context);
        this.handler = handler;
        this.bridge = bridge;
    }

    public void invokeJs(String name, String argument) {
        // The argument goes in verbatim, so name f with argument 'x' yields f('x');.
        String jsCode = name + "(" + argument + ");";
        Runnable runnable = new DispatchRunnable(16, this, jsCode);
        this.handler.post(runnable);
    }

}
