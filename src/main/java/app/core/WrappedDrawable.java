package app.core;

import android.graphics.RectF;

/**
 * The shape, bounds and outline drawable of a shaped view, which {@link ClipOutlineProvider} reads to give the
 * view its outline.
 */
public class WrappedDrawable {
    public BaseConfig shapeModel;
    public BackgroundDrawable outlineDrawable;
    public final RectF bounds = new RectF();

    public static BaseConfig getShapeModel(WrappedDrawable owner) {
        return owner.shapeModel;
    }

    public static BackgroundDrawable getOutlineDrawable(WrappedDrawable owner) {
        return owner.outlineDrawable;
    }

    public static void setOutlineDrawable(WrappedDrawable owner, BackgroundDrawable drawable) {
        owner.outlineDrawable = drawable;
    }

    public static RectF getBounds(WrappedDrawable owner) {
        return owner.bounds;
    }
}
