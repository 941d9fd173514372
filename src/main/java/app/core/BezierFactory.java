/*
 * Declares one factory call that builds a SizeSpec from the two control points of a cubic Bézier
 * curve.
 */
package app.core;

public interface BezierFactory {
    SizeSpec cubicBezier(float previousControlX, float previousControlY,
                         float controlX, float controlY);
}
