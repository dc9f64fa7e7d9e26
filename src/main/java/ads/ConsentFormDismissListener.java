package ads;

import com.web_annonces.MainActivity;

/** Told when the consent form is dismissed, or not needed: checks the consent and goes on. */
public final class ConsentFormDismissListener implements n1.b_2 {
    public final MainActivity activity;

    public ConsentFormDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Each call builds a new ConsentChecker, so consent is checked again on every dismissal.
        new ConsentChecker(this).checkConsent();
    }
}
