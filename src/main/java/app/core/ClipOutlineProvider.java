package app.core;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Supplies a view's outline from a WrappedDrawable's shape. It lazily creates a BackgroundDrawable
 * for the owner's shape model, sets its bounds to the owner's bounds rounded into a Rect, and lets
 * it fill in the outline.
 */
public class ClipOutlineProvider extends ViewOutlineProvider {

    public final WrappedDrawable owner;
    /**
     * Scratch rect reused on every call, so outline queries do not allocate.
     */
    public final Rect bounds = new Rect();

    public ClipOutlineProvider(WrappedDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Without a shape model the outline is left as it was passed in.
        if (WrappedDrawable.getShapeModel(owner) == null) return;
        // The drawable is created once and stored on the owner; later calls reuse the stored one.
        if (WrappedDrawable.getOutlineDrawable(owner) == null) {
            WrappedDrawable.setOutlineDrawable(owner, new BackgroundDrawable(WrappedDrawable.getShapeModel(owner)));
        }
        WrappedDrawable.getBounds(owner).round(bounds);
        WrappedDrawable.getOutlineDrawable(owner).setBounds(bounds);
        WrappedDrawable.getOutlineDrawable(owner).getOutline(outline);
    }
}
