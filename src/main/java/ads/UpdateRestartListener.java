package ads;

import android.view.View;

import com.web_annonces.MainActivity;

/** Click on the main screen's update snackbar; mode 3 (its restart action) completes the update. */
public final class UpdateRestartListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public UpdateRestartListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Other modes do nothing. completeUpdate installs the downloaded flexible update and
        // restarts the app.
        if (mode == 3) {
            activity.appUpdateManager.completeUpdate();
        }
    }
}
