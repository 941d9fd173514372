package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.zebra.ams.device.R;

/**
 * The shape of a drawable's outline: a treatment and a size for each corner (top-left, top-right, bottom-right,
 * bottom-left) and a treatment for each edge (top, right, bottom, left). {@link ShapePathBuilder} reads them by
 * the index that it walks the outline in: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left for corners and
 * 0 right, 1 bottom, 2 left, 3 top for edges.
 */
public class BaseConfig {
    /** The corner size of a pill: half the shorter side of the bounds. */
    public static final RectSizer defaultValue = new RelativeSize(0.5f);

    /** Corner treatments: top-left, top-right, bottom-right, bottom-left. */
    public BaseShape firstBlob = new ArcShape2();
    public BaseShape secondBlob = new ArcShape2();
    public BaseShape thirdBlob = new ArcShape2();
    public BaseShape fourthBlob = new ArcShape2();
    /** Edge treatments: top, right, bottom, left. */
    public Renderer firstToken = new Renderer();
    public Renderer secondToken = new Renderer();
    public Renderer thirdToken = new Renderer();
    public Renderer fourthToken = new Renderer();
    /** Corner sizes: top-left, top-right, bottom-right, bottom-left. */
    public RectSizer firstSize = new FixedFloatValue(0f);
    public RectSizer secondSize = new FixedFloatValue(0f);
    public RectSizer thirdSize = new FixedFloatValue(0f);
    public RectSizer fourthSize = new FixedFloatValue(0f);

    public BaseShape cornerShape0() {
        return secondBlob;
    }

    public BaseShape cornerShape1() {
        return thirdBlob;
    }

    public BaseShape cornerShape2() {
        return fourthBlob;
    }

    public BaseShape cornerShape3() {
        return firstBlob;
    }

    public RectSizer edgeSize0() {
        return secondSize;
    }

    public RectSizer edgeSize1() {
        return thirdSize;
    }

    public RectSizer edgeSize2() {
        return fourthSize;
    }

    public RectSizer edgeSize3() {
        return firstSize;
    }

    public Renderer edgeTreatment0() {
        return secondToken;
    }

    public Renderer edgeTreatment1() {
        return thirdToken;
    }

    public Renderer edgeTreatment2() {
        return fourthToken;
    }

    public Renderer edgeTreatment3() {
        return firstToken;
    }

    /** The size of the top-left corner. */
    public RectSizer getCornerSizeProvider() {
        return firstSize;
    }

    public RectSizer getMeasurer() {
        return getCornerSizeProvider();
    }

    public RectSizer getMatrix() {
        return getCornerSizeProvider();
    }

    /**
     * Whether the outline is a plain rounded rectangle within the bounds: straight edges, rounded corners, all of
     * one size.
     */
    public boolean isRoundRect(RectF bounds) {
        boolean hasDefaultEdges = firstToken.getClass().equals(Renderer.class)
                && secondToken.getClass().equals(Renderer.class)
                && thirdToken.getClass().equals(Renderer.class)
                && fourthToken.getClass().equals(Renderer.class);
        float cornerSize = firstSize.measure(bounds);
        boolean cornersHaveSameSize = secondSize.measure(bounds) == cornerSize
                && thirdSize.measure(bounds) == cornerSize
                && fourthSize.measure(bounds) == cornerSize;
        boolean hasRoundedCorners = firstBlob instanceof ArcShape2
                && secondBlob instanceof ArcShape2
                && thirdBlob instanceof ArcShape2
                && fourthBlob instanceof ArcShape2;
        return hasDefaultEdges && cornersHaveSameSize && hasRoundedCorners;
    }

    public boolean clipFor(RectF bounds) {
        return isRoundRect(bounds);
    }

    /**
     * A builder of the shape that a widget's attributes name: its shape appearance style and the overlay on it
     * (attributes {@code shapeAppearance} and {@code shapeAppearanceOverlay}), with the given corner size where the
     * style gives none.
     */
    public static Builder builder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,
                                  RectSizer defaultCornerSize) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
        int shapeAppearanceResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
        int shapeAppearanceOverlayResId = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
        a.recycle();
        return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, defaultCornerSize);
    }

    /** A builder of the shape of a shape appearance style and the overlay on it; corners are square by default. */
    public static Builder create(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        return builder(context, shapeAppearanceResId, shapeAppearanceOverlayResId, new FixedFloatValue(0f));
    }

    public static Builder resolve(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
        return create(context, shapeAppearanceResId, shapeAppearanceOverlayResId);
    }

    /**
     * Reads the corner family (0 rounded, 1 cut) and the corner size (a dimension, or a fraction of the shorter
     * side) of each corner from the style; a corner's own attributes win over those of all corners.
     */
    public static Builder builder(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId,
                                  RectSizer defaultCornerSize) {
        if (shapeAppearanceOverlayResId != 0) {
            context = new ContextThemeWrapper(context, shapeAppearanceResId);
            shapeAppearanceResId = shapeAppearanceOverlayResId;
        }
        TypedArray a = context.obtainStyledAttributes(shapeAppearanceResId, R.styleable.ShapeAppearance);
        try {
            int cornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0);
            RectSizer cornerSize = getCornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
            Builder builder = new Builder();
            builder.setCorner(0, a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily),
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize));
            builder.setCorner(1, a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily),
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize));
            builder.setCorner(2, a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily),
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize));
            builder.setCorner(3, a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily),
                    getCornerSize(a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize));
            return builder;
        } finally {
            a.recycle();
        }
    }

    private static RectSizer getCornerSize(TypedArray a, int index, RectSizer defaultValue) {
        TypedValue value = a.peekValue(index);
        if (value == null) {
            return defaultValue;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedFloatValue(TypedValue.complexToDimensionPixelSize(value.data,
                    a.getResources().getDisplayMetrics()));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            return new RelativeSize(value.getFraction(1.0f, 1.0f));
        }
        return defaultValue;
    }

    /** Collects the treatment and size of each corner (top-left, top-right, bottom-right, bottom-left). */
    public static final class Builder {
        public final BaseShape[] corners = {new ArcShape2(), new ArcShape2(), new ArcShape2(), new ArcShape2()};
        public final RectSizer[] sizes = {new FixedFloatValue(0f), new FixedFloatValue(0f),
                new FixedFloatValue(0f), new FixedFloatValue(0f)};

        /** Sets a corner: family 1 cuts it, any other rounds it. */
        public Builder setCorner(int index, int cornerFamily, RectSizer size) {
            corners[index] = cornerFamily == 1 ? new ArcShape3() : new ArcShape2();
            sizes[index] = size;
            return this;
        }

        public BaseConfig build() {
            BaseConfig shape = new BaseConfig();
            shape.firstBlob = corners[0];
            shape.secondBlob = corners[1];
            shape.thirdBlob = corners[2];
            shape.fourthBlob = corners[3];
            shape.firstSize = sizes[0];
            shape.secondSize = sizes[1];
            shape.thirdSize = sizes[2];
            shape.fourthSize = sizes[3];
            return shape;
        }

        public BaseConfig toShapeModel() {
            return build();
        }
    }
}
