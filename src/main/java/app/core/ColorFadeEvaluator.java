/*
 * Builds a relative SizeSpec from two TransitionMath.lerp calls driven by fraction: one between
 * 255 and 0 over duration to f, the other between 0 and 255 over f to timeFunction.
 */
package app.core;

public class ColorFadeEvaluator implements BezierFactory {
    @Override // app.core.BezierFactory
    public SizeSpec cubicBezier(float fraction, float duration, float timeFunction, float endDuration) {
        // f splits the span at the share endDuration, e.g. duration 0.2, timeFunction 1.0,
        // endDuration 0.5 gives 0.8*0.5+0.2 = 0.6.
        float f = ((timeFunction - duration) * endDuration) + duration;
        return SizeSpec.ofRelative(TransitionMath.lerp(255, 0, duration, f, fraction), TransitionMath.lerp(0, 255, f, timeFunction, fraction));
    }
}
