/*
 * Draws a horizontal rounded-bar indicator using sizes, colour and flags from a SizedView state.
 * drawContent must run first each frame: it moves the origin to the bar's centre, applies the
 * flips and the show/hide slide, clips, and stores width, height and corner radius scaled by f.
 * drawBackground then fills the whole track and keeps its path, and drawDecoration relies on that
 * path to clip each filled segment, so drawBackground must also come before drawDecoration.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public final class RoundRectShapeDelegate extends CanvasDrawer<SizedView> {
    public float height;
    public Path path;
    public float radius;
    /**
     * Default width, used until drawContent copies the width from the bounds.
     */
    public float width = 300.0f;

    @Override
    public int getItemCount() {
        return -1;
    }

    public RoundRectShapeDelegate(SizedView shapeState) {
        super(shapeState);
    }

    @Override
    public int getItemSize() {
        return ((SizedView) this.state).indicatorSize;
    }

    @Override
    public void drawContent(Canvas canvas, Rect bounds, float f) {
        this.width = bounds.width();
        float height = ((SizedView) this.state).indicatorSize;
        // Centres the bar horizontally, then pushes it down by half of any bounds height beyond
        // indicatorSize so it sits at the bottom. For example, bounds height 20 and indicatorSize
        // 4 put the centre at top + 10 + 8, so the bar spans top+16 to top+20.
        canvas.translate(bounds.left + (bounds.width() / 2.0f), bounds.top + (bounds.height() / 2.0f) + Math.max(0.0f, (bounds.height() - ((SizedView) this.state).indicatorSize) / 2.0f));
        if (((SizedView) this.state).useRatio) {
            canvas.scale(-1.0f, 1.0f);
        }
        if ((this.listener.isShowRunning() && ((SizedView) this.state).indeterminateFlag == 1) || (this.listener.isHideRunning() && ((SizedView) this.state).trackFlag == 2)) {
            canvas.scale(1.0f, -1.0f);
        }
        if (this.listener.isShowRunning() || this.listener.isHideRunning()) {
            // While showing or hiding, the bar shifts by indicatorSize*(f-1)/2 in the possibly
            // flipped canvas: half the size at f=0 and nothing at f=1.
            canvas.translate(0.0f, (((SizedView) this.state).indicatorSize * (f - 1.0f)) / 2.0f);
        }
        float f2 = this.width;
        // The clip uses the full indicatorSize height, while the height stored below is scaled by
        // f.
        canvas.clipRect((-f2) / 2.0f, (-height) / 2.0f, f2 / 2.0f, height / 2.0f);
        this.height = ((SizedView) this.state).indicatorSize * f;
        this.radius = ((SizedView) this.state).trackThickness * f;
    }

    @Override
    public void drawDecoration(Canvas canvas, Paint paint, float f, float f2, int i) {
        if (f == f2) {
            return;
        }
        float f3 = this.width;
        float f4 = (-f3) / 2.0f;
        // The segment runs from fraction f to fraction f2 of the width, measured from the left
        // edge, and its left end is pulled back by two radii. With width 300, f 0.5 and radius 2,
        // it starts at -4.
        float f5 = (f * f3) + f4 - (this.radius * 2.0f);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(i);
        canvas.save();
        canvas.clipPath(this.path);
        RectF rectF = new RectF(f5, (-this.height) / 2.0f, f4 + (this.width * f2), this.height / 2.0f);
        float f6 = this.radius;
        canvas.drawRoundRect(rectF, f6, f6, paint);
        canvas.restore();
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint) {
        int iWithAlphaScale = ThemeColors.withAlphaScale(((SizedView) this.state).indicatorColor, this.listener.getAlpha());
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(iWithAlphaScale);
        // A fresh path is built on every call; drawDecoration clips to the path from the latest
        // drawBackground.
        this.path = new Path();
        RectF rectF = new RectF((-this.width) / 2.0f, (-this.height) / 2.0f, this.width / 2.0f, this.height / 2.0f);
        Path path = this.path;
        float f = this.radius;
        path.addRoundRect(rectF, f, f, Path.Direction.CCW);
        canvas.drawPath(this.path, paint);
    }
}
