/*
 * Builds a TrackPoint with ZoneInfo.FIDELITY and five points. All five share the interpolator's
 * angle and take amounts derived from its amount.
 */
package app.core;

public class SampleWindow extends TrackPoint {

    public SampleWindow(Interpolator2 std, boolean autoplay, double elevation) {
        // With amount 80, the second point gets max(48, 40) = 48, the fourth 10 and the fifth 14.
        // With amount 40, the second gets max(8, 20) = 20.
        super(
                std,
                ZoneInfo.FIDELITY,
                autoplay,
                elevation,
                GeoPoint.of(std.getAngle(), std.getAmount()),
                GeoPoint.of(std.getAngle(), Math.max(std.getAmount() - 32, std.getAmount() * 0.5)),
                GeoPoint.fromInterpolator(ColorAdjustment.adjustIfNeeded(new HctTonePalette(std).findNeutral())),
                GeoPoint.of(std.getAngle(), std.getAmount() / 8),
                GeoPoint.of(std.getAngle(), std.getAmount() / 8 + 4)
        );
    }
}
