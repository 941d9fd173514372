/*
 * Animator listener that makes the end icon visible as soon as the animation starts, by casting
 * its host to AccessibilityHelper to reach the view; a host of any other type throws
 * ClassCastException there.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class AnimatorStartListener extends AnimatorListenerAdapter {
    public final ClearTextEndIcon host;

    public AnimatorStartListener(ClearTextEndIcon host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ((AccessibilityHelper) host).view.setEndIconVisible(true);
    }
}
