package i1;

import ads.LoadError;

/** Stand-in for the ad SDK's banner ad listener (the SDK is not served here). */
public abstract class b_2 {
    public abstract void b(LoadError error);

    public abstract void h();
}
