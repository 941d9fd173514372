package app.core;

/** Told that a task was canceled; each form leads to the one that is implemented. */
public interface Bindable {
    default void onCanceled() {
        onCancel();
    }

    default void onCancel() {
        setCanceled();
    }

    default void setCanceled() {
        onClosed();
    }

    default void onClosed() {
        onComplete();
    }

    default void onComplete() {
        onCanceled();
    }
}
