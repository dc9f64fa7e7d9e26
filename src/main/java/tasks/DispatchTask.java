package tasks;

/** A deferred step for its target; AdManager keeps one (mode 5) as its timeout task, which nothing posts. */
public final class DispatchTask {
    public final Object target;
    public final int mode;

    /**
     * Holds only its target and mode; it runs nothing itself.
     */
    public DispatchTask(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }
}
