package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.BitSet;

/**
 * A drawable that fills and strokes the outline of a {@link BaseConfig} shape within its bounds. Its state
 * ({@link ConstantStateData}) holds the shape, the fill and stroke colors, the stroke width, the alpha and the
 * elevation; while the path is built, the shadow piece of each corner and edge is kept ({@link MatrixCollector}).
 */
public class BackgroundDrawable extends Drawable {
    public ConstantStateData stateData;
    public final TransformedLayer[] cornerTransforms = new TransformedLayer[4];
    public final TransformedLayer[] edgeTransforms = new TransformedLayer[4];
    /** Which corners (0-3) and edges (4-7) have curved paths. */
    public final BitSet curvedFlags = new BitSet(8);
    public final Path path = new Path();
    public final RectF rectF = new RectF();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final MatrixCollector pathListener = new MatrixCollector(this);
    public float interpolation = 1f;
    public boolean pathDirty = true;
    public boolean mutated;
    /** Lays the theme's elevation overlay over the fill color, when set. */
    public ElevationOverlayProvider overlayProvider;
    /** The sum of the elevations of the view's parents, added to the drawable's own for the overlay. */
    public float parentAbsoluteElevation;

    public BackgroundDrawable() {
        this(new BaseConfig());
    }

    public BackgroundDrawable(BaseConfig shapeAppearance) {
        this(new ConstantStateData(shapeAppearance, null));
    }

    public BackgroundDrawable(ConstantStateData state) {
        this.stateData = state;
        strokePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        updateColorsForState(getState());
    }

    public static BackgroundDrawable create(Context context) {
        return new BackgroundDrawable();
    }

    public static void setMutated(BackgroundDrawable drawable, boolean mutated) {
        drawable.mutated = mutated;
    }

    public static BitSet getCurvedFlags(BackgroundDrawable drawable) {
        return drawable.curvedFlags;
    }

    public static TransformedLayer[] getCornerTransforms(BackgroundDrawable drawable) {
        return drawable.cornerTransforms;
    }

    public static TransformedLayer[] getEdgeTransforms(BackgroundDrawable drawable) {
        return drawable.edgeTransforms;
    }

    // shape

    public BaseConfig getShapeAppearanceModel() {
        return stateData.shapeAppearance;
    }

    public void setShapeAppearanceModel(BaseConfig shapeAppearance) {
        stateData.shapeAppearance = shapeAppearance;
        invalidatePath();
    }

    public void setShapeModel(BaseConfig shapeAppearance) {
        setShapeAppearanceModel(shapeAppearance);
    }

    /** Gives all four corners the same size in pixels, keeping their treatments. */
    public void setCornerSize(float cornerSize) {
        BaseConfig current = stateData.shapeAppearance;
        BaseConfig shape = new BaseConfig();
        shape.firstBlob = current.firstBlob;
        shape.secondBlob = current.secondBlob;
        shape.thirdBlob = current.thirdBlob;
        shape.fourthBlob = current.fourthBlob;
        shape.firstToken = current.firstToken;
        shape.secondToken = current.secondToken;
        shape.thirdToken = current.thirdToken;
        shape.fourthToken = current.fourthToken;
        RectSizer size = new FixedFloatValue(cornerSize);
        shape.firstSize = size;
        shape.secondSize = size;
        shape.thirdSize = size;
        shape.fourthSize = size;
        setShapeAppearanceModel(shape);
    }

    /** How far the corner treatments are applied, from 0 (square) to 1 (full). */
    public void setProgress(float interpolation) {
        if (this.interpolation != interpolation) {
            this.interpolation = interpolation;
            invalidatePath();
        }
    }

    // colors

    public void setFillColor(ColorStateList fillColor) {
        if (stateData.fillColor != fillColor) {
            stateData.fillColor = fillColor;
            onStateChange(getState());
        }
    }

