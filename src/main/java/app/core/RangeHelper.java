/*
 * Fit evaluator that scales a start size and an end size to a shared interpolated value. It also
 * trims a rect horizontally by a fraction of half the gap between two edges.
 */
package app.core;

import android.graphics.RectF;

public class RangeHelper implements FitEvaluator {
    @Override
    public FloatBox evaluate(float f, float f2, float f3, float f4, float f5, float f6, float f7) {
        // xs comes from TransitionMath.lerp over f5, f7, the range f2..f3 and f. Each side's scale
        // is xs over its own width, applied to f4 and f6.
        float xs = TransitionMath.lerp(f5, f7, f2, f3, f, true);
        float f8 = xs / f5;
        float f9 = xs / f7;
        return new FloatBox(f8, f9, f4 * f8, xs, f6 * f9, xs);
    }

    @Override
    public boolean shouldAdjustStart(FloatBox floatBox) {
        return floatBox.right > floatBox.pivotX;
    }

    @Override
    public void applyMask(RectF rectF, float f, FloatBox floatBox) {
        // Example: pivotX 100, right 60 and f 0.5 give (40 / 2) * 0.5 = 10, so left moves in by 10
        // and right moves in by 10.
        float abs = (Math.abs(floatBox.pivotX - floatBox.right) / 2.0f) * f;
        rectF.left += abs;
        rectF.right -= abs;
    }
}
