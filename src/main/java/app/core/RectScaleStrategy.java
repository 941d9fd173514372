/*
 * Scales a start size and an end size to one shared interpolated value and builds the resulting
 * FitResult. It also shrinks a rectangle's bottom edge by the height difference as progress f
 * grows.
 */
package app.core;

import android.graphics.RectF;

public class RectScaleStrategy implements ShapeBuilder {
    @Override
    public boolean containsPath(FitResult animationStateCache) {
        // True only when the start height is greater than the end height.
        return (animationStateCache.startHeight > animationStateCache.endHeight);
    }

    @Override
    public void fillPathRect(RectF rRect, float f, FitResult animationStateCache) {
        // The bottom moves up by the absolute height difference times f. With heights 100 and 60
        // and f at 0.5, it rises by 20.
        rRect.bottom -= Math.abs(animationStateCache.endHeight - animationStateCache.startHeight) * f;
    }

    @Override
    public FitResult createPath(
        float f,
        float f2,
        float f3,
        float f4,
        float f5,
        float cirRevealProgress,
        float f7) {
        float scaled = TransitionMath.lerp(f4, cirRevealProgress, f2, f3, f, true);
        // Each factor maps its own size onto the same interpolated value. f5 and f7 are then
        // scaled by those factors for the result.
        float startScale = scaled / f4;
        float endScale = scaled / cirRevealProgress;
        return new FitResult(startScale, endScale,
            scaled, f5 * startScale,
            scaled, f7 * endScale
        );
    }
}
