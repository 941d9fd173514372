/*
 * Accessibility action that dismisses a view when the behavior allows it: it moves the view by its
 * full width, sets its alpha to zero and notifies any listener.
 */
package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public class SlideOutCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior behavior;

    public SlideOutCommand(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        int width;
        if (!this.behavior.canDismiss(view)) {
            return false;
        }
        boolean z = true;
        boolean z2 = ViewCompat.getLayoutDirection(view) == 1;
        // The view moves left only for swipeDirection 0 in a right-to-left layout or 1 in a
        // left-to-right one, and right otherwise; for example, width 300 with direction 1 in
        // left-to-right gives an offset of -300.
        if ((this.behavior.swipeDirection != 0 || !z2) && (this.behavior.swipeDirection != 1 || z2)) {
            z = false;
        }
        int width2 = view.getWidth();
        if (z) {
            width = -width2;
        } else {
            width = width2;
        }
        ViewCompat.offsetLeftAndRight(view, width);
        view.setAlpha(0.0f);
        if (this.behavior.listener != null) {
            this.behavior.listener.onDismissed(view);
        }
        return true;
    }
}
