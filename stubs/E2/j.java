package E2;

import android.view.View;

/** Stand-in for material's snackbar action click (kept private by material): runs the listener, then dismisses the bar. */
public final class j implements View.OnClickListener {
    private final k_2 snackbar;
    private final View.OnClickListener listener;

    public j(k_2 snackbar, View.OnClickListener listener) {
        this.snackbar = snackbar;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(view);
        snackbar.dismiss();
    }
}
