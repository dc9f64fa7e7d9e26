package app.compat.callback;

/** What CompatCallback.onCompatChanged is handed. */
public final class CallbackData {
}
