/*
 * Drives a four-segment circular progress indicator from a single progress value. startAnimator
 * loops progress from 0 to 1 every 1800 ms. Each setProgress turns progress into elapsed
 * milliseconds, gives each segment its own interpolated fraction, clamps it into the drawable's
 * shared fractions array and invalidates the drawable. restart finishes smoothly from the current
 * progress over the time left. Colors come from spec.indicatorColors with the drawable's alpha
 * applied; listeners change colorIndex and needsReset through the static accessors.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.view.animation.Interpolator;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimationUtilsCompat;

import java.util.Arrays;

public final class CircularProgressAnimator extends Owned<ObjectAnimator> {
    public float progress;
    public int colorIndex = 0;
    /**
     * Set through setNeedsReset and cleared by updateColors once the colors have been refilled on
     * the next frame.
     */
    public boolean needsReset;
    public final IndicatorSpec spec;
    public final Interpolator[] interpolators;
    public Animatable2Compat.AnimationCallback animationCallback = null;
    public ObjectAnimator startAnimator;
    public ObjectAnimator endAnimator;

    /**
     * Millisecond offsets per segment; entry i is paired with END_OFFSETS[i] and interpolators[i]
     * in updateSegments.
     */
    public static final int[] START_OFFSETS = {533, 567, 850, 750};
    public static final int[] END_OFFSETS = {1267, 1000, 333, 0};
    public static final int ANIMATION_DURATION = 1800;
    /**
     * Both ObjectAnimators write progress through this property.
     */
    public static final Property<CircularProgressAnimator, Float> PROGRESS =
            new ProgressPropertyAdapter(
                    Float.class,
                    ShortKeyDecoder.decode("", (short) (SeedState.getSeed() ^ 0xffffe4fe)));

    public static float getProgressOf(CircularProgressAnimator animator) {
        return animator.getProgress();
    }

    public static boolean setNeedsReset(CircularProgressAnimator animator, boolean value) {
        animator.needsReset = value;
        return value;
    }

    public static int getColorIndex(CircularProgressAnimator animator) {
        return animator.colorIndex;
    }

    public static int setColorIndex(CircularProgressAnimator animator, int value) {
        animator.colorIndex = value;
        return value;
    }

    public static IndicatorSpec getSpec(CircularProgressAnimator animator) {
        return animator.spec;
    }

    public CircularProgressAnimator(Context ctx, SizedView sizedView) {
        super(2);
        this.spec = sizedView;
        // The order matters: interpolator i shapes segment i, matching index i of the offset
        // tables.
        interpolators =
                new Interpolator[] {
                        AnimationUtilsCompat.loadInterpolator(
                                ctx, AttrIds.ATTR_41),
                        AnimationUtilsCompat.loadInterpolator(
                                ctx, AttrIds.ATTR_38),
                        AnimationUtilsCompat.loadInterpolator(
                                ctx, AttrIds.ATTR_39),
                        AnimationUtilsCompat.loadInterpolator(
                                ctx, AttrIds.ATTR_40)
                };

    }

    @Override
    public void start() {
        // The animators are built lazily on first start and reused afterwards.
        ensureAnimators();

        // The colors are reset before the loop starts, so the first frame shows the first
        // indicator color.
        resetColors();
        startAnimator.start();
    }

    private void ensureAnimators() {
        if (startAnimator == null) {
            startAnimator = ObjectAnimator.ofFloat(this, PROGRESS, 0.0f, 1.0f);
            startAnimator.setDuration((long) (ANIMATION_DURATION));
            // In ValueAnimator a null interpolator means linear timing; all easing comes from the
            // per-segment interpolators instead.
            startAnimator.setInterpolator(null);
            // Loops without end; RepeatAnimationListener is told about each cycle.
            startAnimator.setRepeatCount(ValueAnimator.INFINITE);
            startAnimator.addListener(new RepeatAnimationListener(this));
        }
        if (endAnimator == null) {
            // Only the end value is fixed here; restart sets the start from the current progress.
            endAnimator = ObjectAnimator.ofFloat(this, PROGRESS, 1.0f);
            endAnimator.setDuration((long) (ANIMATION_DURATION));
            endAnimator.setInterpolator(null);
            endAnimator.addListener(new AnimationEndListener3(this));
        }
    }

    @Override
    public void stop() {
        // Only the looping animator is cancelled, so a running end animation still completes.
        if (startAnimator != null) {
            startAnimator.cancel();
        }
    }

    @Override
    public void restart() {
        // Returns early if start has never built the animators or an end run is already playing,
        // so the finish is never restarted midway.
        if (endAnimator == null || endAnimator.isRunning()) {
            return;
        }

        stop();

        // When the drawable is hidden, the loop is cancelled without playing the finishing run.
        if (!super.drawable.isVisible()) {
            return;
        }
        endAnimator.setFloatValues(progress, 1.0f);
        // The duration scales with the distance left: at progress 0.25 the finish takes 0.75 ×
        // 1800 = 1350 ms.
        endAnimator.setDuration(((long) ((1.0f - progress) * ANIMATION_DURATION)));
        endAnimator.start();
    }

    @Override
    public void reset() {
        resetColors();
    }

    @Override
    public void setCallback(Animatable2Compat.AnimationCallback callback) {
        animationCallback = callback;
    }

    @Override
    public void clearCallback() {
        animationCallback = null;
    }

    private void updateSegments(int elapsedFrames) {
        for (int i = 0; i < 4; i++) {
            float fractionInSegment =
                    ((float)
                            interpolate(elapsedFrames, END_OFFSETS[i], START_OFFSETS[i]));

            float segmentProgress = interpolators[i].getInterpolation(fractionInSegment);

            // The fraction is clamped to [0, 1] because the interpolators may overshoot outside
            // that range.
            super.fractions[i] =
                    Math.max(0.0f, Math.min(1.0f, segmentProgress));
        }
    }

    private void updateColors() {
        // The refill happens only when flagged; both color slots then get the current indicator
        // color with alpha applied.
        if (needsReset) {
            Arrays.fill(
                    super.colors,
                    ThemeColors.withAlphaScale(
                            spec.indicatorColors[colorIndex], super.drawable.getAlpha()));
            needsReset = false;
        }
    }

    public void resetColors() {
        // Start again from the first indicator color.
        colorIndex = 0;
        // Index 0 is used directly, matching colorIndex, which was just reset.
        int firstColor = ThemeColors.withAlphaScale(spec.indicatorColors[0], super.drawable.getAlpha());
        super.colors[0] = firstColor;
        // The second color starts out the same as the first.
        super.colors[1] = firstColor;
    }

    @SuppressWarnings("UnusedDeclaration")
    private float getProgress() {
        return progress;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setProgress(float progress) {
        this.progress = progress;
        // Progress becomes elapsed milliseconds; for example, 0.5 gives 900, which updateSegments
        // compares with the offsets.
        int elapsedFrames = (int) (progress * ANIMATION_DURATION);
        updateSegments(elapsedFrames);
        updateColors();
        super.drawable.invalidateSelf();
    }
}
