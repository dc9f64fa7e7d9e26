package ads;

import com.web_annonces.MainActivity;

import r0.Z_2;

/**
 * Posts work to the UI thread; mode 0 and any other mode post different tasks, so this can be
 * started from a background thread.
 */
public final class UiThreadRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public UiThreadRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Z_2 approvedRunnable = new Z_2(this, 6);
                activity.runOnUiThread(approvedRunnable);
                break;
            default:
                Z_2 finalRunnable = new Z_2(this, 7);
                activity.runOnUiThread(finalRunnable);
                break;
        }
    }
}
