package ads;

import builders.ParamsBuilder;

/** Stand-in for the ad SDK's ad request (the SDK is not served here). */
public final class LoadRequest {
    public final ParamsBuilder params;

    public LoadRequest(ParamsBuilder params) {
        this.params = params;
    }
}
