/*
 * CoordinatorLayout behavior that fades a FloatingActionButtonView in or out by animating its
 * alpha. Only the dependency is animated; the dependent view passed in is left untouched.
 * createAnimator builds one alpha animator with the show or hide timing and plays it inside an
 * AnimatorSet. It also attaches a VisibilityAnimatorListener that carries the direction and the
 * dependency view.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DependentAlphaBehavior extends AnimatorTransition2 {
    /**
     * Hiding starts at once and fades over 150 ms.
     */
    public static final long HIDE_DURATION = 150;
    public static final long SHOW_DELAY = 75;
    /**
     * Showing waits SHOW_DELAY (75 ms) and then runs twice that, 150 ms, so both directions fade
     * for the same length.
     */
    public static final long DURATION = SHOW_DELAY * 2;
    public static final long ZERO_DELAY = 0;

    public final MotionTiming showSpec = new MotionTiming(SHOW_DELAY, DURATION);
    public final MotionTiming hideSpec = new MotionTiming(ZERO_DELAY, HIDE_DURATION);

    public DependentAlphaBehavior() {
    }

    public DependentAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Any other kind of dependency view is ignored by this behavior.
        return dependency instanceof FloatingActionButtonView;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, View child, MotionEvent ev) {
        // Touch handling is left entirely to the superclass.
        return super.onTouchEvent(parent, child, ev);
    }

    @Override
    public AnimatorSet createAnimator(View dependent, View dependency, boolean animatingIn,
                                      boolean skipAnimation) {
        List<Animator> animatorList = new ArrayList<>();
        // A new, empty listener list is passed, so no extra listeners are collected here.
        addAlphaAnimators(dependency, animatingIn, skipAnimation, animatorList, new ArrayList<>());

        AnimatorSet animatorSet = new AnimatorSet();
        AnimationSetUtil.playTogetherWithPadding(animatorSet, animatorList);
        // The listener receives the direction and the faded view, so it can act when the animation
        // ends.
        animatorSet.addListener(new VisibilityAnimatorListener(this, animatingIn, dependency));
        return animatorSet;
    }

    /**
     * Picks the timing by direction and adds a single alpha animator that targets 1 when showing
     * and 0 when hiding.
     */
    private void addAlphaAnimators(
            View dependency,
            boolean animatingIn,
            boolean skipAnimation,
            List<Animator> animatorList,
            List<Animator.AnimatorListener> listenerList) {
        final MotionTiming spec = animatingIn ? showSpec : hideSpec;

        ObjectAnimator alphaAnimator = null;
        if (animatingIn) {
            if (!skipAnimation) {
                // Resetting to 0 makes the fade-in visible from transparent; with skipAnimation
                // set, the view keeps its current alpha and is still animated to 1.
                dependency.setAlpha(0f);
            }
            alphaAnimator = ObjectAnimator.ofFloat(dependency, View.ALPHA, 1f);
        } else {
            alphaAnimator = ObjectAnimator.ofFloat(dependency, View.ALPHA, 0f);
        }
        // Applies the chosen delay and duration, for example 75 ms delay and 150 ms length when
        // showing.
        spec.apply(alphaAnimator);
        animatorList.add(alphaAnimator);
    }
}
