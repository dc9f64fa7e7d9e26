package interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.FullScreenAdCallback;
import ads.InterstitialLoadCallback;
import ads.LoadError;
import ads.LoadRequest;

/**
 * Stand-in for the ad SDK's interstitial ad (the SDK is not served here): no network. A load answers on
 * the main looper and fails for an empty or malformed unit id; showing opens a plain full-screen dialog
 * and reports it shown, then closed when it is dismissed.
 */
public final class InterstitialHandle {
    public FullScreenAdCallback displayCallback;

    public static void load(Context context, final String unitId, LoadRequest request, final InterstitialLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LoadError error = checkUnitId(unitId);
            if (error == null) {
                callback.onAdLoaded(new InterstitialHandle());
            } else {
                callback.onAdFailedToLoad(error);
            }
        });
    }

    /** The error for an empty or malformed unit id (not "ca-app-pub-PUBLISHER/UNIT"), else null. */
    public static LoadError checkUnitId(String unitId) {
        if (unitId == null || !unitId.matches("ca-app-pub-\\d+/\\d+")) {
            return new LoadError(1, "Invalid ad unit id: " + unitId);
        }
        return null;
    }

    public void setDisplayCallback(FullScreenAdCallback callback) {
        this.displayCallback = callback;
    }

    public void show(Activity activity) {
        present(activity, dialog -> {
            if (displayCallback != null) {
                displayCallback.onAdShowed();
            }
        }, dialog -> {
            if (displayCallback != null) {
                displayCallback.onAdDismissed();
            }
        });
    }

    /** Shows the placeholder ad: a full-screen dialog with one solid panel and a close button. */
    public static Dialog present(Activity activity, DialogInterface.OnShowListener onShow,
                                 DialogInterface.OnDismissListener onDismiss) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        panel.addView(label, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(view -> dialog.dismiss());
        panel.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        dialog.setContentView(panel);
        dialog.setOnShowListener(onShow);
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        return dialog;
    }
}
