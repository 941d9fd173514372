package app.core;

import android.graphics.RectF;

/**
 * Fits the start and end bounds to one height and scales their widths by their own aspect ratios.
 */
public class FitWithin implements ShapeBuilder {
    @Override
    public FitResult createPath(float progress, float scaleStartFraction, float scaleEndFraction,
                                float startWidth, float startHeight, float endWidth, float endHeight) {
        float height = TransitionMath.lerp(startHeight, endHeight, scaleStartFraction, scaleEndFraction, progress, true);
        float startScale = height / startHeight;
        float endScale = height / endHeight;
        return new FitResult(startScale, endScale, startWidth * startScale, height, endWidth * endScale, height);
    }

    @Override
    public boolean containsPath(FitResult result) {
        return result.startWidth > result.endWidth;
    }

    @Override
    public void fillPathRect(RectF bounds, float maskMultiplier, FitResult result) {
        float inset = Math.abs(result.endWidth - result.startWidth) / 2 * maskMultiplier;
        bounds.left += inset;
        bounds.right -= inset;
    }
}
