/*
 * Provides an a() callback that deliberately does nothing when it is invoked.
 */
package ads;

public final class NoOpAdListener implements n1.b_2 {
    @Override
    public final void a() {}
}
