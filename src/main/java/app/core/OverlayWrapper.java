/*
 * Adapts a ViewGroup's overlay to the ViewContainer interface. Each add or remove of a drawable or
 * view is forwarded to the overlay, which Android draws above the group's own content.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class OverlayWrapper implements ViewContainer {
    public final ViewGroupOverlay overlay;

    public OverlayWrapper(ViewGroup viewGroup) {
        // Fetched once, so every later call works on this same overlay object.
        this.overlay = viewGroup.getOverlay();
    }

    @Override 
    public void add(Drawable drawable) {
        this.overlay.add(drawable);
    }

    @Override 
    public void remove(Drawable drawable) {
        this.overlay.remove(drawable);
    }

    @Override 
    public void add(View view) {
        this.overlay.add(view);
    }

    @Override 
    public void remove(View view) {
        this.overlay.remove(view);
    }
}
