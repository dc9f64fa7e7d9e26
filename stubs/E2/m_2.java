package E2;

import java.lang.ref.WeakReference;

import O0.h_2;

/** Stand-in for material's snackbar record (kept private by material): the bar's callback and duration. */
public final class m_2 {
    public final WeakReference<h_2.Callback> a;
    public int b;

    public m_2(int duration, h_2.Callback callback) {
        this.a = new WeakReference<>(callback);
        this.b = duration;
    }
}
