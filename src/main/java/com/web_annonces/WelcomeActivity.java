package com.web_annonces;

import android.app.Activity;
import android.os.Bundle;

import ads.WelcomeClickListener;

/** The launcher screen: enter the site, or read how to use it. */
public class WelcomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Mode 0 enters the site, mode 1 opens the guide; one listener serves both.
        findViewById(R.id.enterButton).setOnClickListener(new WelcomeClickListener(this, 0));
        findViewById(R.id.howToUseButton).setOnClickListener(new WelcomeClickListener(this, 1));
    }
}
