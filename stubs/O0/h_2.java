package O0;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import E2.m_2;

/**
 * Stand-in for material's snackbar manager, which material keeps private: one bar shows at a time; `k` is
 * the current record and `l` the next; `j` is the main-looper Handler that dismisses a bar whose finite
 * duration has run out; `i` is the lock.
 */
public final class h_2 {
    /** A bar that the manager shows and dismisses. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    private static h_2 instance;
    public final Object i = new Object();
    public final Handler j = new Handler(Looper.getMainLooper(), message -> {
        synchronized (i) {
            b((m_2) message.obj, 2);
        }
        return true;
    });
    public m_2 k;
    public m_2 l;

    public static synchronized h_2 c() {
        if (instance == null) {
            instance = new h_2();
        }
        return instance;
    }

    public boolean f(Callback callback) {
        return k != null && k.a.get() == callback;
    }

    /** Dismisses the record's bar, then shows the next one; false when the bar is gone already. */
    public boolean b(m_2 record, int event) {
        Callback callback = record.a.get();
        if (callback == null) {
            return false;
        }
        j.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        // The next bar shows at once here; material's manager waits until the dismissed bar
        // reports it is hidden.
        if (record == k) {
            k = null;
            k();
        }
        return true;
    }

    /** Shows the next record's bar and starts its timeout. */
    public void k() {
        m_2 next = l;
        l = null;
        Callback callback = next == null ? null : next.a.get();
        if (callback != null) {
            k = next;
            callback.show();
            j(next);
        }
    }

    /** Starts the record's timeout: -1 is short, 0 long, a positive value in ms, -2 never. */
    public void j(m_2 record) {
        if (record.b == -2) {
            return;
        }
        int duration = record.b > 0 ? record.b : record.b == 0 ? 2750 : 1500;
        j.sendMessageDelayed(Message.obtain(j, 0, record), duration);
    }
}
