/*
 * Dialog button listener that only dismisses the dialog it is attached to; both actionKind
 * branches do the same, so every value behaves alike, and ErrorActionListener passes 0 for its
 * exit dialog's negative button.
 */
package ads;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int actionKind;

    public DialogDismissListener(int actionKind) {
        this.actionKind = actionKind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.actionKind) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
            }
        }

    }
}
