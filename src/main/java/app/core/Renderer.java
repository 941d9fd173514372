package app.core;

/**
 * Base renderer that draws a straight line along the X axis.
 */
public class Renderer {
    /**
     * Calls {@link #draw(float, float, float, PathBuilder)} with half of {@code endX}
     * as the second argument.
     *
     * @deprecated Use {@link #draw(float, float, float, PathBuilder)} instead.
     */
    @Deprecated
    public void drawCentered(float endX, float centerY, PathBuilder builder) {
        draw(endX, endX / 2, centerY, builder);
    }

    /**
     * Adds a line to ({@code deltaX}, 0); the other values are not used here.
     *
     * @param deltaX The X position of the line's end.
     */
    public void draw(float deltaX, float deltaXWithWidth, float strokeWidth,
                     PathBuilder builder) {
        builder.lineTo(deltaX, 0.0F);
    }

    /**
     * Returns false by default.
     */
    public boolean isSupported() {
        return false;
    }
}
