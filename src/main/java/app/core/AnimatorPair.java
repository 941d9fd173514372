/*
 * Pairs a ValueAnimator with an int array of values; both are fixed at construction.
 */
package app.core;

import android.animation.ValueAnimator;

public class AnimatorPair
{
    public final ValueAnimator animator;
    public final int[] values;
    
    public AnimatorPair(final int[] values, final ValueAnimator animator) {
        this.values = values;
        this.animator = animator;
    }
}
