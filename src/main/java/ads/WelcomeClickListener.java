/*
 * Click handler for the welcome screen. Mode 0 opens the main activity and any other mode opens
 * the how-to-use screen.
 */
package ads;

import android.content.Intent;
import android.view.View;

import com.web_annonces.HowToUseActivity;
import com.web_annonces.MainActivity;
import com.web_annonces.WelcomeActivity;

public final class WelcomeClickListener implements View.OnClickListener {
    public final int mode;
    public final WelcomeActivity activity;

    public WelcomeClickListener(WelcomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The welcome activity is not finished here, so Back returns to it.
     * LoadingTimeoutClickListener.reloadApp differs because it calls finish().
     */
    private void enter() {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    private void howToUse() {
        activity.startActivity(new Intent(activity, HowToUseActivity.class));
    }

    @Override
    public final void onClick(View view) {
        // Every mode other than 0 opens the how-to-use screen.
        switch (mode) {
            case 0:
                enter();
                break;
            default:
                howToUse();
                break;
        }
    }
}
