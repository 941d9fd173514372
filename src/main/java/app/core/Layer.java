package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Region;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * Draws the compatibility shadow of a shape's outline, piece by piece ({@link TransformedLayer}): gradients that
 * fade from a dark start color to transparent over the elevation, along straight edges and around corners.
 */
public class Layer {
    private static final int COLOR_ALPHA_START = 0x44;
    private static final int COLOR_ALPHA_MIDDLE = 0x14;
    private static final int COLOR_ALPHA_END = 0;

    private static final int[] edgeColors = new int[3];
    private static final float[] edgePositions = new float[] {0f, .5f, 1f};
    private static final int[] cornerColors = new int[4];
    private static final float[] cornerPositions = new float[] {0f, 0f, .5f, 1f};

    private final Paint shadowPaint = new Paint();
    private final Paint edgeShadowPaint;
    private final Paint cornerShadowPaint;
    private final Paint transparentPaint = new Paint();
    private final Path scratch = new Path();
    private int shadowStartColor;
    private int shadowMiddleColor;
    private int shadowEndColor;

    public Layer() {
        int color = Color.BLACK;
        shadowStartColor = ColorUtils.setAlphaComponent(color, COLOR_ALPHA_START);
        shadowMiddleColor = ColorUtils.setAlphaComponent(color, COLOR_ALPHA_MIDDLE);
        shadowEndColor = ColorUtils.setAlphaComponent(color, COLOR_ALPHA_END);
        shadowPaint.setColor(shadowStartColor);
        transparentPaint.setColor(Color.TRANSPARENT);
        cornerShadowPaint = new Paint(Paint.DITHER_FLAG);
        cornerShadowPaint.setStyle(Paint.Style.FILL);
        edgeShadowPaint = new Paint(cornerShadowPaint);
    }

    /** The shadow of a straight edge lying along the top of {@code bounds}, drawn with {@code transform}. */
    public void drawEdgeShadow(Canvas canvas, Matrix transform, RectF bounds, int elevation) {
        bounds.bottom += elevation;
        bounds.offset(0, -elevation);
        edgeColors[0] = shadowEndColor;
        edgeColors[1] = shadowMiddleColor;
        edgeColors[2] = shadowStartColor;
        edgeShadowPaint.setShader(new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom,
                edgeColors, edgePositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, edgeShadowPaint);
        canvas.restore();
    }

    /**
     * The shadow of the arc of the oval {@code bounds} from {@code startAngle} over {@code sweepAngle}: outside the
     * arc for a positive sweep, inside it for a negative one.
     */
    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF bounds, int elevation, float startAngle, float sweepAngle) {
        boolean drawShadowInsideBounds = sweepAngle < 0;
        Path arcBounds = scratch;
        if (drawShadowInsideBounds) {
            cornerColors[0] = 0;
            cornerColors[1] = shadowEndColor;
            cornerColors[2] = shadowMiddleColor;
            cornerColors[3] = shadowStartColor;
        } else {
            arcBounds.rewind();
            arcBounds.moveTo(bounds.centerX(), bounds.centerY());
            arcBounds.arcTo(bounds, startAngle, sweepAngle);
            arcBounds.close();
            bounds.inset(-elevation, -elevation);
            cornerColors[0] = 0;
            cornerColors[1] = shadowStartColor;
            cornerColors[2] = shadowMiddleColor;
            cornerColors[3] = shadowEndColor;
        }
        float radius = bounds.width() / 2f;
        if (radius <= 0) {
            return;
        }
        float startRatio = 1f - (elevation / radius);
        float midRatio = startRatio + ((1f - startRatio) / 2f);
        cornerPositions[1] = startRatio;
        cornerPositions[2] = midRatio;
        cornerShadowPaint.setShader(new RadialGradient(bounds.centerX(), bounds.centerY(), radius,
                cornerColors, cornerPositions, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1, bounds.height() / bounds.width());
        if (!drawShadowInsideBounds) {
            canvas.clipPath(arcBounds, Region.Op.DIFFERENCE);
            canvas.drawPath(arcBounds, transparentPaint);
        }
        canvas.drawArc(bounds, startAngle, sweepAngle, true, cornerShadowPaint);
        canvas.restore();
    }

    /** The shadow inside a concave corner: the arc's shadow, with the wedge between it and the corner filled. */
    public void drawInnerCornerShadow(Canvas canvas, Matrix matrix, RectF bounds, int elevation, float startAngle,
            float sweepAngle, float[] cornerPosition) {
        if (sweepAngle > 0) {
            startAngle += sweepAngle;
            sweepAngle = -sweepAngle;
        }
        drawArcShadow(canvas, matrix, bounds, elevation, startAngle, sweepAngle);
        Path shapeBounds = scratch;
        shapeBounds.rewind();
        shapeBounds.moveTo(cornerPosition[0], cornerPosition[1]);
        shapeBounds.arcTo(bounds, startAngle, sweepAngle);
        shapeBounds.close();
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1, bounds.height() / bounds.width());
        canvas.drawPath(shapeBounds, transparentPaint);
        canvas.drawPath(shapeBounds, shadowPaint);
        canvas.restore();
    }
}
