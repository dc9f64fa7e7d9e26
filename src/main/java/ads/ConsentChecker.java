package ads;

import b2.P_2;

import com.web_annonces.MainActivity;

public final class ConsentChecker {
    public final B1.a_2 holder;

    public ConsentChecker(B1.a_2 holder) {
        this.holder = holder;
    }

    public final void checkConsent() {
        P_2 consentInformation = ((MainActivity) holder.j).consentInformation;
        boolean ready;
        // The readiness flag is read under the consent object's lock, since it can be written from
        // another thread.
        synchronized (consentInformation.d) {
            ready = consentInformation.e;
        }
        if (ready) {
            // The stored consent status is read but not used here.
            consentInformation.a.b.getInt("consent_status", 0);
        }
        ((MainActivity) holder.j).continueAfterConsent();
    }
}
