/*
 * Click handler for the loading-timeout screen. Mode 0 restarts the main activity and closes this
 * screen. Any other mode opens the help link in a Custom Tab with the app's primary color on the
 * toolbar.
 */
package ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import com.web_annonces.LoadingTimeoutActivity;
import com.web_annonces.MainActivity;
import com.web_annonces.R;

public final class LoadingTimeoutClickListener implements View.OnClickListener {
    public final int mode;
    public final LoadingTimeoutActivity activity;

    public LoadingTimeoutClickListener(LoadingTimeoutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * finish() runs after startActivity, so the timeout screen leaves the back stack and Back does
     * not return to it.
     */
    private void reloadApp() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    private void openLink() {
        // The outer try covers reading the string resource and the inner try covers building and
        // launching the tab. Both only print the stack trace, so a failure leaves the user on this
        // screen with no message.
        try {
            String urlString = activity.getString(R.string.help_link);
            try {
                Uri uri = Uri.parse(urlString);
                CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
                // OR-ing with 0xFF000000 forces the alpha byte to fully opaque. For example,
                // 0x00336699 becomes 0xFF336699, while a color that is already opaque stays the
                // same.
                int oppColor = activity.getResources().getColor(R.color.primary) | 0xFF000000;
                intentBuilder.setToolbarColor(oppColor);
                intentBuilder.setShowTitle(true);
                intentBuilder.build().launchUrl(activity, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View view) {
        // Every mode other than 0 opens the help link.
        switch (mode) {
            case 0:
                reloadApp();
                break;
            default:
                openLink();
                break;
        }
    }
}
