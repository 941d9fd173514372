package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

/** Drawable of a determinate progress indicator: the track and one arc up to the drawable's level. */
public final class DeterminateDrawable<S extends IndicatorSpec> extends FadingDrawable {

    public static final float MAX_LEVEL = 10000f;

    public final CanvasDrawer<S> drawer;
    public float indicatorFraction;

    public DeterminateDrawable(Context context, IndicatorSpec spec, CanvasDrawer<S> drawer) {
        super(context, spec);
        this.drawer = drawer;
        drawer.setListener(this);
    }

    public static DeterminateDrawable<SizedView> createCircular(Context context, SizedView spec) {
        return new DeterminateDrawable<>(context, spec, new RoundRectShapeDelegate(spec));
    }

    @Override
    public boolean onLevelChange(int level) {
        indicatorFraction = level / MAX_LEVEL;
        invalidateSelf();
        return true;
    }

    @Override
    public int getIntrinsicWidth() {
        return drawer.getItemCount();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawer.getItemSize();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect clip = new Rect();
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clip)) {
            return;
        }
        canvas.save();
        drawer.draw(canvas, getBounds(), getCurrentAlpha());
        drawer.drawBackground(canvas, paint);
        int color = spec.indicatorColors[0];
        int alpha = Math.round(Color.alpha(color) * (getAlpha() / 255f));
        drawer.drawDecoration(canvas, paint, 0f, indicatorFraction, (color & 0x00ffffff) | (alpha << 24));
        canvas.restore();
    }
}
