/*
 * Adds an elliptical arc to a path, inside a square whose side is 2 × size × scale. amount starts
 * at -1 unless the deprecated constructor sets it.
 */
package app.core;

public class ArcShape2 extends BaseShape {
    public float amount;

    public ArcShape2() {
        this.amount = -1.0f;
    }

    @Deprecated
    public ArcShape2(float f) {
        this.amount = f;
    }

    @Override
    public void addToPath(PathBuilder pathBuilder, float radius, float scale, float size) {
        // Starts at (0, size × scale) with start and end angles of 180 and 180 − radius.
        pathBuilder.reset(0.0f, size * scale, 180.0f, 180.0f - radius);
        float diameter = size * 2.0f * scale;
        // radius is the sweep in degrees from 180. With size 10 and scale 1, the bounding square
        // is 20 × 20.
        pathBuilder.addEllipticalArc(0.0f, 0.0f, diameter, diameter, 180.0f, radius);
    }
}
