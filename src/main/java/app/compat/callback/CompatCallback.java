/*
 * Abstract callback whose subclasses handle CallbackData changes and named string events.
 */
package app.compat.callback;

public abstract class CompatCallback {
    public abstract void onCompatChanged(CallbackData compat);
    public abstract void onEvent(String event);
}
