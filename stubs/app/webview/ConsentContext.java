package app.webview;

import android.content.Context;
import android.content.ContextWrapper;

/** Stand-in for the consent SDK's form context (the SDK is not served here): wraps the activity. */
public final class ConsentContext extends ContextWrapper {
    public ConsentContext(Context activity) {
        super(activity);
    }
}
