/*
 * Static wrappers that each forward one call to a platform WindowInsets, Notification or View
 * builder API, passing arguments through or fixing one value. No state is shared, so calls can
 * come in any order; the two insets setters act on a builder the create methods can supply.
 */
package app.compat;

import android.app.Notification;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Abstract and holding only static methods, so it is used without an instance.
 */
public abstract class CompatApi {

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The new builder starts with every value of ins, so the setters above replace only the insets
     * they name.
     */
    public static WindowInsets.Builder createWindowInsetsBuilderFrom(WindowInsets ins) {
        return new WindowInsets.Builder(ins);
    }

    public static void setActionNotContextual(Notification.Action.Builder builder) {
        builder.setContextual(false);
    }

    public static void clearBubbleMetadata(Notification.Builder bu) {
        bu.setBubbleMetadata(null);
    }

    public static void setAllowGeneratedContextualActions(Notification.Builder bu, boolean allow) {
        bu.setAllowSystemGeneratedContextualActions(allow);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * tarr is handed on as is, without being read or recycled here.
     */
    public static void saveStyleableAttributeData(CoordinatorLayout layout,
                                                  Context context,
                                                  int[] attrs,
                                                  AttributeSet attrSet,
                                                  TypedArray tarr) {
        // default style attribute resource id, no default style resource
        layout.saveAttributeDataForStyleable(context,
                attrs, attrSet, tarr, 0x7f030127, 0);
    }

}
