/*
 * Stores an id, a color array and two stops that share one height; equality and hashing look only
 * at the id.
 */
package app.core;

/**
 * Holds an id, colors and gradient stop points.
 */
public final class GradientColors {

    public final int id;
    public final int[] colors;
    public final Point2[] stops;

    public GradientColors(int id, int[] colors, int startX, int endX, int y) {
        this.id = id;
        // The array reference is stored as passed, so later changes the caller makes to it show
        // through getColors.
        this.colors = colors;
        float yPercent = y;
        // Both stops share y; for example, startX 10, endX 90 and y 4 give (10, 4) and (90, 4).
        stops = new Point2[] { new Point2(startX, yPercent), new Point2(endX, yPercent) };
    }

    public int getId() {
        return id;
    }

    public int[] getColors() {
        return colors;
    }

    public Point2[] getStops() {
        return stops;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GradientColors)) {
            return false;
        }
        GradientColors other = (GradientColors) o;
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
