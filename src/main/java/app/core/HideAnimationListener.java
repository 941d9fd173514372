/*
 * Maps a hide animation onto the host's panel states. At start the state becomes HIDING. At end
 * the content view is set to GONE, the host is detached unless it reports retained, and the state
 * becomes HIDDEN.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimationListener extends AnimatorListenerAdapter {

  public final SearchTransition host;

  public HideAnimationListener(SearchTransition host) {
    this.host = host;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    SearchTransition.getHost(host).setPanelState(PanelState.HIDING);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    SearchTransition.getContentView(host).setVisibility(View.GONE);
    // The detach check comes before HIDDEN is set, so a non-retained host is already detached when
    // its state changes.
    if (!SearchTransition.getHost(host).isRetained()) {
      SearchTransition.getHost(host).detach();
    }
    SearchTransition.getHost(host).setPanelState(PanelState.HIDDEN);
  }

}
