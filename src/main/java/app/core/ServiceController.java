package app.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.view.ViewCompat;

/**
 * Base of the progress indicators: a {@link ProgressBar} whose indeterminate and determinate drawables
 * fade in and out, shown after a delay and kept up at least a minimum time once shown.
 */
public abstract class ServiceController<S extends IndicatorSpec> extends ProgressBar {

    public static final int MAX_ALPHA = 255;

    public S spec;
    public int storedProgress;
    public boolean storedProgressAnimated;
    public boolean isParentDoneInitializing;
    public int showDelay = -1;
    public int minHideDelay = -1;
    public long lastShowStartTime = -1L;
    public int visibilityAfterHide = View.GONE;
    public boolean isIndeterminateModeChangeRequested;

    public final Runnable delayedShow = new JobRunnable(this);
    public final Runnable delayedHide = new ServiceRunnable(this);
    public final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback switchIndeterminateModeCallback =
            new IndeterminateAnimationCallback(this);
    public final androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback hideAnimationCallback =
            new AnimationEndCallback(this);

    public ServiceController(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        spec = createSpec(context, attrs);
        setMax(10000);
        isParentDoneInitializing = true;
    }

    public abstract S createSpec(Context context, AttributeSet attrs);

    /** Hides the indicator: after the delayed hide has run, or when a mode change is pending. */
    public static boolean isHidden(ServiceController controller) {
        return controller.isIndeterminateModeChangeRequested;
    }

    public static int getVisibilityState(ServiceController controller) {
        return controller.visibilityAfterHide;
    }

    /** The stored progress to apply when the indeterminate animation ends. */
    public static int getX(ServiceController controller) {
        return controller.storedProgress;
    }

    public static boolean getY(ServiceController controller) {
        return controller.storedProgressAnimated;
    }

    public static void runJob(ServiceController controller) {
        controller.internalShow();
    }

    public static void resetState(ServiceController controller) {
        controller.internalHide();
    }

    public static long setDelay(ServiceController controller, long time) {
        controller.lastShowStartTime = time;
        return time;
    }

    public void show() {
        if (showDelay > 0) {
            removeCallbacks(delayedShow);
            postDelayed(delayedShow, showDelay);
        } else {
            delayedShow.run();
        }
    }

    private void internalShow() {
        if (minHideDelay > 0) {
            lastShowStartTime = SystemClock.uptimeMillis();
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (getVisibility() != View.VISIBLE) {
            removeCallbacks(delayedShow);
            return;
        }
        removeCallbacks(delayedHide);
        long timeElapsed = SystemClock.uptimeMillis() - lastShowStartTime;
        if (timeElapsed >= minHideDelay) {
            delayedHide.run();
        } else {
            postDelayed(delayedHide, minHideDelay - timeElapsed);
        }
    }

    private void internalHide() {
        FadingDrawable drawable = getCurrentDrawable();
        if (drawable != null) {
            drawable.setVisibleScaled(false, false, true);
        }
        if (drawable == null || !drawable.isVisible()) {
            setVisibility(View.INVISIBLE);
        }
    }

    /** Whether the indicator and all its parents are visible and it is in a window. */
    public boolean isVisibleToUser() {
        View current = this;
        while (current.getVisibility() == View.VISIBLE) {
            if (!(current.getParent() instanceof View)) {
                return getWindowVisibility() == View.VISIBLE && ViewCompat.isAttachedToWindow(this);
            }
            current = (View) current.getParent();
        }
        return false;
    }

    public FadingDrawable getCurrentDrawable() {
        Drawable drawable = isIndeterminate() ? getIndeterminateDrawable() : getProgressDrawable();
        return drawable instanceof FadingDrawable ? (FadingDrawable) drawable : null;
    }

    @Override
    public IndeterminateDrawable<S> getIndeterminateDrawable() {
        Drawable drawable = super.getIndeterminateDrawable();
        return drawable instanceof IndeterminateDrawable ? (IndeterminateDrawable<S>) drawable : null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getProgressDrawable() instanceof FadingDrawable) {
            ((FadingDrawable) getProgressDrawable()).registerAnimationCallback(hideAnimationCallback);
        }
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().registerAnimationCallback(hideAnimationCallback);
        }
        if (isVisibleToUser()) {
            internalShow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        removeCallbacks(delayedHide);
        removeCallbacks(delayedShow);
        FadingDrawable drawable = getCurrentDrawable();
        if (drawable != null) {
            drawable.hideImmediately();
        }
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().unregisterAnimationCallback(hideAnimationCallback);
            getIndeterminateDrawable().unregisterAnimationCallback(switchIndeterminateModeCallback);
        }
        if (getProgressDrawable() instanceof FadingDrawable) {
            ((FadingDrawable) getProgressDrawable()).unregisterAnimationCallback(hideAnimationCallback);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void setIndeterminate(boolean indeterminate) {
        if (!isParentDoneInitializing) {
            super.setIndeterminate(indeterminate);
            return;
        }
        if (indeterminate == isIndeterminate()) {
            return;
        }
        FadingDrawable oldDrawable = getCurrentDrawable();
        if (oldDrawable != null) {
            oldDrawable.hideImmediately();
        }
        super.setIndeterminate(indeterminate);
        FadingDrawable newDrawable = getCurrentDrawable();
        if (newDrawable != null) {
            newDrawable.setVisibleScaled(isVisibleToUser(), false, false);
        }
        if (newDrawable instanceof IndeterminateDrawable && isVisibleToUser()) {
            ((IndeterminateDrawable<?>) newDrawable).getAnimatorDriver().startAnimation();
        }
        isIndeterminateModeChangeRequested = false;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (isIndeterminate()) {
            return;
        }
        setProgressAnimated(progress, false);
    }

    /** Sets the progress; on an indeterminate indicator, once its current cycle has ended. */
    public void setProgressAnimated(int progress, boolean animated) {
        if (isIndeterminate()) {
            if (getProgressDrawable() != null) {
                storedProgress = progress;
                storedProgressAnimated = animated;
                isIndeterminateModeChangeRequested = true;
                IndeterminateDrawable<S> indeterminate = getIndeterminateDrawable();
                if (indeterminate == null || !indeterminate.isVisible()) {
                    switchIndeterminateModeCallback.onAnimationEnd(indeterminate);
                } else {
                    indeterminate.getAnimatorDriver().restart();
                }
            }
        } else {
            super.setProgress(progress);
            if (getProgressDrawable() != null && !animated) {
                getProgressDrawable().jumpToCurrentState();
            }
        }
    }

    public void applyProgress(int progress, boolean animated) {
        setProgressAnimated(progress, animated);
    }

    public void setProgressColors(int... colors) {
        if (colors.length == 0) {
            android.util.TypedValue value = new android.util.TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.colorPrimary, value, true);
            colors = new int[] {value.data};
        }
        spec.indicatorColors = colors;
        if (getIndeterminateDrawable() != null) {
            getIndeterminateDrawable().getAnimatorDriver().reset();
        }
        invalidate();
    }

    public void setTrackColor(int color) {
        if (spec.indicatorColor != color) {
            spec.indicatorColor = color;
            invalidate();
        }
    }

    public void setVisibilityAfterHide(int visibility) {
        visibilityAfterHide = visibility;
    }
}
