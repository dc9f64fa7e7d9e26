/*
 * Reads a readiness flag from the activity's consent information and then always lets the activity
 * continue, whatever that flag says.
 */
package ads;

import b2.P_2;

public final class ConsentChecker {
    public final ConsentFormDismissListener holder;

    public ConsentChecker(ConsentFormDismissListener holder) {
        this.holder = holder;
    }

    public final void checkConsent() {
        P_2 consentInformation = holder.activity.consentInformation;
        boolean ready;
        // The flag e is read while holding the lock on d, and the result is copied into a local
        // variable before it is used.
        synchronized (consentInformation.d) {
            ready = consentInformation.e;
        }
        if (ready) {
            // The stored consent status is read but not used here.
            consentInformation.a.b.getInt("consent_status", 0);
        }
        // This runs on both paths, so consent readiness never blocks the activity from moving on.
        holder.activity.continueAfterConsent();
    }
}
