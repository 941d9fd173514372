package app.core;

/** The drawable that a {@link TextHelper} draws text for: told when the text's size or state changes. */
public interface BadgeCallback {
    /** The text's size changed (a font was loaded): bounds and drawing are out of date. */
    void invalidate2();

    boolean onStateChange(int[] state);

    int[] getState();
}
