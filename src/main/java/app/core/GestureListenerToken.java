package app.core;

/**
 * Marks the second constructor of {@link SwipeGestureListener}; it carries nothing.
 */
public final class GestureListenerToken {
    private GestureListenerToken() {
    }
}
