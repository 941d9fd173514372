/*
 * Pair of int width and height exposed through final fields and getters; values are stored
 * unchecked, so zero or negative sizes are kept as given.
 */
package app.core;

/**
 * Value Object
 */

public class Size implements Marker3 {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
