/*
 * Installs an outline provider built on this helper and switches the view's outline clipping each
 * time the view is invalidated.
 */
package app.core;

import android.view.View;

public class ClipOutlineView extends ClipShapeHelper {
    public ClipOutlineView(View view) {
        super(null);
        installOutlineProvider(view);
    }

    @Override
    public boolean isClippingRequired() {
        return super.clipEnabled;
    }

    @Override
    public void onInvalidate(View view) {
        // Outline clipping is on only when isClippingRequired is false; then only the outline is
        // recomputed, otherwise the whole view is redrawn.
        view.setClipToOutline(!isClippingRequired());
        if (isClippingRequired()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    private void installOutlineProvider(View view) {
        view.setOutlineProvider(new PathOutlineProvider(this));
    }
}
