/*
 * Abstract Drawable that shows and hides itself by animating a float alpha property, and reports
 * those transitions to Animatable2Compat callbacks. setVisible, start, stop and hideImmediately
 * all funnel into animateVisibility. That method lazily builds a show animator (0 to 1) and a hide
 * animator (1 to 0), cancels whichever runs the opposite way, and then either jumps to the final
 * state or starts or resumes the right animator. The choice depends on the caller, the system
 * animator duration scale and the IndicatorSpec flags. The suppressCallbacks flag is raised around
 * silent cancel and end calls so the registered callback list is not notified. getCurrentAlpha
 * combines the spec, the forced state and the base alpha into the alpha to use.
 */
package app.core;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.List;

public abstract class FadingDrawable extends Drawable implements Animatable2Compat {
    public static final boolean DEBUG_FLAG = false;
    public static final int ANIMATION_DURATION = 500;
    /**
     * Property that both animators drive; its name is built at runtime from seeded keys.
     */
    public static final Property<FadingDrawable, Float> ALPHA_PROPERTY = new FloatProperty4(Float.class,
            CryptoUtil.decode("", (short) (KeyProviderI.getSeed() ^ 0xffff82a6), (short) (KeyProviderI.getSeed() ^ 0xffffa9e0)));

    public final Context context;
    public final IndicatorSpec spec;
    public final Paint paint = new Paint();
    /**
     * Reads the system animator duration scale; a scale of 0 makes setVisible skip animation.
     */
    public AnimatorScale animatorScale;

    /**
     * Both animators stay null until the first animateVisibility call creates them in
     * ensureAnimators.
     */
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public float baseAlpha;
    /**
     * Shared by both forced flags, so the last setShowForced or setHideForced call decides its
     * value.
     */
    public float forcedAlpha;

    /**
     * While set, isShowRunning reports true even if no animator is running, and getCurrentAlpha
     * returns forcedAlpha.
     */
    public boolean showForced;
    public boolean hideForced;

    /**
     * Stored by setAlpha; the constructor sets it to 255.
     */
    public int alpha;

    /**
     * Kept null whenever it has no entries, so the dispatch methods can return early.
     */
    public List<AnimationCallback> animationCallbacks;
    /**
     * This single callback is notified before the list, even while suppressCallbacks is set.
     */
    public AnimationCallback animationCallback;
    public boolean suppressCallbacks;

    // Static entry points for the animator listener classes, which cannot reach the private members.
    public static boolean callSuperSetVisible(FadingDrawable drawable, boolean visible, boolean restart) {
        // Goes straight to Drawable.setVisible, so the animating override is not re-entered.
        return drawable.superSetVisible(visible, restart);
    }

    public static void notifyAnimationEnd(FadingDrawable drawable) {
        drawable.dispatchAnimationEnd();
    }

    public static void notifyAnimationStart(FadingDrawable drawable) {
        drawable.dispatchAnimationStart();
    }

    public FadingDrawable(@NonNull Context context, @NonNull IndicatorSpec spec) {
        this.context = context;
        this.spec = spec;
        animatorScale = new AnimatorScale();
        // Starts fully opaque and invalidates the drawable.
        setAlpha(255);
    }

    /**
     * Each animator is created only once. Its setter sees the just-created, not yet started
     * animator, so the setter's running check passes and a listener is attached.
     */
    private void ensureAnimators() {
        if (showAnimator == null) {
            showAnimator = ObjectAnimator.ofFloat(this, ALPHA_PROPERTY, 0, 1);
            showAnimator.setDuration(ANIMATION_DURATION);
            showAnimator.setInterpolator(IntInterpolator.DEFAULT);
            setShowAnimator(showAnimator);
        }

        if (hideAnimator == null) {
            hideAnimator = ObjectAnimator.ofFloat(this, ALPHA_PROPERTY, 1, 0);
            hideAnimator.setDuration(ANIMATION_DURATION);
            hideAnimator.setInterpolator(IntInterpolator.DEFAULT);
            setHideAnimator(hideAnimator);
        }
    }

