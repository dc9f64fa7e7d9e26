package com.web_annonces;

import android.app.Application;

import ads.AppOpenManager;

/** The application: shows the app-open ad each time the app comes to the foreground. */
public class MyApplication extends Application {
    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // One manager per process, created before any activity starts.
        appOpenManager = new AppOpenManager(this);
    }
}
