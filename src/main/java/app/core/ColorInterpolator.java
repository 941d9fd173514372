/*
 * Splits the span from start to end at the fraction intermediate. For example, start 0, end 1 and
 * intermediate 0.25 give f0 0.25.
 */
package app.core;

public class ColorInterpolator implements RectCreator {
    @Override
    public IntPairFlag createRect(float seekFactor, float start, float end, float intermediate) {
        float f0 = (end - start) * intermediate + start;
        // The first value runs from 0xFF to 0 over start..f0, and the second from 0 to 0xFF over
        // f0..end.
        return IntPairFlag.unflagged(
                TransitionMath.lerp(0xFF, 0x0, start, f0, seekFactor),
                TransitionMath.lerp(0x0, 0xFF, f0, end, seekFactor));
    }
}
