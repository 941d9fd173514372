/*
 * Builds animators that reveal a Paintable as a growing or shrinking circle. Each method animates
 * the paintable's RevealCircle property through RevealCircleEvaluator. On API 21 and later it also
 * runs the platform circular reveal on the same object in parallel through an AnimatorSet, which
 * needs the paintable to be a View. Below API 21 only the property animator is returned.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

public final class RevealAnimations {
    public static Animator createRevealAnimator(Paintable paintable, float focalX, float focalY, float radius) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(paintable, RevealCircleProperty.PROPERTY, RevealCircleEvaluator.INSTANCE, new RevealCircle[]{new RevealCircle(focalX, focalY, radius)});
        if (Build.VERSION.SDK_INT < 21) {
            return objectAnimator;
        }
        // The single-radius version uses the current circle's radius as the start of the platform
        // reveal; with no current circle it throws IllegalStateException.
        RevealCircle revealInfo = paintable.getRenderer();
        if (revealInfo != null) {
            // The focal coordinates are truncated to whole pixels; for example, 10.7 becomes 10.
            Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal((View) paintable, (int) focalX, (int) focalY, revealInfo.radius, radius);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(objectAnimator, circularRevealAnimator);
            return animatorSet;
        }
        short mask = (short) (HostSeed.get() ^ 0xffffb7db);
        short offset = (short) (HostSeed.get() ^ 0xffff92ce);
        int[] codes = new int["".length()];
        CodePointIterator chars = new CodePointIterator("");
        int n = 0;
        while (chars.hasNext()) {
            int ch = chars.next();
            GlyphTable table = GlyphTable.of(ch);
            codes[n] = table.fromIndex(mask + n + table.toIndex(ch) - offset);
            n++;
        }
        throw new IllegalStateException(new String(codes, 0, n));
    }

    public static Animator createDoubleRevealAnimator(Paintable paintable, float focalX, float focalY, float radius, float radius2) {
        // The property animates from radius to radius2, and the platform reveal uses the same
        // pair, so no current circle is needed.
        ObjectAnimator objectAnimator = ObjectAnimator.ofObject(paintable, RevealCircleProperty.PROPERTY, RevealCircleEvaluator.INSTANCE, new RevealCircle[]{new RevealCircle(focalX, focalY, radius), new RevealCircle(focalX, focalY, radius2)});
        if (Build.VERSION.SDK_INT < 21) {
            return objectAnimator;
        }
        Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal((View) paintable, (int) focalX, (int) focalY, radius, radius2);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(objectAnimator, circularRevealAnimator);
        return animatorSet;
    }

    /**
     * Each call returns a new AnimationListenerBridge bound to the given paintable.
     */
    public static Animator.AnimatorListener createAnimatorListener(Paintable circularRevealEnabledDrawable) {
        return new AnimationListenerBridge(circularRevealEnabledDrawable);
    }
}
