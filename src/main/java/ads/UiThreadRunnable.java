/*
 * Runnable that hands a consent step back to the UI thread. Mode 0 posts step 6 and any other mode
 * posts step 7, and BackgroundStarter runs it with mode 1 on a new thread.
 */
package ads;

import com.web_annonces.MainActivity;

public final class UiThreadRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;

    public UiThreadRunnable(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only the step number differs between the branches. runOnUiThread runs the step on the UI
        // thread, even when this runnable runs on a background thread.
        switch (mode) {
            case 0:
                ConsentStepRunnable approvedRunnable = new ConsentStepRunnable(this, 6);
                activity.runOnUiThread(approvedRunnable);
                break;
            default:
                ConsentStepRunnable finalRunnable = new ConsentStepRunnable(this, 7);
                activity.runOnUiThread(finalRunnable);
                break;
        }
    }
}
