package ads;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.gms.internal.ads.cI;

public final class ConsentAcceptListener implements View.OnClickListener {
    public final cI consent;
    public final Dialog dialog;

    public ConsentAcceptListener(cI consent, Dialog dialog) {
        this.consent = consent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = (SharedPreferences) consent.e;
        SharedPreferences.Editor editor = preferences.edit();
        // The accepted flag is saved with apply(), which writes asynchronously and does not block
        // the click.
        editor.putBoolean("UserAccepted", true);
        editor.apply();

        dialog.dismiss();

        // Runs only after the flag is stored and the dialog is closed.
        consent.c();
    }
}
