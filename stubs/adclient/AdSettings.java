package adclient;

import adutil.DisplayUtil;

/** Stand-in for the ad SDK's settings singleton (the SDK is not served here). */
public final class AdSettings {
    public static final AdSettings instance = new AdSettings();
    public final DisplayUtil displayUtil = new DisplayUtil();
}
