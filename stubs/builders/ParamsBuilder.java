package builders;

/** Stand-in for the ad SDK's ad request builder (the SDK is not served here). */
public final class ParamsBuilder {
    public final int requestKind;

    public ParamsBuilder(int requestKind) {
        this.requestKind = requestKind;
    }
}
