package app.core;

/**
 * Shape whose corner path starts on the y-axis at radius times interpolation and runs a line to a
 * point at the same distance, cornerAngle degrees away from that axis.
 */
public class ArcShape3 extends BaseShape {
    public float angle;

    @Deprecated
    public ArcShape3(float f) {
        this.angle = f;
    }

    public ArcShape3() {
        this.angle = -1.0f;
    }

    @Override
    public void buildCornerPath(PathBuilder pathBuilder, float cornerAngle, float interpolation, float radius) {
        pathBuilder.reset(0.0f, radius * interpolation, 180.0f, 180.0f - cornerAngle);
        double sin = Math.sin(Math.toRadians(cornerAngle));
        double radiusValue = radius;
        double interpolationValue = interpolation;
        // sin(90 − a) equals cos a, so with a = 90, radius 10 and interpolation 1 the line ends
        // near (10, 0).
        pathBuilder.lineTo((float) (sin * radiusValue * interpolationValue),
                (float) (Math.sin(Math.toRadians(90.0f - cornerAngle)) * radiusValue * interpolationValue));
    }
}
