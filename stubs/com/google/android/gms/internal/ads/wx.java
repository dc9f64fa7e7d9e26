package com.google.android.gms.internal.ads;

import ads.LoadError;

/** Stand-in for the ad SDK's error factory (the SDK is not served here). */
public final class wx {
    private static final String[] MESSAGES = {"Internal error.", "Invalid request.", "Network error.", "No fill."};

    public static LoadError H(int code, String message, Throwable cause) {
        String text = message != null ? message : MESSAGES[code];
        return new LoadError(code, cause == null ? text : text + " " + cause.getMessage());
    }
}
