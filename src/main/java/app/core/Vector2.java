/*
 * Immutable pair of float width and height, read through instance getters or through static
 * helpers that take the vector as an argument.
 */
package app.core;

public class Vector2 {
    public final float width;
    public final float height;

    public static float heightOf(Vector2 vector) {
        return vector.height;
    }

    public static float widthOf(Vector2 vector) {
        return vector.width;
    }

    public Vector2(float width2, float height2) {
        this.width = width2;
        this.height = height2;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }
}
