/*
 * Cycles a circular progress animator through its indicator colors, moving one color forward on
 * each animation repeat.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RepeatAnimationListener extends AnimatorListenerAdapter {

	public final CircularProgressAnimator host;

	public RepeatAnimationListener(CircularProgressAnimator circularProgressDrawable) {
		host = circularProgressDrawable;
	}

	public void onAnimationRepeat(Animator animator) {
		super.onAnimationRepeat(animator);
		// The index wraps modulo the color count: with three colors, index 2 advances to 0.
		int newColorIndex = (CircularProgressAnimator.getColorIndex(host) + 1) % CircularProgressAnimator.getSpec(host).indicatorColors.length;
		CircularProgressAnimator.setColorIndex(host, newColorIndex);
		// The host is flagged for reset after the color change.
		CircularProgressAnimator.setNeedsReset(host, true);
	}

}
