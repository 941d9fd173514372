/*
 * Animation listener that, when the drawable's animation ends, takes the controller out of
 * indeterminate mode and reapplies its stored progress.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class IndeterminateAnimationCallback extends Animatable2Compat.AnimationCallback {
    public final ServiceController animated;

    public IndeterminateAnimationCallback(ServiceController animated) {
        this.animated = animated;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        // Indeterminate mode is cleared before the controller's own X and Y values are passed back
        // in as progress.
        this.animated.setIndeterminate(false);
        this.animated.applyProgress(ServiceController.getX(this.animated), ServiceController.getY(this.animated));
    }
}
