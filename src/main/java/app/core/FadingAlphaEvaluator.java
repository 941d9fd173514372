/*
 * Returns a SizeSpec relative to 255 whose value TransitionMath.lerp computes between 255 and 0
 * over start to endValue at the given fraction.
 */
package app.core;

public class FadingAlphaEvaluator implements BezierFactory {

    @Override
    public SizeSpec cubicBezier(float fraction, float start, float endValue, float reference) {
        return SizeSpec.ofRelative(TransitionMath.lerp(255, 0, start, endValue, fraction), 255);
    }
}
