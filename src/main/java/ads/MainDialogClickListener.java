/*
 * Dialog button handler for the main activity. Modes 0 and any value other than 1 finish the
 * activity. Mode 1 reloads the web view if the network is up, and otherwise shows the
 * no-connection state.
 */
package ads;

import android.content.DialogInterface;

import com.web_annonces.MainActivity;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final MainActivity activity;

    public MainDialogClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void finish() {
        activity.finish();
    }

    private void onNoConnection() {
        activity.showNoConnection();
    }

    /**
     * Connectivity is checked first so the reload is never attempted offline. Instead, the user is
     * sent to the no-connection view.
     */
    private void reloadIfConnected() {
        if(NetworkCheck.isConnected(activity))
            activity.webView.reload();
        else
            onNoConnection();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Mode 2 or any other unknown value falls to the default branch and also finishes the
        // activity.
        switch (mode) {
            case 0:
                finish();
                break;
            case 1:
                reloadIfConnected();
                break;
            default:
                finish();
                break;
        }
    }
}
