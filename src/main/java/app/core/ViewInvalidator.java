/*
 * Animator update listener built with a view holder and a view. On every update callback it calls
 * invalidate on the view, so the view is redrawn while the animation runs. The animator's current
 * value is not read here.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public class ViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
    public final ViewHolder owner;
    public final View view;

    public ViewInvalidator(ViewHolder viewHolder, View view) {
        this.owner = viewHolder;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.view.invalidate();
    }
}
