package app.core;

import android.animation.TypeEvaluator;

/**
 * This evaluator can be used to perform type interpolation between two {@link RevealCircle} objects
 * based on a fraction value.
 */
public class RevealCircleEvaluator implements TypeEvaluator<RevealCircle> {
    public final RevealCircle result = new RevealCircle();

    /** Reusable {@link TypeEvaluator}. */
    public static final TypeEvaluator<RevealCircle> INSTANCE = new RevealCircleEvaluator();

    @Override
    public RevealCircle evaluate(float fraction, RevealCircle startValue, RevealCircle endValue) {
        result.set(
            MathUtils2.lerp(startValue.centerX, endValue.centerX, fraction),
            MathUtils2.lerp(startValue.centerY, endValue.centerY, fraction),
            MathUtils2.lerp(startValue.radius, endValue.radius, fraction));
        return result;
    }
}
