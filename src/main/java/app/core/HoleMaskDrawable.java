/*
 * Draws the wrapped content, then erases a rectangle from it with a DST_OUT paint, leaving a
 * transparent hole. So that the erase clears only this drawable's pixels, draw wraps the work in a
 * layer. When the callback is a View, that view is switched to a hardware layer. Otherwise a
 * canvas layer is saved before drawing and restored after it, with layerId carrying the save count
 * from prepareLayer to restoreLayer.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class HoleMaskDrawable extends BaseDrawable {

    public Paint paint;
    public int layerId;

    public HoleMaskDrawable(RectDrawable rectDrawable) {
        super(rectDrawable, null);
    }

    @Override
    public void draw(Canvas canvas) {
        prepareLayer(canvas);
        super.draw(canvas);
        restoreLayer(canvas);
    }

    @Override
    public void drawContent(Canvas canvas) {
        super.drawContent(canvas);
        // Must come after the content, since DST_OUT clears what is already in the layer inside
        // the rect.
        canvas.drawRect(RectDrawable.getRect(super.drawableState), getPaint());
    }

    private Paint getPaint() {
        // Made on first use and reused; with DST_OUT only the paint's alpha matters, so opaque
        // white erases fully.
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(Color.WHITE);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        return paint;
    }

    private void prepareLayer(Canvas canvas) {
        var callback = getCallback();
        if (isViewCallback(callback)) {
            var view = (View) callback;
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            saveLayer(canvas);
        }
    }

    private void saveLayer(Canvas canvas) {
        // Before Lollipop the overload with ALL_SAVE_FLAG is used; both return the save count that
        // restoreToCount needs.
        layerId = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) ? canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null) :
            canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
    }

    private void restoreLayer(Canvas canvas) {
        // Repeats prepareLayer's test so the layer is restored only when one was saved, which
        // assumes the callback does not change during draw.
        if (!isViewCallback(getCallback())) {
            canvas.restoreToCount(layerId);
        }
    }

    private boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }
}
