package ads;

import com.web_annonces.MainActivity;

/**
    Callback that starts a background thread which posts work back to the UI thread.
 */
public final class BackgroundStarter implements n1.b_2 {
    public final MainActivity activity;

    public BackgroundStarter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // The runnable runs off the UI thread; mode 1 posts its work back to the UI thread.
        new Thread(new UiThreadRunnable(activity, 1)).start();
    }
}
