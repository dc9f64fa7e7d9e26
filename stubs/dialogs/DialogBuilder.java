package dialogs;

import android.app.AlertDialog;
import android.content.Context;

import alert.DialogParams;

/** Stand-in for the alert dialog builder of the app's build (not served here): hands on to android.app.AlertDialog.Builder. */
public final class DialogBuilder {
    public final DialogParams params = new DialogParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        DialogParams p = params;
        return new AlertDialog.Builder(context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .setCancelable(p.cancelable)
                .create();
    }
}
