/*
 * Animates a TextView's horizontal scale between two scenes. The start and end capture hooks both
 * record the view's scaleX under a string key. createAnimator reads the two values back, using 1
 * for any that is missing, and returns a ValueAnimator from start to end that drives a
 * ScaleAnimationListener for the end view. It returns null, meaning no animation, when either
 * scene lacks the view, when a view is not a TextView, or when the two values are equal.
 */
package app.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.transition.Transition;
import androidx.transition.TransitionValues;

import java.util.Map;

public class ScaleTransition extends Transition {

    public static final String SCALE_KEY;

    static {
        int mask = Counter2.getCount() ^ (0x1b1a7e76 ^ 0x87872fe3);
        int mask2 = RandomState.getSeed() ^ (0x47c72b04 ^ 0x9ff00865);
        SCALE_KEY = CipherReflectionUtil.decode("", (short) (Counter2.getCount() ^ mask),
                (short) (Counter2.getCount() ^ mask2));
    }

    public ScaleTransition() {}

    @Override
    public void captureStartValues(TransitionValues transitionValues) {
        captureScale(transitionValues);
    }

    @Override
    public void captureEndValues(TransitionValues transitionValues) {
        captureScale(transitionValues);
    }

    private void captureScale(TransitionValues transitionValues) {
        // Only TextViews are recorded; other views leave the values map untouched.
        if (!(transitionValues.view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) transitionValues.view;
        // scaleX is stored boxed as a Float, which the float casts in createAnimator rely on.
        transitionValues.values.put(TextCodec.decode("", (short) (KeySource.key() ^ 0x1944)), textView.getScaleX());
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues,
                                   TransitionValues endValues) {
        if (startValues == null || endValues == null) {
            return null;
        }
        if (!(startValues.view instanceof TextView) || !(endValues.view instanceof TextView)) {
            return null;
        }
        final TextView endTextView = (TextView) endValues.view;
        Map<String, Object> startVal = startValues.values;
        Map<String, Object> endVal = endValues.values;
        // This key must equal the one used in captureScale for the stored values to be found; if
        // it does not, both lookups miss and both sizes become 1.
        String scaleKey = StringDecoder.decodeWithKeys("", (short) (KeyProviderB.key() ^ 0xffffefb8),
                (short) (KeyProviderB.key() ^ 0xffffcb63));
        // Example: scaleX of 1.0 at the start and 1.5 at the end gives an animator running from
        // 1.0 to 1.5.
        float startSize = startVal.get(scaleKey) != null ? (float) startVal.get(scaleKey) : 1f;
        float endSize = endVal.get(scaleKey) != null ? (float) endVal.get(scaleKey) : 1f;
        // Equal values, including the case where both are missing, need no animation.
        if (startSize == endSize) {
            return null;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(startSize, endSize);
        animator.addUpdateListener(new ScaleAnimationListener(this,endTextView));
        return animator;
    }
}
