package app.core;

/**
 * Two alpha values, of the start view and of the end view of a fade, and whether the end view is drawn on top.
 */
public class IntPairFlag {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public IntPairFlag(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }

    /** The start view is drawn on top. */
    public static IntPairFlag unflagged(int startAlpha, int endAlpha) {
        return new IntPairFlag(startAlpha, endAlpha, false);
    }
}
