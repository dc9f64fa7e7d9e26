package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's click-processing exception (the SDK is not served here). */
public final class c5 extends Exception {
    public c5(String message) {
        super(message);
    }
}
