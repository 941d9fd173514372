package app.core;

import android.graphics.RectF;
import android.view.View;

/**
 * Clips a view to its shape, through the view outline where possible.
 */
public class OutlineClipProvider extends ClipShapeHelper {
    public boolean hasOutline = false;

    public static float measureWith(OutlineClipProvider provider, BaseConfig config, RectF bounds) {
        return provider.measure(config, bounds);
    }

    public OutlineClipProvider(View view) {
        super(null);
        attachProvider(view);
    }

    /**
     * Clipping is required when the shape has no usable outline or when it is forced.
     */
    @Override
    public boolean isClippingRequired() {
        return !hasOutline || clipEnabled;
    }

    /**
     * Clips to the outline unless manual clipping is required, then invalidates the view.
     */
    @Override
    public void onInvalidate(View view) {
        updateOutline();
        view.setClipToOutline(!isClippingRequired());
        if (isClippingRequired()) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    /**
     * Recomputes whether the shape can be used as an outline for the current bounds.
     */
    private void updateOutline() {
        if (!bounds.isEmpty() && shapeAppearance != null) {
            hasOutline = (shapeAppearance.clipFor(bounds));
        }
    }

    private float measure(BaseConfig config, RectF bounds) {
        return config.getMeasurer().measure(bounds);
    }

    private void attachProvider(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(this));
    }
}
