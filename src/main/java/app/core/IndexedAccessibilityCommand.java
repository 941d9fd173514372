/*
 * Accessibility action that forwards its fixed index to the target's handleAction, ignores the
 * view and arguments, and always reports the action as handled.
 */
package app.core;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public class IndexedAccessibilityCommand implements AccessibilityViewCommand {
    public final InsetsHost target;
    public final int index;

    public IndexedAccessibilityCommand(InsetsHost target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean perform(View view, CommandArguments arguments) {
        target.handleAction(index);
        return true;
    }
}
