/*
 * Before each draw pass, asks the owner to update its toggle, then returns true so the draw goes
 * ahead.
 */
package app.core;

import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ToggleOwner owner;

    public PreDrawListener(ToggleOwner owner) {
        this.owner = owner;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        this.owner.updateToggle();
        return true;
    }
}
