/*
 * Combines two RectSizer values into a FixedFloatValue: each operand is resolved against its own
 * stored rectangle, and the two results go to Interpolation.interpolate with the start and end
 * scales and the fraction. Everything except the two operands is fixed at construction.
 */
package app.core;

import android.graphics.RectF;

/**
 * Evaluates between two rectangles while tracking scale values.
 */
public class RectFEvaluator implements BinaryOperator {
    public final RectF startRect;
    public final RectF endRect;
    public final float startScale;
    public final float endScale;
    public final float fraction;

    public RectFEvaluator(RectF startRect, RectF endRect, float startScale, float endScale, float fraction) {
        this.startRect = startRect;
        this.endRect = endRect;
        this.startScale = startScale;
        this.endScale = endScale;
        this.fraction = fraction;
    }

    @Override
    public RectSizer apply(RectSizer s, RectSizer e) {
        float result = Interpolation.interpolate(s.resolve(this.startRect), e.resolve(this.endRect), this.startScale, this.endScale, this.fraction);
        return new FixedFloatValue(result);
    }
}
