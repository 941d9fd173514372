package app.core;

/** The overlay that a {@link DrawableOverlayView} draws for, the owner it is made with. */
public class DrawableOverlayManager {
}
