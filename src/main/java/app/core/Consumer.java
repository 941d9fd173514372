package app.core;

/**
 * Something to do with a registered listener, run on the listener's thread; when the listener is
 * gone (or the action failed) it is told instead, so that it can let go of what it holds.
 */
public interface Consumer<L> {

    void accept(L listener);

    default void onEmpty() {
        close();
    }

    void close();
}
