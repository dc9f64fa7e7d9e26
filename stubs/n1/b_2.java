package n1;

/** Stand-in for the consent SDK's listener (the SDK is not served here). */
public interface b_2 {
    void a();
}
