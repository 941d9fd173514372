/*
 * Plays animators together, plus a padding animator that changes nothing and runs as long as the
 * longest of them.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public class AnimationSetUtil {

    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> animations){
        long maxDuration = 0L;
        for(int i = 0, n = animations.size(); i < n; i++){
            Animator animator = animations.get(i);
            // End time is start delay plus duration, so delays 100 and 0 with durations 200 and
            // 250 give 300.
            maxDuration = Math.max(maxDuration, animator.getStartDelay() + animator.getDuration());
        }
        Animator padding = ValueAnimator.ofInt(0, 0);
        padding.setDuration(maxDuration);
        // The padding goes into the caller's list at index 0, so that list must be mutable and is
        // changed by this call.
        animations.add(0, padding);
        animatorSet.playTogether(animations);
    }
}
