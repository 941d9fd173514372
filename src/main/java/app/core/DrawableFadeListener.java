/*
 * Shows a placeholder drawable through a Paintable callback while an animation runs and clears it
 * when the animation ends, using the callback and placeholder given at construction.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;

public class DrawableFadeListener extends AnimatorListenerAdapter {
    public final Paintable callback;
    public final Drawable placeholder;
    public final ViewHolder view;

    public DrawableFadeListener(ViewHolder view2, Paintable viewCallback, Drawable placehold) {
        this.view = view2;
        this.callback = viewCallback;
        this.placeholder = placehold;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Set at the start so the placeholder is drawn for the whole run of the animation.
        this.callback.setDrawable(this.placeholder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Passing null clears the drawable; Android also calls onAnimationEnd after a cancel, so a
        // cancelled animation clears it as well.
        this.callback.setDrawable(null);
    }
}
