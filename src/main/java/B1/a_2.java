package B1;

import ads.ConsentChecker;
import com.web_annonces.MainActivity;

/** Told when the consent form is dismissed, or not needed: checks the consent and goes on. */
public final class a_2 implements n1.b_2 {
    public final Object j;

    public a_2(MainActivity activity) {
        this.j = activity;
    }

    @Override
    public final void a() {
        new ConsentChecker(this).checkConsent();
    }
}
