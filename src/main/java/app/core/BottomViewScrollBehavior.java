/*
 * CoordinatorLayout behavior that slides its child out of view downward while content is scrolled
 * one way and brings it back when scrolled the other way. Layout measures how far the child must
 * travel and reads durations and interpolators from theme attributes. Nested vertical scroll
 * events then drive hide and show, which cancel any running animation, record the new state,
 * notify listeners and animate translationY. An extra offset can push the hidden position further
 * down.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.LinkedHashSet;

public class BottomViewScrollBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

    /**
     * Fallback durations in milliseconds, used when the theme does not supply the show or hide
     * attribute.
     */
    public static final int DEFAULT_HIDE_DURATION = 175;
    public static final int DEFAULT_SHOW_DURATION = 225;

    public static final int ATTR_SHOW_DURATION = MotionAttrs.showDuration;
    public static final int ATTR_HIDE_DURATION = MotionAttrs.hideDuration;
    public static final int ATTR_INTERPOLATOR = MotionAttrs.interpolator;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {STATE_HIDDEN, STATE_SHOWN})
    public @interface ScrollState {}

    public static final int STATE_HIDDEN = 1;
    public static final int STATE_SHOWN = 2;


    /**
     * Filled in on every layout pass from theme attributes, so calls that happen before the first
     * layout see zero durations.
     */
    public int showDuration;
    public int hideDuration;
    public TimeInterpolator showInterpolator;
    public TimeInterpolator hideInterpolator;

    public BottomViewScrollBehavior() {}

    public BottomViewScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Recomputes the hide distance on each layout as measured height plus bottom margin. For
     * example, a 56px child with an 8px bottom margin gets translationHeight 64. It then delegates
     * to the default layout.
     */
    @Override
    public boolean onLayoutChild(
            @NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        translationHeight = child.getMeasuredHeight() + mp.bottomMargin;
        showDuration =
                SliderInterpolators.resolveIntAttr(
                        child.getContext(), ATTR_SHOW_DURATION, DEFAULT_SHOW_DURATION);
        hideDuration =
                SliderInterpolators.resolveIntAttr(
                        child.getContext(), ATTR_HIDE_DURATION, DEFAULT_HIDE_DURATION);
        showInterpolator =
                SliderInterpolators.resolveInterpolator(
                        child.getContext(), ATTR_INTERPOLATOR, DefaultInterpolators.slideIn);
        hideInterpolator =
                SliderInterpolators.resolveInterpolator(
                        child.getContext(), ATTR_INTERPOLATOR, DefaultInterpolators.slideOut);
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    /**
     * The offset takes effect at once only while hidden. A shown child stays at translation 0 and
     * picks up the stored offset on its next hide.
     */
    public void setOffset(@NonNull final V child, int offset) {
        this.offset = offset;
        if (state == STATE_HIDDEN) {
            child.setTranslationY(translationHeight + offset);
        }
    }

    @Override
    public boolean onStartNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View directTargetChild,
            @NonNull View target,
            int axes,
            int type) {
        // Only a pure vertical axis is accepted; an axes mask that also includes horizontal is
        // refused.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull V child,
            @NonNull View target,
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int type,
            @NonNull int[] consumed) {
        // Only the consumed vertical delta matters. A positive value hides, a negative value
        // shows, and zero leaves the child as it is.
        if (dyConsumed > 0) {
            hide(child);
        } else if (dyConsumed < 0) {
            show(child);
        }
    }

    
    public boolean isShown() {
        return state == STATE_SHOWN;
    }

    
    public void show(@NonNull V child) {
        animateShow(child, true);
    }

    
    /**
     * Returns early when already shown, so repeated scroll events do not restart the animation.
     * Any running animation is cancelled first so two animators do not drive translationY at once.
     * The state is set before animating, so listeners hear of the change when it starts.
     */
    public void animateShow(@NonNull V child, boolean animate) {
        if (isShown()) {
            return;
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        setState(child, STATE_SHOWN);
        if (animate) {
            animateTranslation(child, 0, showDuration, showInterpolator);
        } else {
            child.setTranslationY(0);
        }
    }

    
    public boolean isHidden() {
        return state == STATE_HIDDEN;
    }

    
    public void hide(@NonNull V child) {
        animateHide(child, true);
    }

    
    public void animateHide(@NonNull V child, boolean animate) {
        if (isHidden()) {
            return;
        }
        if (currentAnimator != null) {
            currentAnimator.cancel();
            child.clearAnimation();
        }
        setState(child, STATE_HIDDEN);
        // The hidden position includes the extra offset. For example, translationHeight 64 plus
        // offset 10 moves the child 74px down.
        int translation = translationHeight + offset;
        if (animate) {
            animateTranslation(child, translation, hideDuration, hideInterpolator);
        } else {
            child.setTranslationY(translation);
        }
    }

    /**
     * Listeners are called in registration order, because the set is a LinkedHashSet.
     */
    private void setState(@NonNull V child, @ScrollState int state) {
        this.state = state;
        for (ViewStateListener listener : listeners) {
            listener.onStateChanged(child, this.state);
        }
    }

    /**
     * Keeps the ViewPropertyAnimator so that a later show or hide can cancel it. The end callback
     * clears the reference once the animation finishes.
     */
    private void animateTranslation(
            @NonNull final V child,
            int targetTranslationY,
            long duration,
            @NonNull TimeInterpolator interpolator) {
        currentAnimator =
                child.animate()
                        .translationY(targetTranslationY)
                        .setInterpolator(interpolator)
                        .setDuration(duration)
                        .setListener(
                                new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        currentAnimator = null;
                                    }
                                });
    }

    
    public void addVisibilityListener(@NonNull ViewStateListener listener) {
        listeners.add(listener);
    }

    
    public void removeVisibilityListener(@NonNull ViewStateListener listener) {
        listeners.remove(listener);
    }

    
    public void clearVisibilityListeners() {
        listeners.clear();
    }

    /**
     * A listener added twice is stored once, and calls follow the order in which listeners were
     * first added.
     */
    public final LinkedHashSet<ViewStateListener> listeners = new LinkedHashSet<>();

    @Nullable public ViewPropertyAnimator currentAnimator;
    /**
     * Zero until the first layout pass, so a hide before layout moves the child only by the
     * offset.
     */
    public int translationHeight = 0;
    /**
     * Starts as shown, so a show before any hide returns without doing anything.
     */
    public @ScrollState int state = STATE_SHOWN;
    public int offset = 0;
}
