/*
 * Builds a RectHolder holding a fixed 255 and a value lerped between startValue and endValue by
 * fraction.
 */
package app.core;

public class ColorEvaluator implements RectCreator {
    @Override
    public RectHolder createRect(float fraction, float startValue, float endValue, float handlerPoints) {
        return RectHolder.create(255, TransitionMath.lerp(0, 255, startValue, endValue, fraction));
    }
}