    public void setFillColorList(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    public ColorStateList getFillColorList() {
        return stateData.fillColor;
    }

    public void setStroke(float strokeWidth, ColorStateList strokeColor) {
        stateData.strokeWidth = Math.round(strokeWidth);
        stateData.strokeColor = strokeColor;
        onStateChange(getState());
    }

    public void setElevation(float elevation) {
        if (stateData.elevation != elevation) {
            stateData.elevation = elevation;
            invalidateSelf();
        }
    }

    public float getElevation() {
        return stateData.elevation;
    }

    /** The elevation, under the name that the shape helpers use. */
    public void setAlpha(float elevation) {
        setElevation(elevation);
    }

    /** Whether the theme's elevation overlay applies, so that the parents' elevation counts. */
    public boolean needsRefresh() {
        return overlayProvider != null && overlayProvider.isThemeElevationOverlayEnabled();
    }

    /** Sets the parents' elevation, which tints the fill through the elevation overlay. */
    public void setTargetColor(float parentAbsoluteElevation) {
        if (this.parentAbsoluteElevation != parentAbsoluteElevation) {
            this.parentAbsoluteElevation = parentAbsoluteElevation;
            onStateChange(getState());
        }
    }

    private boolean updateColorsForState(int[] state) {
        boolean changed = false;
        if (stateData.fillColor != null) {
            int previous = fillPaint.getColor();
            int color = stateData.fillColor.getColorForState(state, previous);
            if (overlayProvider != null) {
                color = overlayProvider.compositeOverlayIfNeeded(color, parentAbsoluteElevation + stateData.elevation);
            }
            if (previous != color) {
                fillPaint.setColor(color);
                changed = true;
            }
        }
        if (stateData.strokeColor != null) {
            int previous = strokePaint.getColor();
            int color = stateData.strokeColor.getColorForState(state, previous);
            if (previous != color) {
                strokePaint.setColor(color);
                changed = true;
            }
        }
        return changed;
    }

    // drawing

    public void invalidatePath() {
        pathDirty = true;
        invalidateSelf();
    }

    private RectF getBoundsAsRectF() {
        rectF.set(getBounds());
        return rectF;
    }

    @Override
    public void draw(Canvas canvas) {
        if (pathDirty) {
            path.rewind();
            ShapePathBuilder.getInstance().calculatePathWithCallback(stateData.shapeAppearance, interpolation,
                    getBoundsAsRectF(), pathListener, path);
            pathDirty = false;
        }
        drawShape(canvas);
    }

    /** Draws the shape; subclasses may clip around it. */
    public void drawShape(Canvas canvas) {
        drawContent(canvas);
    }

    /** Fills and strokes the path. */
    public void drawContent(Canvas canvas) {
        int fillAlpha = fillPaint.getAlpha();
        int strokeAlpha = strokePaint.getAlpha();
        fillPaint.setAlpha(modulateAlpha(fillAlpha, stateData.alpha));
        strokePaint.setAlpha(modulateAlpha(strokeAlpha, stateData.alpha));
        fillPaint.setColorFilter(stateData.colorFilter);
        strokePaint.setColorFilter(stateData.colorFilter);
        if (stateData.paintStyle != Paint.Style.STROKE && stateData.fillColor != null) {
            canvas.drawPath(path, fillPaint);
        }
        if (stateData.paintStyle != Paint.Style.FILL && stateData.strokeWidth > 0
                && stateData.strokeColor != null && strokePaint.getColor() != Color.TRANSPARENT) {
            strokePaint.setStrokeWidth(stateData.strokeWidth);
            canvas.drawPath(path, strokePaint);
        }
        fillPaint.setAlpha(fillAlpha);
        strokePaint.setAlpha(strokeAlpha);
    }

    private static int modulateAlpha(int paintAlpha, int alpha) {
        int scale = alpha + (alpha >>> 7);
        return (paintAlpha * scale) >>> 8;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        pathDirty = true;
        super.onBoundsChange(bounds);
    }

    @Override
    public void getOutline(Outline outline) {
        RectF bounds = getBoundsAsRectF();
        if (stateData.shapeAppearance.isRoundRect(bounds)) {
            outline.setRoundRect(getBounds(), stateData.shapeAppearance.getCornerSizeProvider().getCornerSize(bounds) * interpolation);
            return;
        }
        if (pathDirty) {
            path.rewind();
            ShapePathBuilder.getInstance().calculatePathWithCallback(stateData.shapeAppearance, interpolation,
                    bounds, pathListener, path);
            pathDirty = false;
        }
        TintHelper.applyOutline(outline, path);
    }

    @Override
    public void setAlpha(int alpha) {
        if (stateData.alpha != alpha) {
            stateData.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        stateData.colorFilter = colorFilter;
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isStateful() {
        return super.isStateful()
                || (stateData.fillColor != null && stateData.fillColor.isStateful())
                || (stateData.strokeColor != null && stateData.strokeColor.isStateful());
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean changed = updateColorsForState(state);
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public ConstantState getConstantState() {
        return stateData;
    }

    @Override
    public Drawable mutate() {
        stateData = new ConstantStateData(stateData);
        return this;
    }
}
