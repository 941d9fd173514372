/*
 * Draws a circular progress indicator. drawContent sets the canvas transform and stores the
 * direction, stroke width, cap radius and radius that drawDecoration and drawBackground then read,
 * so those two use the values from the latest drawContent call. Both reported sizes are
 * minimumWidth plus twice minimumHeight, a square that the canvas is scaled to fill.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public final class ProgressArcDrawable extends CanvasDrawer<StyledWidget> {
    public int direction = 1;
    public float radius;
    public float capRadius;
    public float strokeWidth;
    public final StyledWidget spec;

    public ProgressArcDrawable(StyledWidget spec) {
        super(spec);
        this.spec = spec;
    }

    @Override
    public int getItemCount() {
        return computeSize();
    }

    @Override
    public int getItemSize() {
        return computeSize();
    }

    @Override
    public void drawContent(Canvas canvas, Rect bounds, float progress) {
        // Maps the bounds onto a square of side computeSize; for example width 40 and height 4
        // give 48, so bounds 96 wide give scaleX 2.
        float scaleX = (float) bounds.width() / getItemCount();
        float scaleY = (float) bounds.height() / getItemSize();
        // The inset is the square's center, half of minimumWidth plus minimumHeight; for the sizes
        // above, 20 + 4 = 24.
        float inset = spec.minimumWidth / 2.0f + spec.minimumHeight;

        canvas.translate(bounds.left + inset * scaleX, bounds.top + inset * scaleY);
        canvas.scale(scaleX, scaleY);
        // Rotating by -90 degrees moves angle 0 to the top, so arcs start at twelve o'clock.
        canvas.rotate(-90.0f);
        canvas.clipRect(-inset, -inset, inset, inset);

        // Mode 0 draws clockwise and any other mode counter-clockwise, through the sign on every
        // angle.
        direction = spec.mode == 0 ? 1 : -1;
        strokeWidth = spec.indicatorSize * progress;
        capRadius = spec.trackThickness * progress;

        // The base radius keeps the stroke inside minimumWidth, e.g. 40 and 4 give 18; show or
        // hide animations push it out or in by up to half the indicator size, a change that falls
        // to zero as progress reaches 1.
        radius = (spec.minimumWidth - spec.indicatorSize) / 2.0f;
        if ((listener.isShowRunning() && spec.indeterminateFlag == 2)
                || (listener.isHideRunning() && spec.trackFlag == 1)) {
            radius += (spec.indicatorSize / 2.0f) * (1.0f - progress);
        } else if ((listener.isShowRunning() && spec.indeterminateFlag == 1)
                || (listener.isHideRunning() && spec.trackFlag == 2)) {
            radius -= (spec.indicatorSize / 2.0f) * (1.0f - progress);
        }
    }

    @Override
    public void drawDecoration(Canvas canvas, Paint paint, float start, float end, int color) {
        // Equal start and end mean nothing to draw, so a zero-length arc is never turned into a
        // full circle.
        if (start == end) {
            return;
        }

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        float startAngle = start * 360.0f * direction;
        // Start and end are fractions of a turn; when end is below start the arc wraps through
        // zero, e.g. 0.9 to 0.1 gives 0.2 turns, 72 degrees.
        float sweepAngle = (end >= start ? end - start : 1.0f + end - start) * 360.0f * direction;
        RectF oval = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);

        // Rounded caps are added only when capRadius is positive and the arc is not a full circle,
        // one at each end.
        if (capRadius > 0 && Math.abs(sweepAngle) < 360.0f) {
            paint.setStyle(Paint.Style.FILL);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle);
            drawCap(canvas, paint, strokeWidth, capRadius, startAngle + sweepAngle);
        }
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint) {
        // The full ring uses the spec color scaled by the listener's alpha and the same stroke
        // width as the arcs.
        int color = ThemeColors.withAlphaScale(spec.indicatorColor, listener.getAlpha());

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);

        RectF oval = new RectF(-radius, -radius, radius, radius);
        canvas.drawArc(oval, 0.0f, 360.0f, false, paint);
    }

    private int computeSize() {
        return spec.minimumWidth + spec.minimumHeight * 2;
    }

    /**
     * Draws a rounded bar across the ring at the given angle; save and restore keep that rotation
     * from affecting later drawing.
     */
    private void drawCap(Canvas canvas, Paint paint, float widthHalf, float heightHalf, float angle) {
        canvas.save();
        canvas.rotate(angle);

        RectF cap = new RectF(radius - widthHalf / 2.0f, heightHalf, radius + widthHalf / 2.0f, -heightHalf);
        canvas.drawRoundRect(cap, heightHalf, heightHalf, paint);

        canvas.restore();
    }
}
