/*
 * Transition listener that calls TransitionState.beginTransition with the stored window when a
 * transition starts, and TransitionState.endTransition with it when the transition ends.
 */
package app.core;

import android.transition.Transition;
import android.view.Window;

public class WindowTransitionListener extends BaseTransitionListener {
   public final TransitionState state;
   public final Window window;

   public WindowTransitionListener(TransitionState state, Window window) {
      this.state = state;
      this.window = window;
   }

   @Override
   public void onTransitionStart(Transition transition) {
      TransitionState.beginTransition(this.window);
   }

   @Override
   public void onTransitionEnd(Transition transition) {
      TransitionState.endTransition(this.window);
   }
}
