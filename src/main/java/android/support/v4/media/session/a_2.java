package android.support.v4.media.session;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network check. */
public final class a_2 {
    /** True when the active network is connected. */
    public static boolean o(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
