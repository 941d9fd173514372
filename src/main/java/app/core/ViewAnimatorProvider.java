/*
 * Supplies the Animator to run when a child View enters or leaves a given ViewGroup parent.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

public interface ViewAnimatorProvider {
    Animator createEnterAnimator(ViewGroup parent, View child);

    Animator createExitAnimator(ViewGroup parent, View child);
}
