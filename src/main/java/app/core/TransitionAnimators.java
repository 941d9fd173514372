/*
 * Adds two factory methods to ViewAnimatorProvider, returning Animators for a view that enters or
 * leaves a ViewGroup.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public interface TransitionAnimators extends ViewAnimatorProvider {
    Animator createEnterAnimator(ViewGroup viewGroup, View view);

    Animator createExitAnimator(ViewGroup viewGroup, View view);
}
