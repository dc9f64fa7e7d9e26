package ads;

import android.content.DialogInterface;

import com.web_annonces.ErrorActivity;

/** Dialog button of the error screen; mode 2 (yes in the confirm dialog) closes the app. */
public final class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final ErrorActivity activity;
    public final int mode;

    public ExitConfirmListener(ErrorActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other mode does nothing, and the pressed button is never read.
        if (mode == 2) {
            activity.finishAffinity();
        }
    }
}
