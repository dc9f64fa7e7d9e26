package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import tabs.ToolbarParams;

/**
 * Stand-in for the custom-tab intent builder of the app's build (not served here): hands on to
 * androidx.browser. `j` holds the extras of the tab's intent, `k` its toolbar colour.
 */
public final class N3_2 {
    public final Object j = new Intent();
    public final Object k = new ToolbarParams();

    /** The built custom tab. */
    public static final class Tab {
        public final CustomTabsIntent intent;

        Tab(CustomTabsIntent intent) {
            this.intent = intent;
        }

        public void F(Context context, Uri uri) {
            intent.launchUrl(context, uri);
        }
    }

    public Tab a() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        Integer color = ((ToolbarParams) k).toolbarColor;
        if (color != null) {
            builder.setToolbarColor(color);
        }
        CustomTabsIntent tab = builder.build();
        tab.intent.putExtras((Intent) j);
        return new Tab(tab);
    }
}
