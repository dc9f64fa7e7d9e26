/*
 * Runnable whose mode picks the action. Mode 0 shows the activity's loading dialog, and any other
 * value dismisses it.
 */
package ads;

import app.webview.MultiWebViewClient;
import com.web_annonces.MainActivity;

public final class DialogShowRunnable implements Runnable {
    public final int mode;
    public final MultiWebViewClient host;

    public DialogShowRunnable(MultiWebViewClient host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private void showRunnable() {
        // Showing a dialog for an activity that is finishing or destroyed makes Android throw a
        // window token error, so the show is skipped in that case.
        if(!((MainActivity) host.host).isFinishing()&&!((MainActivity) host.host).isDestroyed())
            ((MainActivity) host.host).loadingDialog.show();
    }

    private void dismissRunnable() {
        ((MainActivity) host.host).loadingDialog.dismiss();
    }

    @Override
    public final void run() {
        // Any mode other than 0 dismisses the dialog, not just mode 1.
        switch (mode) {
            case 0:
                showRunnable();
                break;
            default:
                dismissRunnable();
                break;
        }
    }
}
