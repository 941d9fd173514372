/*
 * When the chip's drawable animation ends, reapplies the chip's stored visibility through
 * ServiceController, but only while the chip is not hidden.
 */
package app.core;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public class AnimationEndCallback extends Animatable2Compat.AnimationCallback {
    public final ServiceController view;

    public AnimationEndCallback(ServiceController chip) {
        this.view = chip;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationEnd(drawable);
        // A hidden chip is skipped, so the end of an animation never changes its visibility.
        if (!ServiceController.isHidden(this.view)) {
            this.view.setVisibility(ServiceController.getVisibilityState(this.view));
        }
    }
}
