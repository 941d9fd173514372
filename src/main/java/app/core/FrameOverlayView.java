/*
 * Custom view that shades the whole area except a rectangular frame and draws short corner
 * brackets around that frame. The frame is recomputed from the aspect ratio, widthRatio and
 * verticalBias on measure, on layout and whenever one of those three setters runs. Paint, border
 * and corner setters only trigger a redraw, and they do so only once the view is laid out. Before
 * the first layout with a nonzero size the frame stays null, and onDraw then draws nothing.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public final class FrameOverlayView extends View {
    /**
     * Null until computeFrame first runs with a positive width and height.
     */
    public ExtraFeature frame;
    /**
     * Used as the length of each corner bracket arm along an edge. The line thickness comes from
     * strokePaint, which is set separately through setStrokeWidth.
     */
    public int borderWidth;
    public int cornerRadius;
    public float aspectWidth;
    public float aspectHeight;
    /**
     * Applied to the width when the frame is width-limited and to the height when it is
     * height-limited.
     */
    public float widthRatio;
    /**
     * 0 places the frame at the top, 1 at the bottom, and 0.5 centers it vertically in the free
     * space.
     */
    public float verticalBias;

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path path;

    public FrameOverlayView(Context context) {
        super(context);
        borderWidth = 0;
        cornerRadius = 0;
        aspectWidth = 1.0f;
        aspectHeight = 1.0f;
        widthRatio = 0.75f;
        verticalBias = 0.5f;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);

        path = new Path();
        // EVEN_ODD makes the inner frame outline and the outer full-view outline form a hole, so
        // the fill paint covers only the area outside the frame.
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        computeFrame(getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        computeFrame(right - left, bottom - top);
    }

    @Override
    public void onDraw(Canvas canvas) {
        ExtraFeature scanArea = frame;
        if (scanArea == null) {
            return;
        }

        int width = getWidth();
        int height = getHeight();
        float left = scanArea.getLeft();
        float top = scanArea.getTop();
        float right = scanArea.getRight();
        float bottom = scanArea.getBottom();
        float stroke = borderWidth;
        float radius = cornerRadius;

        if (radius > 0.0f) {
            // The radius is clamped to at most borderWidth - 1 and at least 0, so the curve ends
            // inside each bracket arm: borderWidth 20 with cornerRadius 40 gives a radius of 19,
            // and borderWidth 0 gives 0.
            radius = Math.min(radius, Math.max(stroke - 1.0f, 0.0f));
            path.reset();
            path.moveTo(left, top + radius);
            path.quadTo(left, top, left + radius, top);
            path.lineTo(right - radius, top);
            path.quadTo(right, top, right, top + radius);
            path.lineTo(right, bottom - radius);
            path.quadTo(right, bottom, right - radius, bottom);
            path.lineTo(left + radius, bottom);
            path.quadTo(left, bottom, left, bottom - radius);
            path.lineTo(left, top + radius);

            // The second contour covers the whole view; together with the rounded frame above and
            // the even-odd rule it shades everything outside the frame.
            path.moveTo(0.0f, 0.0f);
            path.lineTo(width, 0.0f);
            path.lineTo(width, height);
            path.lineTo(0.0f, height);
            path.lineTo(0.0f, 0.0f);
            canvas.drawPath(path, fillPaint);

            // Four separate L-shaped subpaths, one per corner, each running borderWidth along both
            // edges with the rounded corner between them.
            path.reset();
            path.moveTo(left, top + stroke);
            path.lineTo(left, top + radius);
            path.quadTo(left, top, left + radius, top);
            path.lineTo(left + stroke, top);

            path.moveTo(right - stroke, top);
            path.lineTo(right - radius, top);
            path.quadTo(right, top, right, top + radius);
            path.lineTo(right, top + stroke);

            path.moveTo(right, bottom - stroke);
            path.lineTo(right, bottom - radius);
            path.quadTo(right, bottom, right - radius, bottom);
            path.lineTo(right - stroke, bottom);

            path.moveTo(left + stroke, bottom);
            path.lineTo(left + radius, bottom);
            path.quadTo(left, bottom, left, bottom - radius);
            path.lineTo(left, bottom - stroke);

            canvas.drawPath(path, strokePaint);
            return;
        }

        // Square-corner variant of the same two passes: the shaded surround first, then the four
        // corner brackets.
        path.reset();
        path.moveTo(left, top);
        path.lineTo(right, top);
        path.lineTo(right, bottom);
        path.lineTo(left, bottom);
        path.lineTo(left, top);

        path.moveTo(0.0f, 0.0f);
        path.lineTo(width, 0.0f);
        path.lineTo(width, height);
        path.lineTo(0.0f, height);
        path.lineTo(0.0f, 0.0f);
        canvas.drawPath(path, fillPaint);

        path.reset();
        path.moveTo(left, top + stroke);
        path.lineTo(left, top);
        path.lineTo(left + stroke, top);

        path.moveTo(right - stroke, top);
        path.lineTo(right, top);
        path.lineTo(right, top + stroke);

        path.moveTo(right, bottom - stroke);
        path.lineTo(right, bottom);
        path.lineTo(right - stroke, bottom);

        path.moveTo(left + stroke, bottom);
        path.lineTo(left, bottom);
        path.lineTo(left, bottom - stroke);
        canvas.drawPath(path, strokePaint);
    }

    public ExtraFeature getFrame() {
        return frame;
    }

    public void setAspectRatio(float aspectWidth, float aspectHeight) {
        this.aspectWidth = aspectWidth;
        this.aspectHeight = aspectHeight;
        recomputeFrame();
        // The frame is recomputed even before layout, but with a width of 0 computeFrame returns
        // without a change, and the later measure pass sets the frame.
        if (isLaidOut()) {
            invalidate();
        }
    }

    public float getAspectWidth() {
        return aspectWidth;
    }

    public void setAspectWidth(float aspectWidth) {
        this.aspectWidth = aspectWidth;
        recomputeFrame();
        if (isLaidOut()) {
            invalidate();
        }
    }

    public float getAspectHeight() {
        return aspectHeight;
    }

    public void setAspectHeight(float aspectHeight) {
        this.aspectHeight = aspectHeight;
        recomputeFrame();
        if (isLaidOut()) {
            invalidate();
        }
    }

    public int getFillColor() {
        return fillPaint.getColor();
    }

    public void setFillColor(int color) {
        fillPaint.setColor(color);
        if (isLaidOut()) {
            invalidate();
        }
    }

    public int getStrokeColor() {
        return strokePaint.getColor();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        if (isLaidOut()) {
            invalidate();
        }
    }

    public int getStrokeWidth() {
        // The paint's float width is truncated to an int, so 2.7 reads back as 2.
        return (int) strokePaint.getStrokeWidth();
    }

    public void setStrokeWidth(int strokeWidth) {
        strokePaint.setStrokeWidth(strokeWidth);
        if (isLaidOut()) {
            invalidate();
        }
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    /**
     * Changing this does not recompute the frame; it only affects how the brackets and the corner
     * radius are drawn.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        if (isLaidOut()) {
            invalidate();
        }
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        if (isLaidOut()) {
            invalidate();
        }
    }

    public float getWidthRatio() {
        return widthRatio;
    }

    public void setWidthRatio(float widthRatio) {
        this.widthRatio = widthRatio;
        recomputeFrame();
        if (isLaidOut()) {
            invalidate();
        }
    }

    public float getVerticalBias() {
        return verticalBias;
    }

    public void setVerticalBias(float verticalBias) {
        this.verticalBias = verticalBias;
        recomputeFrame();
        if (isLaidOut()) {
            invalidate();
        }
    }

    private void recomputeFrame() {
        computeFrame(getWidth(), getHeight());
    }

    /**
     * A zero or negative size leaves the previous frame in place.
     */
    private void computeFrame(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }

        float containerRatio = width / (float) height;
        float requestedRatio = aspectWidth / aspectHeight;
        int frameWidth;
        int frameHeight;
        // If the container is no wider, relative to its height, than the requested ratio, width
        // limits the frame; otherwise height does. For 1080x1920 with a 1:1 aspect and ratio 0.75:
        // 0.5625 <= 1, so the frame is 810 by 810.
        if (containerRatio <= requestedRatio) {
            frameWidth = Math.round(width * widthRatio);
            frameHeight = Math.round(frameWidth / requestedRatio);
        } else {
            frameHeight = Math.round(height * widthRatio);
            frameWidth = Math.round(frameHeight * requestedRatio);
        }

        // The frame is centered horizontally, and verticalBias spreads the leftover height. In the
        // example above, left is (1080-810)/2 = 135 and top is round(1110*0.5) = 555, giving (135,
        // 555, 945, 1365).
        int left = (width - frameWidth) / 2;
        int top = Math.round((height - frameHeight) * verticalBias);
        frame = new ExtraFeature(left, top, left + frameWidth, top + frameHeight);
    }
}
