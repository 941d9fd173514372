package app.core;

/** Kinds of thread pool that the executor factory is asked for: 1 for work that may wait, 2 for work that may not. */
public final class ThreadFactoryHolder {
    public static final int DEFAULT = 1;
    public static final int factory = 1;
    public static final int FACTORY = 2;

    private ThreadFactoryHolder() {
    }
}
