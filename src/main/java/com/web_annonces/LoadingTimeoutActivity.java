package com.web_annonces;

import android.app.Activity;
import android.os.Bundle;

import ads.LoadingTimeoutClickListener;

/** Shown when the site did not load in time: reload, or open the help link. */
public class LoadingTimeoutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading_timeout);
        // Mode 0 reloads and mode 1 opens help; one listener class serves both buttons.
        findViewById(R.id.reloadButton).setOnClickListener(new LoadingTimeoutClickListener(this, 0));
        findViewById(R.id.helpButton).setOnClickListener(new LoadingTimeoutClickListener(this, 1));
    }
}
