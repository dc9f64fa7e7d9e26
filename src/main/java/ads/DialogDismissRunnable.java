/*
 * Runnable whose mode picks the action. Mode 0 does nothing, and any other value hides the
 * activity's loading dialog and reveals its web view.
 */
package ads;

import android.app.Dialog;
import android.view.View;

import app.webview.MultiWebViewClient;
import com.web_annonces.MainActivity;

public final class DialogDismissRunnable implements Runnable {
    public final int mode;
    public final MultiWebViewClient host;

    public DialogDismissRunnable(MultiWebViewClient host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    private void dismissLoadingDialog() {
        MainActivity activity = ((MainActivity) host.host);
        Dialog dialog = activity.loadingDialog;
        // If there is no dialog, or it is already hidden, nothing happens, so the web view's
        // visibility is left unchanged.
        if(dialog!=null&&dialog.isShowing()) {
            activity.loadingDialog.dismiss();
            View view = activity.webView;
            // The web view is only made visible when a dialog was actually dismissed. A null web
            // view is skipped.
            if(view!=null)
                view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void run() {
        switch (mode) {
            // Only mode 0 is a no-op. For example, mode 1 or mode -5 both reach the default branch
            // and dismiss the dialog.
            case 0:
                // Nothing to do for this mode.
                break;
            default:
                dismissLoadingDialog();
                break;
        }
    }
}
