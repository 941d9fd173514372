package app.core;

/** A runnable that does nothing: the default end action of a listener registration. */
public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable() {
    }

    @Override
    public void run() {
    }
}
