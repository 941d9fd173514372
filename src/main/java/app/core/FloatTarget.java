package app.core;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

/**
 * Drives a spinning indeterminate indicator: one segment turns around the circle, its head and tail
 * growing apart and closing up four times a cycle, while its color fades from one indicator color to
 * the next. Its animation fraction is set through {@link FloatProperty3}.
 */
public final class FloatTarget extends Owned<ObjectAnimator> {
    public static final int TOTAL_CYCLES = 4;
    public static final int TOTAL_DURATION_IN_MS = 5400;
    public static final int DURATION_TO_EXPAND_IN_MS = 667;
    public static final int DURATION_TO_COLLAPSE_IN_MS = 667;
    public static final int[] DELAY_TO_EXPAND_IN_MS = {0, 1350, 2700, 4050};
    public static final int[] DELAY_TO_COLLAPSE_IN_MS = {667, 2017, 3367, 4717};
    public static final int[] DELAY_TO_FADE_IN_MS = {1000, 2350, 3700, 5050};
    public static final int DURATION_TO_FADE_IN_MS = 333;
    public static final int DURATION_TO_COMPLETE_END_IN_MS = 333;
    public static final int CONSTANT_ROTATION_DEGREES = 1520;
    public static final int EXTRA_DEGREES_PER_CYCLE = 250;
    public static final int TAIL_DEGREES_OFFSET = -20;

    public static final FloatProperty3 ANIMATION_FRACTION = new FloatProperty3(Float.class, "animationFraction");

    public ObjectAnimator animator;
    public ValueAnimator completeEndAnimator;
    public final FastOutSlowInInterpolator interpolator;
    public final IndicatorSpec spec;
    public int colorIndexOffset = 0;
    public float animationFraction;
    public float completeEndFraction;
    /** Told when the indicator has closed up after {@link #restart()}. */
    public Animatable2Compat.AnimationCallback listener = null;

    public FloatTarget(IndicatorSpec spec) {
        super(1);
        this.spec = spec;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    public static Float getValue(FloatTarget target) {
        return target.animationFraction;
    }

    public void setValue(float fraction) {
        this.animationFraction = fraction;
        int playtime = (int) (fraction * TOTAL_DURATION_IN_MS);
        updateSegmentPositions(playtime);
        updateSegmentColors(playtime);
        drawable.invalidateSelf();
    }

    private void ensureAnimators() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);
            animator.setDuration(TOTAL_DURATION_IN_MS);
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(android.animation.Animator animation) {
                    colorIndexOffset = (colorIndexOffset + DELAY_TO_FADE_IN_MS.length) % spec.indicatorColors.length;
                }
            });
        }
        if (completeEndAnimator == null) {
            completeEndAnimator = ValueAnimator.ofFloat(0f, 1f);
            completeEndAnimator.setDuration(DURATION_TO_COMPLETE_END_IN_MS);
            completeEndAnimator.setInterpolator(interpolator);
            completeEndAnimator.addUpdateListener(animation -> completeEndFraction = (Float) animation.getAnimatedValue());
            completeEndAnimator.addListener(new AnimatorEndListener2(this));
        }
    }

    private void updateSegmentPositions(int playtime) {
        fractions[0] = animationFraction * CONSTANT_ROTATION_DEGREES + TAIL_DEGREES_OFFSET;
        fractions[1] = animationFraction * CONSTANT_ROTATION_DEGREES;
        for (int cycle = 0; cycle < TOTAL_CYCLES; cycle++) {
            float fraction = getFractionInRange(playtime, DELAY_TO_EXPAND_IN_MS[cycle], DURATION_TO_EXPAND_IN_MS);
            fractions[1] += interpolator.getInterpolation(fraction) * EXTRA_DEGREES_PER_CYCLE;
            fraction = getFractionInRange(playtime, DELAY_TO_COLLAPSE_IN_MS[cycle], DURATION_TO_COLLAPSE_IN_MS);
            fractions[0] += interpolator.getInterpolation(fraction) * EXTRA_DEGREES_PER_CYCLE;
        }
        // closes the gap between head and tail while the indicator completes
        fractions[0] += (fractions[1] - fractions[0]) * completeEndFraction;
        fractions[0] /= 360;
        fractions[1] /= 360;
    }

    private void updateSegmentColors(int playtime) {
        for (int cycle = 0; cycle < TOTAL_CYCLES; cycle++) {
            float timeFraction = getFractionInRange(playtime, DELAY_TO_FADE_IN_MS[cycle], DURATION_TO_FADE_IN_MS);
            if (timeFraction >= 0 && timeFraction <= 1) {
                int startIndex = (cycle + colorIndexOffset) % spec.indicatorColors.length;
                int endIndex = (startIndex + 1) % spec.indicatorColors.length;
                int startColor = ThemeColors.withAlphaScale(spec.indicatorColors[startIndex], drawable.getAlpha());
                int endColor = ThemeColors.withAlphaScale(spec.indicatorColors[endIndex], drawable.getAlpha());
                float colorFraction = interpolator.getInterpolation(timeFraction);
                colors[0] = (Integer) new ArgbEvaluator().evaluate(colorFraction, startColor, endColor);
                break;
            }
        }
    }

    private void resetProperties() {
        colorIndexOffset = 0;
        colors[0] = ThemeColors.withAlphaScale(spec.indicatorColors[0], drawable.getAlpha());
        completeEndFraction = 0f;
    }

    /** Stops at once, without closing up. */
    public void endAnimation() {
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void start() {
        ensureAnimators();
        resetProperties();
        animator.start();
    }

    @Override
    public void stop() {
        endAnimation();
    }

    @Override
    public void restart() {
        if (completeEndAnimator == null || completeEndAnimator.isRunning()) {
            return;
        }
        if (drawable.isVisible()) {
            completeEndAnimator.start();
        } else {
            endAnimation();
        }
    }

    @Override
    public void reset() {
        resetProperties();
    }

    @Override
    public void setCallback(Animatable2Compat.AnimationCallback callback) {
        listener = callback;
    }

    @Override
    public void clearCallback() {
        listener = null;
    }
}
