package adutil;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for the ad SDK's display helper (the SDK is not served here). */
public final class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
