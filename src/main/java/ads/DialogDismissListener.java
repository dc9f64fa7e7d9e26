package ads;

import android.content.DialogInterface;

import com.web_annonces.ErrorActivity;
import com.web_annonces.MainActivity;

/**
 * Button handler for dialogs; every actionKind only dismisses the dialog.
 */
public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int actionKind;

    public DialogDismissListener(int actionKind) {
        this.actionKind = actionKind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.actionKind) {
            case 0: {
                int code = ErrorActivity.errorCode;
                dialog.dismiss();
                break;
            }
            default: {
                String url = MainActivity.pageUrl;
                dialog.dismiss();
            }
        }

    }
}
