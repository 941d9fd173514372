/*
 * Calls end() on an animator whenever it is cancelled, so a cancel is followed straight away by
 * ending the animation; the host view is kept as a field.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimationCancelListener extends AnimatorListenerAdapter {
    public final AngleDialView host;

    public AnimationCancelListener(AngleDialView host) {
        this.host = host;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        animation.end();
    }
}
