/*
 * When an app update has finished downloading, builds a Material snackbar by hand and queues it
 * with the snackbar manager. The snackbar stays on screen indefinitely and has a restart action.
 * The steps run in order: find a parent view, inflate the content layout, set the text and action,
 * then register a record with the manager while holding its lock.
 */
package ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.web_annonces.MainActivity;
import com.web_annonces.R;

public final class UpdateSnackbarHelper {
    public final MainActivity activity;

    public UpdateSnackbarHelper(MainActivity activity) {
        this.activity = activity;
    }

    public final void showUpdateSnackbar(InstallState installState) {
        // Any install status other than DOWNLOADED, such as downloading or failed, returns without
        // showing anything.
        if (installState.installStatus() != InstallStatus.DOWNLOADED) {
            return;
        }
        View view = activity.findViewById(android.R.id.content);
        String message = activity.getString(R.string.update_downloaded);
        // LENGTH_INDEFINITE keeps the bar visible until it is dismissed or its action is used.
        int duration = BaseTransientBottomBar.LENGTH_INDEFINITE;

        String actionName = activity.getString(R.string.restart);

        UpdateRestartListener clickListener = new UpdateRestartListener(activity, 3);

        final ViewGroup target;
        ViewGroup targetParent = null;
        View currentview = view;
        // Walks up the view tree from the content view. A CoordinatorLayout, or the FrameLayout
        // with id android.R.id.content, stops the walk at once. Any other FrameLayout is
        // remembered but the walk continues, so the last one found is the fallback.
        while (true) {
            if (currentview instanceof CoordinatorLayout) {
                targetParent = (ViewGroup) currentview;
                break;
            } else if (currentview instanceof FrameLayout) {
                if (currentview.getId() == android.R.id.content) {
                    targetParent = (ViewGroup) currentview;
                    break;
                } else {
                    targetParent = (ViewGroup) currentview;
                }
            }
            // The walk ends when the parent is not a View, which is what happens at the top of the
            // window.
            if (currentview != null) {
                ViewParent parent = currentview.getParent();
                currentview = parent instanceof View ? (View) parent : null;
            }
            if (currentview == null) {
                break;
            }
        }
        target = targetParent;
        // This only happens when the whole chain has no CoordinatorLayout and no FrameLayout.
        if (target == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = target.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Resource IDs at index 0 and 1 come from the theme, with -1 meaning the attribute is not
        // set. If either one is missing, the older design layout is used instead of the Material
        // one.
        TypedArray a = context.obtainStyledAttributes(E2.k_2.s);
        int snackbarLayoutResId = a.getResourceId(0, -1);
        int requiredActionResId = a.getResourceId(1, -1);
        a.recycle();
        SnackbarContentLayout content =
                (SnackbarContentLayout)
                        inflater.inflate(
                                (snackbarLayoutResId == -1 || requiredActionResId == -1)
                                        ? R.layout.design_layout_snackbar_include
                                        : R.layout.mtrl_layout_snackbar_include,
                                target,
                                false);

        E2.k_2 snackbar = new E2.k_2(context, target, content, content);

        ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getMessageView().setText(message);
        // Only the message view of the first child of c is filled in, and the duration is stored
        // in e.
        snackbar.e = duration;

        // Show the action button only when there is an action text.
        final Button actionView = ((SnackbarContentLayout) snackbar.c.getChildAt(0)).getActionView();
        // actionName comes from a string resource, so the empty branch only runs if that resource
        // is empty. The field r records whether an action is present, and it is read later when
        // building the accessibility timeout flags.
        if (TextUtils.isEmpty(actionName)) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.r = false;
        } else {
            snackbar.r= true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(actionName);
            actionView.setOnClickListener(
                    new E2.j(
                            snackbar,
                            clickListener));
        }

        O0.h_2 snackbarManager = O0.h_2.c();
        int snackbarDuration = snackbar.e;
        int effectiveSnackbarDuration = duration;
        // Because e was just set to LENGTH_INDEFINITE, this block is skipped here, and the
        // effective duration stays indefinite.
        if (snackbarDuration != BaseTransientBottomBar.LENGTH_INDEFINITE) {
            AccessibilityManager accessibilityManager = snackbar.q;
            // On API 29 and above, the system's recommended timeout replaces the duration. The
            // flags describe the content as text and icons, plus controls when there is an action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                effectiveSnackbarDuration =
                        accessibilityManager.getRecommendedTimeoutMillis(
                                snackbarDuration,
                                (snackbar.r ? AccessibilityManager.FLAG_CONTENT_CONTROLS : 0)
                                        | AccessibilityManager.FLAG_CONTENT_ICONS
                                        | AccessibilityManager.FLAG_CONTENT_TEXT);
            } else if (!snackbar.r || !accessibilityManager.isTouchExplorationEnabled()) {
                effectiveSnackbarDuration = snackbarDuration;
            }
        }
        // Every read and write of the manager's records k and l happens inside this lock on i.
        synchronized (snackbarManager.i) {
            // When f accepts this snackbar's m, only the existing current record k is changed, and
            // no new record is created.
            if (snackbarManager.f(snackbar.m)) {
                // Update the duration
                E2.m_2 current = snackbarManager.k;
                current.b = effectiveSnackbarDuration;

                // Restart the timeout of the current record
                snackbarManager.j.removeCallbacksAndMessages(current);
                snackbarManager.j(snackbarManager.k);
                return;
            } else {
                // The pending record l is reused if its reference already points to this
                // snackbar's m. Otherwise it is replaced, so at most one pending record is kept.
                E2.m_2 next = snackbarManager.l;
                if (next != null && next.a.get() == snackbar.m) {
                    // Update the duration
                    snackbarManager.l.b = effectiveSnackbarDuration;
                } else {
                    // Make a new record and store it as the next one
                    snackbarManager.l =
                            new E2.m_2(
                                    effectiveSnackbarDuration,
                                    snackbar.m);
                }

                E2.m_2 current = snackbarManager.k;
                // When there is no current record, or b returns false for it with the
                // consecutive-dismiss event, k is cleared and k() is called. Otherwise the method
                // ends with l left pending.
                if (current == null
                        || !snackbarManager.b(current, BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE)) {
                    snackbarManager.k = null;
                    snackbarManager.k();
                    return;
                }
            }
        }

    }
}
