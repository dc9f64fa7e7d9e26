package adclient;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.internal.ads.c5;

/** Stand-in for the ad SDK's click processor (the SDK is not served here): marks a tapped ad link with the click time. */
public final class ClickProcessor {
    public Uri a(Uri uri, Context context, View view, Activity activity) throws c5 {
        if (uri.isOpaque()) {
            throw new c5("Cannot add click data to " + uri);
        }
        return uri.buildUpon().appendQueryParameter("click_time", String.valueOf(System.currentTimeMillis())).build();
    }
}
