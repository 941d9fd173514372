/*
 * Drives an image transition frame by frame. On each update it reads the animator's progress, sets
 * the target image view's alpha, scale and translation, and then pushes an updated matrix to the
 * view. All values come from start and end pairs captured at construction, and the same Matrix
 * instance is reused on every frame.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public class MatrixAnimationListener
        implements ValueAnimator.AnimatorUpdateListener {

    public final ToggleOwner target;

    public final float startAlpha;

    public final float endAlpha;

    public final float startScaleX;

    public final float startScaleY;

    public final float endScale;

    public final float startTranslate;

    public final float endTranslate;

    public final Matrix matrix;

    /**
     * The parameters run startScaleX, endScale, startScaleY, which differs from the field order,
     * so callers must pass the values in this order.
     */
    public MatrixAnimationListener(ToggleOwner target,
                                   float startAlpha,
                                   float endAlpha,
                                   float startScaleX,
                                   float endScale,
                                   float startScaleY,
                                   float startTranslate,
                                   float endTranslate,
                                   Matrix matrix) {

        this.target = target;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScaleX = startScaleX;
        this.endScale = endScale;
        this.startScaleY = startScaleY;
        this.startTranslate = startTranslate;
        this.endTranslate = endTranslate;
        this.matrix = matrix;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animated value is cast to Float, so the animator must produce float values or this
        // cast fails.
        float progress = (Float) valueAnimator.getAnimatedValue();
        // Alpha is interpolated with the 0 to 0.2 range passed to interpolateInRange, while scale
        // and translation use the full progress directly.
        this.target.imageView.setAlpha(
               IntInterpolator.interpolateInRange(this.startAlpha,
                        this.endAlpha, 0f, 0.2f, progress));
        this.target.imageView.setScaleX(
              IntInterpolator.interpolate(this.startScaleX,
                        this.endScale, progress));
        // Both axes end at the same endScale, even when they start from different values.
        this.target.imageView.setScaleY(
               IntInterpolator.interpolate(this.startScaleY,
                        this.endScale, progress));
        ToggleOwner.setTranslation(this.target,
               IntInterpolator.interpolate(this.startTranslate,
                        this.endTranslate, progress));
        // The translation is recomputed from the same inputs, so the matrix and the view's
        // translation agree.
        ToggleOwner.applyTranslationMatrix(this.target,
               IntInterpolator.interpolate(this.startTranslate,
                        this.endTranslate, progress),
                this.matrix);
        // Set after the matrix has been updated, so the view receives this frame's values.
        this.target.imageView.setImageMatrix(this.matrix);
    }
}
