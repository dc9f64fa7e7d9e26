package adutil;

import android.util.Log;

/** Stand-in for the ad SDK's logger (the SDK is not served here). */
public final class Logger {
    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