    @Override
    public void registerAnimationCallback(@Nullable AnimationCallback callback) {
        if (animationCallbacks == null) {
            animationCallbacks = new ArrayList<>();
        }
        // Duplicates are ignored, so a callback registered twice is notified once.
        if (!animationCallbacks.contains(callback)) {
            animationCallbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(@Nullable AnimationCallback callback) {
        if (animationCallbacks != null && animationCallbacks.contains(callback)) {
            animationCallbacks.remove(callback);
            // Drops the empty list so the dispatch paths short-circuit on null.
            if (animationCallbacks.isEmpty()) {
                animationCallbacks = null;
            }
            return true;
        }

        return false;
    }

    @Override
    public void clearAnimationCallbacks() {
        if (animationCallbacks != null) {
            animationCallbacks.clear();
        }
        animationCallbacks = null;
    }

    public void setAnimationCallback(AnimationCallback callback) {
        animationCallback = callback;
    }

    private void dispatchAnimationStart() {
        if (animationCallback != null) {
            animationCallback.onAnimationStart(this);
        }

        // Reads the field once into a local, then skips the list when it is absent or while a
        // silent cancel or end is in progress.
        final List<AnimationCallback> callbacks = animationCallbacks;
        if (callbacks == null || suppressCallbacks) {
            return;
        }

        for (AnimationCallback callback : callbacks) {
            callback.onAnimationStart(this);
        }
    }

    private void dispatchAnimationEnd() {
        if (animationCallback != null) {
            animationCallback.onAnimationEnd(this);
        }

        final List<AnimationCallback> callbacks = animationCallbacks;
        if (callbacks == null || suppressCallbacks) {
            return;
        }

        for (AnimationCallback callback : callbacks) {
            callback.onAnimationEnd(this);
        }
    }

    @Override
    public void start() {
        // Shows at once without animation, restarting the show animator state; stop does the same
        // for hiding.
        animateVisibility(true, true, false);
    }

    @Override
    public void stop() {
        animateVisibility(false, true, false);
    }

    @Override
    public boolean isRunning() {
        return isShowRunning() || isHideRunning();
    }

    public boolean isShowRunning() {
        return (showAnimator != null && showAnimator.isRunning()) || showForced;
    }

    public boolean isHideRunning() {
        return (hideAnimator != null && hideAnimator.isRunning()) || hideForced;
    }

    /**
     * Hides without animation, whatever the system duration scale.
     */
    public boolean hideImmediately() {
        return setVisibleScaled(false, false, false);
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisibleScaled(visible, restart, true);
    }

    public boolean setVisibleScaled(boolean visible, boolean restart, boolean animate) {
        // Example: if the system scale is 0, animate becomes false and the drawable jumps straight
        // to its final visibility.
        float animatorDurationScale = animatorScale.getDurationScale(context.getContentResolver());

        return animateVisibility(visible, restart, animate && animatorDurationScale > 0);
    }

    /**
     * Returns whether visibility changed as reported by Drawable.setVisible, or true when an
     * animated hide begins.
     */
    public boolean animateVisibility(boolean visible, boolean restart, boolean animate) {
        ensureAnimators();

        final boolean changed;
        final ValueAnimator toRun = visible ? showAnimator : hideAnimator;
        final ValueAnimator toCancel = visible ? hideAnimator : showAnimator;

        // Hiding something already invisible does nothing and reports no change.
        if (!isVisible() && !visible) {
            return false;
        }

        if (!animate) {
            // The opposite animator is cancelled with list callbacks suppressed. A running target
            // animator is ended normally so its listeners see the end; an idle one is ended
            // silently to snap its value.
            if (toCancel.isRunning()) {
                cancelSilently(toCancel);
            }
            if (toRun.isRunning()) {
                toRun.end();
            } else {
                endSilently(toRun);
            }

            changed = super.setVisible(visible, false);

            return changed;
        }

        // An animation already running in the requested direction is left alone.
        if (animate && toRun.isRunning()) {
            return false;
        }

        // When hiding, the drawable stays visible here and the change is reported as true. When
        // showing, it becomes visible first so it can draw during the fade-in.
        changed = (!visible || super.setVisible(visible, false));

        // The animation is skipped when showing a spec that is not indeterminate, or hiding one
        // whose track is disabled. The animator is ended silently, which snaps alpha to its end
        // value.
        if (visible ? !spec.isIndeterminate() : !spec.isTrackEnabled()) {
            endSilently(toRun);
            return changed;
        }

        // isPaused and resume exist only from KitKat on. Older releases, an explicit restart, or
        // an unpaused animator start from the beginning; otherwise the paused animation resumes.
        if (restart || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !toRun.isPaused()) {
            toRun.start();
        } else {
            toRun.resume();
        }

        return changed;
    }

    private void cancelSilently(ValueAnimator... animators) {
        // Saves and restores the previous flag, so a nested call does not clear an outer
        // suppression.
        final boolean wasSuppressing = suppressCallbacks;
        suppressCallbacks = true;
        for (final ValueAnimator animator : animators) {
            animator.cancel();
        }
        suppressCallbacks = wasSuppressing;
    }

    private void endSilently(ValueAnimator... animators) {
        final boolean wasSuppressing = suppressCallbacks;
        suppressCallbacks = true;
        for (final ValueAnimator animator : animators) {
            // end() jumps the animator to its final value, unlike cancel(), which leaves the
            // current value.
            animator.end();
        }
        suppressCallbacks = wasSuppressing;
    }

    @Override
    public void setAlpha(int alpha) {
        // Only records the value and redraws; the paint alpha is not changed here.
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter goes on the shared paint and applies to every later draw with it.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    private void setShowAnimator(@NonNull ValueAnimator showAnimator) {
        // Refuses to replace a running show animator by throwing IllegalArgumentException with a
        // message built at runtime.
        if (this.showAnimator != null && this.showAnimator.isRunning()) {
            short key1 = (short) (SecureRandomSource.getSeedInt() ^ 0x2c05);
            short key2 = (short) (SecureRandomSource.getSeedInt() ^ 0x59d2);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                int offset = shifter.toIndex(codePoint);
                short[] table = KeyTable.VALUES;
                codePoints[index] = shifter.fromIndex(offset - (table[index % table.length] ^ index * key2 + key1));
                index++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, index));
        }

        this.showAnimator = showAnimator;
        // The listener is added to the new animator each time this setter runs.
        this.showAnimator.addListener(new ShowAnimatorListener(this));
    }

    /**
     * Null until the first animateVisibility call.
     */
    public ValueAnimator getHideAnimator() {
        return hideAnimator;
    }

    private void setHideAnimator(@NonNull ValueAnimator hideAnimator) {
        // Refuses to replace a running hide animator by throwing IllegalArgumentException.
        if (this.hideAnimator != null && this.hideAnimator.isRunning()) {
            short key = (short) (RandomState.getSeed() ^ 0x2726);
            int[] codePoints = new int["".length()];
            CodePointIterator iterator = new CodePointIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharShifter shifter = CharShifter.forCodePoint(codePoint);
                codePoints[index] = shifter.fromIndex(shifter.toIndex(codePoint) - (key ^ index));
                index++;
            }
            throw new IllegalArgumentException(new String(codePoints, 0, index));
        }

        this.hideAnimator = hideAnimator;
        this.hideAnimator.addListener(new AnimatorEndListener(this));
    }

    public float getCurrentAlpha() {
        // A spec that is neither indeterminate nor track-enabled never fades, so it is always
        // drawn fully opaque.
        if (!spec.isIndeterminate() && !spec.isTrackEnabled()) {
            return 1;
        }

        // Forced states override the animated value; for example, setShowForced(true, 0.4f) makes
        // this return 0.4 whatever baseAlpha holds.
        if (hideForced || showForced) {
            return forcedAlpha;
        }

        return baseAlpha;
    }

    public void setBaseAlpha(float newAlpha) {
        // Redraws only on an actual change, so repeated equal values cause no invalidation.
        if (baseAlpha != newAlpha) {
            baseAlpha = newAlpha;
            invalidateSelf();
        }
    }

    public void setShowForced(boolean forced, float alpha) {
        showForced = forced;
        forcedAlpha = alpha;
    }

    public void setHideForced(boolean forced, float alpha) {
        hideForced = forced;
        forcedAlpha = alpha;
    }

    private boolean superSetVisible(boolean visible, boolean restart) {
        return super.setVisible(visible, restart);
    }
}
