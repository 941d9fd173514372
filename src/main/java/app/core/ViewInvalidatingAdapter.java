/*
 * Clip helper built with a null argument that always reports clipping as required and invalidates
 * the view only when a shape appearance is set and the bounds are non-empty.
 */
package app.core;

import android.view.View;

public class ViewInvalidatingAdapter extends ClipShapeHelper {

    public ViewInvalidatingAdapter() {
        super(null);
    }

    @Override
    public boolean isClippingRequired() {
        return true;
    }

    @Override
    public void onInvalidate(View forView) {
        if (this.shapeAppearance == null || this.bounds.isEmpty() || !this.isClippingRequired()) {
            return;
        }
        forView.invalidate();
    }

}
