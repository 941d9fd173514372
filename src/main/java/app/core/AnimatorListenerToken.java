package app.core;

/** The marker that the second constructor of {@link ValueAnimatorListener} takes; it carries nothing. */
public final class AnimatorListenerToken {
    private AnimatorListenerToken() {
    }
}
