package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.PathInterpolator;

import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import java.util.ArrayList;
import java.util.List;

/**
 * A visibility transition made of a primary and a secondary {@link ViewAnimatorProvider}, played together. Its
 * duration and interpolator come from the theme attributes that a subclass names, when the theme sets them.
 * Subclasses name the duration attribute getEnterDuration or getEnterStyle, the interpolator attribute
 * getExitDuration or getExitStyle; each name calls the other.
 */
public abstract class VisibilityTransition<P extends ViewAnimatorProvider> extends Visibility {
    public static final TimeInterpolator DEFAULT_INTERPOLATOR = new PathInterpolator(0.4f, 0f, 0.2f, 1f);

    public final P primaryProvider;
    public ViewAnimatorProvider secondaryProvider;

    public VisibilityTransition(P primaryProvider, ViewAnimatorProvider secondaryProvider) {
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimator(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues,
            TransitionValues endValues) {
        return createAnimator(sceneRoot, view, false);
    }

    public Animator createAnimator(ViewGroup sceneRoot, View view, boolean appearing) {
        List<Animator> animators = new ArrayList<>();
        addAnimator(animators, this.primaryProvider, sceneRoot, view, appearing);
        addAnimator(animators, this.secondaryProvider, sceneRoot, view, appearing);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        applyThemeValues(sceneRoot.getContext(), appearing);
        return set;
    }

    private static void addAnimator(List<Animator> animators, ViewAnimatorProvider provider, ViewGroup sceneRoot,
            View view, boolean appearing) {
        if (provider == null) {
            return;
        }
        Animator animator = appearing ? provider.createEnterAnimator(sceneRoot, view)
                : provider.createExitAnimator(sceneRoot, view);
        if (animator != null) {
            animators.add(animator);
        }
    }

    private void applyThemeValues(Context context, boolean appearing) {
        TypedValue value = new TypedValue();
        int durationAttr = getEnterDuration(appearing);
        if (durationAttr != 0 && getDuration() == -1 && context.getTheme().resolveAttribute(durationAttr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_INT && value.type <= TypedValue.TYPE_LAST_INT) {
            setDuration(value.data);
        }
        if (getInterpolator() != null) {
            return;
        }
        int interpolatorAttr = getExitDuration(appearing);
        if (interpolatorAttr != 0 && context.getTheme().resolveAttribute(interpolatorAttr, value, true)
                && value.type == TypedValue.TYPE_REFERENCE && value.resourceId != 0) {
            setInterpolator(AnimationUtils.loadInterpolator(context, value.resourceId));
        } else {
            setInterpolator(getInterpolator(appearing));
        }
    }

    /** The theme attribute of the duration; none by default. */
    public int getEnterDuration(boolean appearing) {
        return getEnterStyle(appearing);
    }

    public int getEnterStyle(boolean appearing) {
        return 0;
    }

    /** The theme attribute of the interpolator; none by default. */
    public int getExitDuration(boolean appearing) {
        return getExitStyle(appearing);
    }

    public int getExitStyle(boolean appearing) {
        return 0;
    }

    /** The interpolator when the theme names none. */
    public TimeInterpolator getInterpolator(boolean appearing) {
        return DEFAULT_INTERPOLATOR;
    }
}
