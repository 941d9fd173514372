/*
 * Show transition for an ExtendedFloatingActionButton. When the animation starts, the button
 * becomes visible and its extended state is set to 2. end sets the state back to 0, and isRunning
 * reads that state. cancel puts the button straight into its final look: visible, fully opaque and
 * at normal scale on both axes.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

public class ViewShowState extends AnimatorTransition {
    public final ExtendedFloatingActionButton view3;

    public ViewShowState(ExtendedFloatingActionButton extendedFloatingActionButton, AnimationCallback animationCallback) {
        super(extendedFloatingActionButton, animationCallback);
        this.view3 = extendedFloatingActionButton;
    }

    @Override
    public void cancel() {
        this.view3.setVisibility(View.VISIBLE);
        this.view3.setAlpha(1.0f);
        this.view3.setScaleY(1.0f);
        this.view3.setScaleX(1.0f);
    }

    @Override
    public void setCallback(EventListener6 eventListener6) {
        // A null listener is ignored, so the callback is optional.
        if (eventListener6 != null) {
            eventListener6.onCallbackF(this.view3);
        }
    }

    @Override
    public int getState() {
        return ResourceIds18.SHOW_STATE;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        this.view3.setVisibility(View.VISIBLE);
        // State 2 is set only after visibility, so the button is already visible while the state
        // is 2.
        ExtendedFloatingActionButton.setExtendedState(this.view3, 2);
    }

    @Override
    public void end() {
        super.end();
        // The state returns to 0 after the base class finishes ending the transition.
        ExtendedFloatingActionButton.setExtendedState(this.view3, 0);
    }

    @Override
    public boolean isRunning() {
        return ExtendedFloatingActionButton.isExtendedState(this.view3);
    }
}
