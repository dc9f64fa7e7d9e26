/*
 * Prints what a first launch shows instead of asserting it. The launcher activity is found from
 * the package's launch intent, and its visible texts are printed. Pressing enter then starts the
 * main screen, and the url it loads first is printed.
 */
package com.web_annonces;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric as a phone would (the README's start command, not one of the tests): the
 * launcher activity's texts, then "enter" and the url that the main screen loads. Play is not here, so its
 * own FakeAppUpdateManager stands in for it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Walks the view tree depth first. Buttons are TextViews, so their labels print too, while
     * leaf views that are not text print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher is resolved by name at run time, so whichever activity the manifest marks
        // as launcher is the one started. A class that cannot be found throws
        // ClassNotFoundException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity welcome = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Launcher " + launcher.getSimpleName() + " shows:");
        printTexts(welcome.findViewById(android.R.id.content));

        welcome.findViewById(R.id.enterButton).performClick();
        // The main screen is built from the intent that the enter button started. Its update
        // manager is replaced before setup() runs the lifecycle, so the lifecycle already finds
        // the fake in place.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity());
        main.get().appUpdateManager = new FakeAppUpdateManager(app);
        MainActivity screen = main.setup().get();
        System.out.println("Pressed \"" + ((TextView) welcome.findViewById(R.id.enterButton)).getText() + "\": "
                + screen.getClass().getSimpleName() + " loads " + shadowOf(screen.webView).getLastLoadedUrl());
    }
}
