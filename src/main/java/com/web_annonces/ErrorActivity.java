/*
 * Builds an error screen from the launching intent's ERROR_TITLE and ERROR_MESSAGE extras and
 * attaches one ErrorActionListener to each of its four buttons, telling them apart by an index.
 */
package com.web_annonces;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import ads.ErrorActionListener;

/** Shows a load error (ERROR_TITLE, ERROR_MESSAGE) with four ways on: close, back, restart, help. */
public class ErrorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ((TextView) findViewById(R.id.errorTitle)).setText(getIntent().getStringExtra("ERROR_TITLE"));
        ((TextView) findViewById(R.id.errorMessage)).setText(getIntent().getStringExtra("ERROR_MESSAGE"));
        // The array order fixes the index each button's listener gets (0 exit, 1 back, 2 restart,
        // 3 help), so reordering it changes which mode each button is handed.
        int[] buttons = {R.id.exitButton, R.id.backButton, R.id.restartButton, R.id.helpButton};
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new ErrorActionListener(this, i));
        }
    }
}
