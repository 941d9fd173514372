/*
 * A Drawable that paints nothing, reports itself as transparent and ignores alpha and color
 * filters; callers share the single INSTANCE and one shared ConstantState.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A {@link Drawable} that draws nothing.
 */
public final class EmptyDrawable extends Drawable {
    public static final EmptyDrawable INSTANCE = new EmptyDrawable();

    public static final DrawableState CONSTANT_STATE = new DrawableState();

    @Override
    public final int getOpacity() {
        // TRANSPARENT tells the framework there are no visible pixels, matching the empty draw.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        // Doesn't make sense anyway since this isn't drawing anything.
    }

    @Override
    public final void setAlpha(int opacity) {
    }

    @Override
    public final void draw(Canvas canvas) {
    }

    @Override
    public final ConstantState getConstantState() {
        // Every instance hands out the same static state object.
        return CONSTANT_STATE;
    }

    public static EmptyDrawable getInstance() {
        return INSTANCE;
    }
}
