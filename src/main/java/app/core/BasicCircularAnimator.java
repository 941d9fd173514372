package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.Arrays;

/**
 * Drives a contiguous indeterminate bar: each cycle the next indicator color grows from the start of
 * the track to its end over the previous color, so the whole track is always filled.
 */
public final class BasicCircularAnimator extends Owned<ObjectAnimator> {
    public static final int TOTAL_DURATION_IN_MS = 667;

    public static final Property<BasicCircularAnimator, Float> ANIMATION_FRACTION =
            new Property<BasicCircularAnimator, Float>(Float.class, "animationFraction") {
                @Override
                public Float get(BasicCircularAnimator animator) {
                    return animator.animationFraction;
                }

                @Override
                public void set(BasicCircularAnimator animator, Float value) {
                    animator.setAnimationFraction(value);
                }
            };

    public ObjectAnimator animator;
    public final FastOutSlowInInterpolator interpolator;
    public final IndicatorSpec spec;
    public int newColorIndex = 1;
    public boolean dirtyColors;
    public float animationFraction;

    public BasicCircularAnimator(IndicatorSpec spec) {
        super(2);
        this.spec = spec;
        this.interpolator = new FastOutSlowInInterpolator();
    }

    private void ensureAnimator() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);
            animator.setDuration(TOTAL_DURATION_IN_MS);
            animator.setInterpolator(null);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    newColorIndex = (newColorIndex + 1) % spec.indicatorColors.length;
                    dirtyColors = true;
                }
            });
        }
    }

    public void setAnimationFraction(float fraction) {
        animationFraction = fraction;
        int playtime = (int) (fraction * TOTAL_DURATION_IN_MS);
        // the new color covers [0, edge), the previous color [edge, 1)
        float edge = interpolator.getInterpolation(
                Math.max(0f, Math.min(1f, getFractionInRange(playtime, 0, TOTAL_DURATION_IN_MS))));
        fractions[0] = 0f;
        fractions[1] = edge;
        fractions[2] = edge;
        fractions[3] = 1f;
        if (dirtyColors) {
            colors[1] = colors[0];
            colors[0] = ThemeColors.withAlphaScale(spec.indicatorColors[newColorIndex], drawable.getAlpha());
            dirtyColors = false;
        }
        drawable.invalidateSelf();
    }

    private void resetProperties() {
        dirtyColors = true;
        newColorIndex = 1 % spec.indicatorColors.length;
        Arrays.fill(colors, ThemeColors.withAlphaScale(spec.indicatorColors[0], drawable.getAlpha()));
    }

    @Override
    public void start() {
        ensureAnimator();
        resetProperties();
        animator.start();
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.cancel();
        }
    }

    /** A contiguous bar has no closing animation: it keeps running until stopped. */
    @Override
    public void restart() {
    }

    @Override
    public void reset() {
        resetProperties();
    }

    @Override
    public void setCallback(Animatable2Compat.AnimationCallback callback) {
    }

    @Override
    public void clearCallback() {
    }
}
