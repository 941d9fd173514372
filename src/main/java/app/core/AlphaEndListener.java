/*
 * Sets a view's alpha to a fixed value when an animation ends. Android also calls onAnimationEnd
 * after cancel, so the value is applied in that case too.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AlphaEndListener extends AnimatorListenerAdapter {

    public final float alpha;
    public final View mView;

    public AlphaEndListener(View view, float alpha) {
        this.mView = view;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.mView.setAlpha(this.alpha);
    }

}
