/*
 * Builds a KeylineLayout for one RecyclerView child. Item size bounds come from dimension
 * resources plus the child's measured width and horizontal margins. Candidate span counts run from
 * most to fewest through computeBestLayout, which picks the ScrollPhysics with the lowest error.
 * That candidate's sizes and counts are then laid out as ranges between two edge items, each
 * centred half its size beyond the visible space.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.RecyclerView;

public final class GridLayoutHelper extends BaseLayoutHelper {
  public static final float outerMargin = 0.10F;

  /**
   * With one entry, maxValue gives a fixed span count of 1.
   */
  public static final int[] spansOne = {1};

  /**
   * There are two spacing counts to try; maxValue gives 1.
   */
  public static final int[] maxSpacing = {1, 0};

  public static final int[] minSpacing = {0};

  /** When set, minSpacing is used instead of maxSpacing. */
  public final boolean reverseLayout;

  /**
   * The default constructor uses maxSpacing.
   */
  public GridLayoutHelper() {
    this(false);
  }

  public GridLayoutHelper(boolean reverseLayout) {
    this.reverseLayout = reverseLayout;
  }

  private float getEdgeSize(Context context) {
    return context.getResources().getDimension(ResourceIds5.edge_size);
  }

  private float getMinItemSize(Context context) {
    return context.getResources().getDimension(ResourceIds5.min_item_size);
  }

  private float getMaxItemSize(Context context) {
    return context.getResources().getDimension(ResourceIds5.max_item_size);
  }

  @Override
  public KeylineLayout buildLayout(LayoutParamsHolder params, View child) {
    // Layout space corresponds to main-axis visible scrolling range.
    float layoutSpace = params.getAvailableSpace();

    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
    // Left and right margins are summed and added to every size below, so all sizes include the
    // margins.
    float childMargin = (layoutParams.leftMargin + layoutParams.rightMargin);
    float minItemSize = getMinItemSize(child.getContext()) + childMargin;
    float maxItemSize = getMaxItemSize(child.getContext()) + childMargin;

    float childWidth = child.getMeasuredWidth();

    // The child's width plus margins, capped at the layout space. For example, width 300, margins
    // 20 and space 1000 give 320.
    float itemSizeMin = Math.min(childWidth + childMargin, layoutSpace);
    // A third of the width plus margins, clamped between the min and max resource sizes plus
    // margins. A width of 300 gives 120, unless the bounds move it.
    float itemSize =
        MathUtils.clamp(
            childWidth / 3 + childMargin,
            getMinItemSize(child.getContext()) + childMargin,
            getMaxItemSize(child.getContext()) + childMargin);
    // With the example's 120 and 320, this gives 220.
    float itemSizeMax = (itemSize + itemSizeMin) / 2;

    int[] spansList = spansOne;
    int fixedSpanCount = maxValue(spansList);
    int[] spacingList = reverseLayout ? minSpacing : maxSpacing;
    int fixedSpacingCount = maxValue(spacingList);
    // The space left after one spacing item and one max-size span, divided by itemSizeMin,
    // floored, and at least 1. For example, (1000 - 220 - 220) / 320 = 1.75, which gives 1.
    int minSpans =
        (int) Math.max(
            1,
            Math.floor(
                (layoutSpace - fixedSpacingCount * itemSizeMax - fixedSpanCount * maxItemSize)
                    / itemSizeMin));
    // ceil(1000 / 320) = 4, so the example's gridSizes is [4, 3, 2, 1], largest count first. The
    // available space must be positive; with zero, maxSpans is 0, the array is empty and
    // computeBestLayout returns null.
    int maxSpans = (int) Math.ceil(layoutSpace / itemSizeMin);
    int[] gridSizes = new int[maxSpans - minSpans + 1];
    for (int i = 0; i < gridSizes.length; i++) {
      gridSizes[i] = maxSpans - i;
    }
    // Arguments map by position: itemSizeMax goes to fixedSize and itemSizeMin goes to
    // spacingSize.
    ScrollPhysics layoutInfo =
        computeBestLayout(
            layoutSpace,
            itemSize,
            minItemSize,
            maxItemSize,
            spansList,
            itemSizeMax,
            spacingList,
            itemSizeMin,
            gridSizes);

    // Returns a KeylineLayout based on the best LayoutInfo.
    float containerSize = getEdgeSize(child.getContext()) + childMargin;
    float containerHalfSize = containerSize / 2;

    float startOffset = 0 - containerHalfSize;
    // Each following position is the previous one plus half the earlier size and half the next
    // size, so the items pack edge to edge after the leading edge item.
    float startLeftLabelEdge = layoutInfo.position / 2 + 0;
    float startRightLabelEdge = Math.max(0, layoutInfo.tension - 1) * layoutInfo.position + startLeftLabelEdge;
    float startLabelCenter = layoutInfo.position / 2 + startRightLabelEdge;

    // When there is a current-size item, startRightLabelEdge is moved to that item's centre, just
    // after the run of position-size items.
    if (layoutInfo.count > 0) {
      startRightLabelEdge = layoutInfo.current / 2 + startLabelCenter;
    }
    float endLeftLabelEdge =
        layoutInfo.count > 0 ? layoutInfo.current / 2 + startRightLabelEdge : startLabelCenter;
    float endLabelCenter =
        layoutInfo.weight > 0 ? endLeftLabelEdge + layoutInfo.base / 2 : startRightLabelEdge;
    float endOffset = params.getAvailableSpace() + containerHalfSize;

    float height = BaseLayoutHelper.computeMask(containerSize, layoutInfo.position, childMargin);
    float mask = BaseLayoutHelper.computeMask(layoutInfo.base, layoutInfo.position, childMargin);
    float focal = BaseLayoutHelper.computeMask(layoutInfo.current, layoutInfo.position, childMargin);

    // Create the full layout
    RangeListBuilder builder =
        new RangeListBuilder(layoutInfo.position)
            .addRange(startOffset, height, containerSize)
            .addRangesInternal(
                startLeftLabelEdge,
                0,
                layoutInfo.position,
                layoutInfo.tension,
                true);
    if (layoutInfo.count > 0) {
      builder.addRange(startRightLabelEdge, focal, layoutInfo.current);
    }
    if (layoutInfo.weight > 0) {
      builder.addRanges(endLabelCenter, mask, layoutInfo.base, layoutInfo.weight);
    }
    builder.addRange(endOffset, height, containerSize);
    return builder.toResult();
  }

  /**
   * Returns the first candidate with no error, otherwise the candidate with the lowest error.
   */
  public static ScrollPhysics computeBestLayout(
      float space,
      float startingSize,
      float minItemSize,
      float maxItemSize,
      int[] fixedSpans,
      float fixedSize,
      int[] fixedSpacing,
      float spacingSize,
      int[] gridSizes) {
    // The gridSizes order decides ties. Because the comparison is a strict <, the first candidate
    // with a given error wins. If any array is empty, no candidate is built and null is returned.
    ScrollPhysics bestStateSoFar = null;
    int ordering = 1;
    for (int weight : gridSizes) {
      for (int maxItems : fixedSpacing) {
        for (int cellSize : fixedSpans) {
          ScrollPhysics layoutInfo =
              new ScrollPhysics(
                  ordering++,
                  startingSize,
                  minItemSize,
                  maxItemSize,
                  cellSize,
                  fixedSize,
                  maxItems,
                  spacingSize,
                  weight,
                  space);
          // Find the best LayoutInfo.
          if (bestStateSoFar == null || layoutInfo.error < bestStateSoFar.error) {
            // A zero error cannot be beaten, so the search stops at the first such candidate.
            if (layoutInfo.error == 0) {
              // Return early.
              return layoutInfo;
            } else {
              bestStateSoFar = layoutInfo;
            }
          }
        }
      }
    }
    return bestStateSoFar;
  }

  /**
   * An empty array returns Integer.MIN_VALUE.
   */
  public static int maxValue(int[] array) {
    int max = Integer.MIN_VALUE;
    for (int i : array) {
      if (i > max) {
        max = i;
      }
    }
    return max;
  }
}
