/*
 * Builds the secondary screens directly with Robolectric and checks each button through the next
 * started intent, the finishing state, dialogs and toasts. errorScreen fills the error screen's
 * title, message and return url. assertCustomTab holds the checks shared by both help links. One
 * test installs a SecurityManager to catch the process exit performed by the restart button.
 */
package com.web_annonces;

import static com.web_annonces.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The welcome, how-to-use, error and loading-timeout screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The help link that both the error screen and the timeout screen open in a custom tab.
     */
    private static final String HELP = "https://www.web-annonces.com/contact";

    /**
     * setup() runs create, start and resume, so the views are already filled from the extras when
     * a test reads them.
     */
    private static ErrorActivity errorScreen() {
        Intent intent = new Intent(app(), ErrorActivity.class).putExtra("ERROR_TITLE", "Title")
                .putExtra("ERROR_MESSAGE", "Message").putExtra("CURRENT_URL", "https://www.web-annonces.com/item/2");
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    private static void assertCustomTab(Intent tab) {
        assertEquals(HELP, tab.getDataString());
        // Alpha is forced to 0xff, so a primary colour stored without alpha still equals the
        // opaque toolbar colour. Title visibility 1 shows the page title.
        assertEquals(app().getResources().getColor(R.color.primary) | 0xff000000,
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
    }

    /**
     * Neither button finishes the welcome screen, so it stays beneath the screen it opened.
     */
    @Test
    public void welcomeOpensTheMainScreenOrTheGuide() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.enterButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        welcome.findViewById(R.id.howToUseButton).performClick();
        assertEquals(HowToUseActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void guideKeepsItsPagesAndSendsOtherLinksOut() {
        HowToUseActivity guide = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        WebView webView = guide.findViewById(R.id.guideWebView);
        assertEquals(guide.getString(R.string.guide_url), shadowOf(webView).getLastLoadedUrl());
        // A url built from the close string plus a path stays in the guide: the override returns
        // true and loads it in the same web view. The tutorial link only shows a toast and starts
        // nothing. Any other url leaves as an intent.
        String page = guide.getString(R.string.close) + "/step-2";
        assertTrue(client(webView).shouldOverrideUrlLoading(webView, page));
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        client(webView).shouldOverrideUrlLoading(webView, guide.getString(R.string.open_main_tutorial));
        assertEquals(guide.getString(R.string.return_to_main_activity_message), ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(guide));
        client(webView).shouldOverrideUrlLoading(webView, "https://video.example.com/v");
        assertEquals("https://video.example.com/v", nextStarted(guide).getDataString());
    }

    /**
     * The exit confirmation cannot be cancelled by back or an outside tap. Its negative button
     * only closes it, while its positive button finishes the screen.
     */
    @Test
    public void errorScreenShowsTheErrorAndConfirmsBeforeClosing() {
        ErrorActivity error = errorScreen();
        assertEquals("Title", ((android.widget.TextView) error.findViewById(R.id.errorTitle)).getText().toString());
        assertEquals("Message", ((android.widget.TextView) error.findViewById(R.id.errorMessage)).getText().toString());
        error.findViewById(R.id.exitButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(error.getString(R.string.exit_confirm_title), shadowOf(confirm).getTitle());
        assertFalse(shadowOf(confirm).isCancelable());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(confirm.isShowing());
        assertFalse(error.isFinishing());
        error.findViewById(R.id.exitButton).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(error.isFinishing());
    }

    @Test
    public void errorScreenGoesBackToTheMainScreenWithTheUrl() {
        ErrorActivity error = errorScreen();
        // Back hands the stored url to the main screen as CURRENT_URL and finishes the error
        // screen.
        error.findViewById(R.id.backButton).performClick();
        Intent main = nextStarted(error);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("https://www.web-annonces.com/item/2", main.getStringExtra("CURRENT_URL"));
        assertTrue(error.isFinishing());
    }

    @Test
    public void errorScreenRestartsTheApp() {
        ErrorActivity error = errorScreen();
        // checkPermission is opened up so that only exit is intercepted. System.exit(0) then
        // throws instead of ending the test JVM. The previous manager is restored in finally,
        // whatever the outcome.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            error.findViewById(R.id.restartButton).performClick();
            fail("the process did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // The relaunch intent is recorded even though exit followed it. Its flags must be exactly
        // NEW_TASK and CLEAR_TOP, with no others.
        Intent launch = nextStarted(error);
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, launch.getFlags());
        assertTrue(error.isFinishing());
    }

    @Test
    public void errorScreenOpensTheHelpLinkInACustomTab() {
        ErrorActivity error = errorScreen();
        error.findViewById(R.id.helpButton).performClick();
        assertCustomTab(nextStarted(error));
    }

    @Test
    public void timeoutScreenReloadsOrOpensTheHelpLink() {
        // Help keeps the timeout screen open, while reload starts the main screen again and
        // finishes this one.
        LoadingTimeoutActivity timeout = Robolectric.buildActivity(LoadingTimeoutActivity.class).setup().get();
        timeout.findViewById(R.id.helpButton).performClick();
        assertCustomTab(nextStarted(timeout));
        assertFalse(timeout.isFinishing());
        timeout.findViewById(R.id.reloadButton).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(timeout).getComponent().getClassName());
        assertTrue(timeout.isFinishing());
    }
}
