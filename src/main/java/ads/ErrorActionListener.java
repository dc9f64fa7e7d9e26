/*
 * Handles the buttons of ErrorActivity, with actionId choosing the action. 0 asks for exit
 * confirmation in a dialog, and 1 returns to MainActivity with the page address the error screen
 * received. 2 relaunches the app and ends the process. Any other value opens the help link in a
 * Custom Tab tinted with the app's primary color.
 */
package ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;

import alert.DialogParams;
import com.web_annonces.ErrorActivity;
import com.web_annonces.MainActivity;
import com.web_annonces.R;
import dialogs.DialogBuilder;

public final class ErrorActionListener implements View.OnClickListener {
    public final int actionId;
    public final ErrorActivity activity;

    public ErrorActionListener(ErrorActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ErrorActivity activity = this.activity;
        switch (this.actionId) {
            case 0: {
                DialogBuilder builder = new DialogBuilder(activity);
                String text = activity.getString(R.string.exit_confirm_title);
                DialogParams params = builder.params;
                params.title = text;
                params.message = activity.getString(R.string.exit_confirm_message);
                text = activity.getString(R.string.yes);
                // The yes button gets ExitConfirmListener with 2, and the no button gets a
                // listener that only dismisses.
                ExitConfirmListener positiveListener = new ExitConfirmListener(activity, 2);
                params.positiveButtonText = text;
                params.positiveButtonListener = positiveListener;
                text = activity.getString(R.string.no);
                DialogDismissListener negativeListener = new DialogDismissListener(0);
                params.negativeButtonText = text;
                params.negativeButtonListener = negativeListener;
                // Not cancelable, so back or an outside tap does not close the dialog; only its
                // buttons do.
                params.cancelable = false;
                builder.create().show();
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, MainActivity.class);
                String currentUrl = activity.getIntent().getStringExtra("CURRENT_URL");
                // Forwarded only when present, so otherwise MainActivity receives no such extra.
                if (currentUrl != null) {
                    intent.putExtra("CURRENT_URL", currentUrl);
                }

                activity.startActivity(intent);
                // Finishing keeps the error screen out of the back stack.
                activity.finish();
                break;
            }
            case 2: {
                Context baseContext = activity.getBaseContext();
                Intent launchIntent = baseContext.getPackageManager().getLaunchIntentForPackage(activity.getBaseContext().getPackageName());
                // Without a launch intent nothing is started, but the app still closes and exits.
                if (launchIntent != null) {
                    // The launcher activity starts on top of a cleared stack.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(launchIntent);
                }

                activity.finishAffinity();
                // Ends the process so the restart starts from clean static state.
                System.exit(0);
                break;
            }
            default: {
                try {
                    String link = activity.getString(R.string.help_link);

                    try {
                        Uri uri = Uri.parse(link);
                        CustomTabsIntent.Builder tabBuilder = new CustomTabsIntent.Builder();
                        // OR with -16777216 (0xFF000000) forces full opacity: 0x00336699 becomes
                        // 0xFF336699.
                        Integer toolbarColor = activity.getResources().getColor(R.color.primary) | -16777216;
                        tabBuilder.setToolbarColor(toolbarColor);
                        tabBuilder.setShowTitle(true);
                        tabBuilder.build().launchUrl(activity, uri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
}
