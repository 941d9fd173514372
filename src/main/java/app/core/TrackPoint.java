/*
 * Holds, fixed at construction, an interpolator with its index, a zone, a flag, an altitude and
 * five bounds, plus a default point at (25, 84). interpolate adds an offset to the interpolator's
 * current value, choosing the offset by the open interval of breakpoints the value falls in, and
 * normalizes the sum with AngleMath.
 */
package app.core;

public class TrackPoint {
    public final Interpolator2 coordinates;
    public final ZoneInfo zone;
    public final boolean active;
    public final double altitude;
    public final int index;
    public final GeoPoint defaultPoint;
    public final GeoPoint minBound;
    public final GeoPoint maxBound;
    public final GeoPoint meanBound;
    public final GeoPoint lowBound;
    public final GeoPoint highBound;

    public TrackPoint(Interpolator2 elevationField3, ZoneInfo chronologyData, boolean z, double d, GeoPoint moonLatLngE5, GeoPoint moonLatLngE52, GeoPoint moonLatLngE53, GeoPoint moonLatLngE54, GeoPoint moonLatLngE55) {
        // The index is read once here and does not follow later changes in the interpolator.
        this.index = elevationField3.getIndex();
        this.coordinates = elevationField3;
        this.zone = chronologyData;
        this.active = z;
        this.altitude = d;
        this.minBound = moonLatLngE5;
        this.maxBound = moonLatLngE52;
        this.meanBound = moonLatLngE53;
        this.lowBound = moonLatLngE54;
        this.highBound = moonLatLngE55;
        // Every instance gets the same fixed point, whatever arguments are passed.
        this.defaultPoint = GeoPoint.of(25.0d, 84.0d);
    }

    public static double interpolate(Interpolator2 interpolator, double[] dArr, double[] dArr2) {
        double value = interpolator.getValue();
        if (dArr2.length == 1) {
            // With exactly one offset, it applies to every value, and the breakpoints are not
            // read.
            return AngleMath.normalizeAngle(value + dArr2[0]);
        }
        // Intervals are open, so a value equal to a breakpoint matches none. The loop stops at
        // length - 2 so that i + 1 stays in range. For example, breakpoints {0, 10, 20}, offsets
        // {1, 2} and value 15 match i = 1 and return normalizeAngle(17).
        for (int i = 0; i <= dArr.length - 2; i++) {
            double d = dArr[i];
            double d2 = dArr[i + 1];
            if (d < value && value < d2) {
                return AngleMath.normalizeAngle(value + dArr2[i]);
            }
        }
        // Reached when no interval matches, for instance below the first breakpoint, above the
        // last, exactly on one, or with fewer than two breakpoints. The raw value is returned
        // without normalization.
        return value;
    }
}
