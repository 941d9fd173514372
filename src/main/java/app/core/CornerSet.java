/*
 * Holds four corner sizers and derives new sets that keep one edge's two corners and put the
 * shared ZERO_CORNER on the other two. Start and end map to left or right according to the view's
 * layout direction. A derived set holds the same RectSizer objects as its source, so changing one
 * of them affects both.
 */
package app.core;

import android.view.View;

/**
 * Represents all four corners of something, like a rectangle.
 *
 * <p>Each corner is represented by a {@code RectSizer}.
 */
public class CornerSet {
  /** Corner size that's always zero. */
  public static final RectSizer ZERO_CORNER = new FixedFloatValue(0.0F);

  public RectSizer topLeft;
  public RectSizer bottomLeft;
  public RectSizer bottomRight;
  public RectSizer topRight;

  /**
   * The parameters run topLeft, topRight, bottomLeft, bottomRight, which differs from the field
   * order, so check argument positions when calling.
   */
  public CornerSet(RectSizer topLeft, RectSizer topRight, RectSizer bottomLeft, RectSizer bottomRight) {
    this.topLeft = topLeft;
    this.bottomLeft = bottomLeft;
    this.bottomRight = bottomRight;
    this.topRight = topRight;
  }

  public static CornerSet selectStart(CornerSet corners, View view) {
    // In right-to-left layouts the start is the right edge.
    return ViewUtils.isLayoutRtl(view) ? rightEdge(corners) : leftEdge(corners);
  }

  public static CornerSet selectEnd(CornerSet corners, View view) {
    return ViewUtils.isLayoutRtl(view) ? leftEdge(corners) : rightEdge(corners);
  }

  public static CornerSet topEdge(CornerSet corners) {
    return new CornerSet(corners.topLeft, corners.topRight, ZERO_CORNER, ZERO_CORNER);
  }

  public static CornerSet bottomEdge(CornerSet corners) {
    return new CornerSet(ZERO_CORNER, ZERO_CORNER, corners.bottomLeft, corners.bottomRight);
  }

  public static CornerSet leftEdge(CornerSet corners) {
    return new CornerSet(corners.topLeft, ZERO_CORNER, corners.bottomLeft, ZERO_CORNER);
  }

  public static CornerSet rightEdge(CornerSet corners) {
    return new CornerSet(ZERO_CORNER, corners.topRight, ZERO_CORNER, corners.bottomRight);
  }
}
