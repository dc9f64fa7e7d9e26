package E2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.ContentViewCallback;

import O0.h_2;

/**
 * Stand-in for material's snackbar, whose parts material keeps private: `c` is the bar holding the content
 * at child 0, `e` the duration, `r` whether it has an action, `q` the AccessibilityManager, and `m` the
 * callback through which the manager shows the bar (added at the bottom of the parent) and dismisses it
 * (removed). `s` are the theme attributes that choose the content layout.
 */
public final class k_2 {
    public static final int[] s = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public final FrameLayout c;
    public int e;
    public boolean r;
    public final AccessibilityManager q;
    public final h_2.Callback m;

    public k_2(Context context, final ViewGroup parent, View content, final ContentViewCallback contentCallback) {
        this.c = new FrameLayout(context);
        this.c.addView(content);
        this.q = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.m = new h_2.Callback() {
            @Override
            public void show() {
                parent.addView(c, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                contentCallback.animateContentIn(0, 250);
            }

            @Override
            public void dismiss(int event) {
                // Removed at once here; material animates the bar out first and removes it only
                // after that.
                parent.removeView(c);
            }
        };
    }

    /** Dismisses this bar when it is the one showing. */
    public void dismiss() {
        h_2 manager = h_2.c();
        synchronized (manager.i) {
            if (manager.f(m)) {
                manager.b((m_2) manager.k, 1);
            }
        }
    }
}
