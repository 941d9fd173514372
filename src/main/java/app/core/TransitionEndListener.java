/*
 * When a transition ends, restores full opacity on the view held by TransitionState's static
 * reference and clears that reference. It then finishes the activity with no exit animation.
 */
package app.core;

import android.app.Activity;
import android.transition.Transition;
import android.view.View;

public class TransitionEndListener extends BaseTransitionListener {
    public final TransitionState state;
    public final Activity activity;

    public TransitionEndListener(TransitionState state, Activity activity) {
        this.state = state;
        this.activity = activity;
    }

    @Override
    public void onTransitionEnd(Transition transition) {
        // The reference is cleared only while its view is still present; a reference whose view is
        // gone stays in place.
        if (TransitionState.getViewReference() != null) {
            View view = TransitionState.getViewReference().get();
            if (view != null) {
                view.setAlpha(1.0F);
                TransitionState.setViewReference(null);
            }
        }
        // overridePendingTransition has to come right after finish to replace the closing
        // animation.
        activity.finish();
        // disable the exit animation
        activity.overridePendingTransition(0, 0);
    }
}
