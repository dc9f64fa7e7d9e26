/*
 * Follows one flexible in-app update, using a FakeAppUpdateManager injected before setup. The fake
 * offers the update, and the test plays the download by hand. The snackbar is found as the second
 * child of the content view. A final state update checks that a bar already showing is not
 * duplicated, and that its action completes the install.
 */
package com.web_annonces;

import static com.web_annonces.AppDriver.*;
import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The in-app update: a flexible update, then a snackbar that restarts into it once downloaded. */
@RunWith(RobolectricTestRunner.class)
public class UpdateSnackbarTest {
    @Test
    public void aDownloadedUpdateShowsOneSnackbarWhoseActionCompletesIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        FakeAppUpdateManager updates = new FakeAppUpdateManager(app());
        updates.setUpdateAvailable(2);
        controller.get().appUpdateManager = updates;
        MainActivity activity = controller.setup().get();
        // idle(0) runs the pending main-looper work. After that, the fake is showing its
        // confirmation for a FLEXIBLE update.
        idle(0);
        assertTrue(updates.isConfirmationDialogVisible());
        assertEquals(AppUpdateType.FLEXIBLE, (int) updates.getTypeForUpdateInProgress());

        ViewGroup content = activity.findViewById(android.R.id.content);
        updates.userAcceptsUpdate();
        updates.downloadStarts();
        // The content view keeps one child while the download runs. Completion adds the bar as
        // child 1, a frame whose child 0 is the SnackbarContentLayout.
        assertEquals(1, content.getChildCount());
        updates.downloadCompletes();
        assertEquals(2, content.getChildCount());
        SnackbarContentLayout bar = (SnackbarContentLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        assertEquals(activity.getString(R.string.update_downloaded), bar.getMessageView().getText().toString());
        assertEquals(activity.getString(R.string.restart), bar.getActionView().getText().toString());

        // A further state update arriving while the bar shows must leave exactly one bar. The bar
        // is looked up again in case it was replaced. Its action shows the install splash and
        // removes the bar, leaving one child.
        activity.onStateUpdate(new com.google.android.play.core.install.InstallState() {
            public int installErrorCode() {
                return 0;
            }

            public int installStatus() {
                return 11;
            }

            public long bytesDownloaded() {
                return 0;
            }

            public long totalBytesToDownload() {
                return 0;
            }

            public String packageName() {
                return activity.getPackageName();
            }
        });
        assertEquals(2, content.getChildCount());
        bar = (SnackbarContentLayout) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
        bar.getActionView().performClick();
        assertTrue(updates.isInstallSplashScreenVisible());
        assertEquals(1, content.getChildCount());
    }
}
