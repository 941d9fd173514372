/*
 * Animator listener that, when an animation ends, sets the held view's alpha to the stored target
 * value, so the view finishes at exactly that opacity whatever the last frame was.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AlphaEndListener3 extends  AnimatorListenerAdapter{
    public final View view;
    public final float targetAlpha;

    public AlphaEndListener3(View view, float targetAlpha) {
        this.view = view;
        this.targetAlpha = targetAlpha;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        view.setAlpha(targetAlpha);
    }
}
