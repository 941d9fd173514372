/*
 * Mutable holder that groups a view with an alpha value and a transition; its fields are public
 * and the constructor does no checks.
 */
package app.core;

import android.transition.Transition;
import android.view.View;

public final class ViewState {
    public View view;
    public float alpha;
    public Transition transition;

    public ViewState(View view, float f, Transition transition) {
        this.view = view;
        this.alpha = f;
        this.transition = transition;
    }
}
