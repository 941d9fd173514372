package app.core;

import android.graphics.RectF;

/**
 * The shape of a drawable's outline: a treatment and a size for each corner (top-left, top-right, bottom-right,
 * bottom-left) and a treatment for each edge (top, right, bottom, left). {@link ShapePathBuilder} reads them by
 * the index that it walks the outline in: 0 top-right, 1 bottom-right, 2 bottom-left, 3 top-left for corners and
 * 0 right, 1 bottom, 2 left, 3 top for edges.
 */
public class BaseConfig {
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
}
