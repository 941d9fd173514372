/*
 * Paints a border as a stroked rounded rectangle whose color runs top to bottom through a six-stop
 * gradient, with each stop blended over the current tint color. Width, tint, state and bounds
 * changes mark shaderDirty, and draw rebuilds the LinearGradient only while that flag is set.
 * BaseConfig decides whether the shape is a round rect. If it is not, draw paints nothing,
 * getPadding leaves the padding untouched, and getOutline falls back to a path from
 * ShapePathBuilder. tempBounds, drawRect, boundsF and path are scratch objects reused across
 * calls.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.ColorUtils;

public class BorderDrawable extends Drawable {
    /**
     * The stroke width is this multiple of borderWidth; a borderWidth of 3 gives a 3.9999 px
     * stroke.
     */
    public static final float STROKE_WIDTH_SCALE = 1.3333F;
    public final ConstantStateWrapper constantState = new ConstantStateWrapper(this, null);
    public float borderWidth;
    public ColorStateList borderTint;
    public int borderColor;
    public final Rect tempBounds = new Rect();
    public final RectF drawRect = new RectF();
    public final RectF boundsF = new RectF();
    public int startColor;
    public int endColor;
    public int midColor;
    public boolean shaderDirty = true;
    public final Paint strokePaint;
    public BaseConfig shapeAppearance;
    public final Path path = new Path();
    public final ShapePathBuilder pathProvider = ShapePathBuilder.getInstance();
    public int tailColor;

    public BorderDrawable(BaseConfig shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        this.strokePaint = new Paint(1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Setting the current width again returns early, without marking the shader dirty or
     * redrawing.
     */
    public void setBorderWidth(float width) {
        if (this.borderWidth != width) {
            this.borderWidth = width;
            this.strokePaint.setStrokeWidth(STROKE_WIDTH_SCALE * width);
            this.shaderDirty = true;
            invalidateSelf();
        }
    }

    /**
     * Resolves the tint for the current state, with the previous borderColor as the fallback; a
     * null tint keeps borderColor and only clears borderTint.
     */
    public void setBorderTint(ColorStateList borderTint2) {
        if (borderTint2 != null) {
            this.borderColor = borderTint2.getColorForState(getState(), this.borderColor);
        }
        this.borderTint = borderTint2;
        this.shaderDirty = true;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    /**
     * These colors are read only in buildGradientShader, which draw calls only while shaderDirty
     * is set; this method neither sets that flag nor invalidates.
     */
    public void setGradientColors(int startColor2, int midColor2, int endColor2, int tailColor2) {
        this.startColor = startColor2;
        this.midColor = midColor2;
        this.endColor = endColor2;
        this.tailColor = tailColor2;
    }

    @Override
    public void draw(Canvas canvas) {
        if (this.shaderDirty) {
            this.strokePaint.setShader(buildGradientShader());
            this.shaderDirty = false;
        }
        // Paint strokes are centred on the path, so insetting by half the stroke keeps the border
        // inside the bounds; a 4 px stroke insets each side by 2.
        float f = this.strokePaint.getStrokeWidth() / 2.0F;
        copyBounds(this.tempBounds);
        this.drawRect.set(this.tempBounds);
        // The radius is capped at half the width, so a 40 px wide border with a corner size of 30
        // draws with radius 20.
        float cornerSize = Math.min(this.shapeAppearance.getCornerSizeProvider().getCornerSize(getBoundsF()), this.drawRect.width() / 2.0F);
        if (this.shapeAppearance.isRoundRect(getBoundsF())) {
            this.drawRect.inset(f, f);
            canvas.drawRoundRect(this.drawRect, cornerSize, cornerSize, this.strokePaint);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        if (this.shapeAppearance.isRoundRect(getBoundsF())) {
            outline.setRoundRect(getBounds(), this.shapeAppearance.getCornerSizeProvider().getCornerSize(getBoundsF()));
            return;
        }
        copyBounds(this.tempBounds);
        this.drawRect.set(this.tempBounds);
        this.pathProvider.calculatePath(this.shapeAppearance, 1.0F, this.drawRect, this.path);
        TintHelper.applyOutline(outline, this.path);
    }

    @Override
    public boolean getPadding(Rect padding) {
        // Padding is written only for round-rect shapes, using borderWidth rounded, so 2.6 gives 3
        // on every side; otherwise the given Rect is left untouched, yet true is still returned.
        if (this.shapeAppearance.isRoundRect(getBoundsF())) {
            int round = Math.round(this.borderWidth);
            padding.set(round, round, round, round);
        }
        return true;
    }

    /**
     * Returns the same RectF every time, so a value a caller keeps is overwritten by the next
     * call.
     */
    public RectF getBoundsF() {
        this.boundsF.set(getBounds());
        return this.boundsF;
    }

    public BaseConfig getShapeAppearance() {
        return this.shapeAppearance;
    }

    public void setShapeAppearance(BaseConfig shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.strokePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // -3 and -2 are PixelFormat.TRANSLUCENT and TRANSPARENT, so a zero or negative width
        // reports that nothing is drawn.
        return this.borderWidth > 0.0f ? -3 : -2;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        this.shaderDirty = true;
    }

    @Override
    public boolean isStateful() {
        return (this.borderTint != null && this.borderTint.isStateful()) || super.isStateful();
    }

    /**
     * Returns shaderDirty, which can also be true from an earlier change that has not been drawn
     * yet.
     */
    @Override
    public boolean onStateChange(int[] state) {
        if (this.borderTint != null) {
            int newColor = this.borderTint.getColorForState(state, this.borderColor);
            if (newColor != this.borderColor) {
                this.shaderDirty = true;
                this.borderColor = newColor;
            }
        }
        if (this.shaderDirty) {
            invalidateSelf();
        }
        return this.shaderDirty;
    }

    private Shader buildGradientShader() {
        Rect r = this.tempBounds;
        copyBounds(r);
        // This is the fraction of the height taken by the border; a 4 px border on bounds 100 px
        // tall gives 0.04.
        float borderRatio = this.borderWidth / ((float) r.height());
        // With stops 0, r, 0.5, 0.5, 1 - r and 1, the top border fades from start to mid, then
        // toward a zero-alpha mid that composites to plain borderColor at the centre. The bottom
        // half mirrors this through tail to end. Every color is composited over borderColor first.
        return new LinearGradient(0.0f, (float) r.top, 0.0f, (float) r.bottom, new int[]{ColorUtils.compositeColors(this.startColor, this.borderColor), ColorUtils.compositeColors(this.midColor, this.borderColor), ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.midColor, 0), this.borderColor), ColorUtils.compositeColors(ColorUtils.setAlphaComponent(this.tailColor, 0), this.borderColor), ColorUtils.compositeColors(this.tailColor, this.borderColor), ColorUtils.compositeColors(this.endColor, this.borderColor)}, new float[]{0.0f, borderRatio, 0.5f, 0.5f, 1.0f - borderRatio, 1.0f}, Shader.TileMode.CLAMP);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.constantState;
    }
}
