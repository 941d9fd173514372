/*
 * Ties a search panel's state to an animator. At start it shows the content view and marks the
 * host SHOWING. At end it reveals the host if it is not yet revealed, then marks it SHOWN.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class PanelAnimationListener extends AnimatorListenerAdapter {
    public final SearchTransition transition;

    public PanelAnimationListener(SearchTransition searchTransition) {
        this.transition = searchTransition;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        SearchTransition.getContentView(this.transition).setVisibility(View.VISIBLE);
        SearchTransition.getHost(this.transition).setPanelState(PanelState.SHOWING);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The check keeps reveal from being called again when the host is already revealed.
        if (!SearchTransition.getHost(this.transition).isRevealed()) {
            SearchTransition.getHost(this.transition).reveal();
        }
        SearchTransition.getHost(this.transition).setPanelState(PanelState.SHOWN);
    }
}
