package C1;

import ads.LoadError;

/** Stand-in for the ad SDK's rewarded ad load callback (the SDK is not served here). */
public abstract class b_2 {
    public abstract void b(LoadError error);

    public abstract void d(Object ad);
}
