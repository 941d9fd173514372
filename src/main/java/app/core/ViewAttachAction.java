package app.core;

/**
 * A lifecycle step that waits for the lifecycle delegate ({@link LifecycleHelper}): run on the delegate once it
 * exists, and known by the lifecycle state that it brings the delegate to.
 */
public interface ViewAttachAction {
    void attach(LifecycleCallbacks delegate);

    int getViewType();
}
