/*
 * Moves the search panel's host through its hide states as an animation runs. The host goes to
 * HIDING at the start. At the end the content view becomes GONE, and the host is cleared unless
 * persistent.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideAnimatorListener extends AnimatorListenerAdapter {
	public final SearchTransition owner;

	public HideAnimatorListener(SearchTransition owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		SearchTransition.getHost(owner).setState(PanelState.HIDING);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		SearchTransition.getContentView(owner).setVisibility(View.GONE);
		if (!SearchTransition.getHost(owner).isPersistent())
			SearchTransition.getHost(owner).clear();
		// HIDDEN is set only after the view is gone and any clearing is done.
		SearchTransition.getHost(owner).setState(PanelState.HIDDEN);
	}
}
