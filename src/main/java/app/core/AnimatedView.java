package app.core;

/**
 * A view that runs an animation of its own; {@link ListenerPair} tells a {@link Dispatcher2} of the view when the
 * animation starts and stops.
 */
public interface AnimatedView {
}
