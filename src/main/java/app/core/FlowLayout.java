/*
 * Lays out visible children left to right, mirrored in right-to-left direction, and starts a new
 * row when the next child would pass the right edge, unless singleLine is set. onMeasure runs the
 * wrap walk to size the view, and onLayout repeats it to place children, record lineCount and tag
 * each child with its zero-based row, which getChildLineIndex reads back. Spacing comes from theme
 * attributes read at construction or from the setters, and the setters only assign the field
 * without requesting a new layout.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

public class FlowLayout extends ViewGroup {
    /**
     * Gap between rows: after a wrap, the next row starts this many pixels below the last placed
     * child.
     */
    public int horizontalSpacing;
    /**
     * Gap added after each child before the next one on the same row.
     */
    public int verticalSpacing;
    /**
     * Row count from the latest onLayout: 0 with no children, otherwise at least 1, even when
     * every child is gone.
     */
    public int lineCount;
    public boolean singleLine = false;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        readAttributes(context, attributeSet);
    }

    public FlowLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        readAttributes(context, attributeSet);
    }

    /**
     * Reads both spacings as pixel sizes, with 0 when an attribute is absent; the TypedArray is
     * recycled so it can be reused and must not be read after that.
     */
    private void readAttributes(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, ButtonStyleable.FlowLayout, 0, 0);
        this.horizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(ButtonStyleable.FlowLayout_horizontalSpacing, 0);
        this.verticalSpacing = obtainStyledAttributes.getDimensionPixelSize(ButtonStyleable.FlowLayout_verticalSpacing, 0);
        obtainStyledAttributes.recycle();
    }

    public int getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    public void setHorizontalSpacing(int spacing) {
        this.horizontalSpacing = spacing;
    }

    public int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    public void setVerticalSpacing(int spacing) {
        this.verticalSpacing = spacing;
    }

    public boolean isSingleLine() {
        return this.singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth;
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST or EXACTLY caps a row at the given width; UNSPECIFIED leaves rows unbounded, so
        // nothing wraps.
        if (mode == Integer.MIN_VALUE || mode == 1073741824) {
            maxWidth = size;
        } else {
            maxWidth = Integer.MAX_VALUE;
        }
        int childLeft = getPaddingLeft();
        int childBottom = getPaddingTop();
        int rightLimit = maxWidth - getPaddingRight();
        int lineTop = childBottom;
        int contentWidth = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            // GONE children are skipped and take no space; INVISIBLE ones are still measured and
            // counted.
            if (childAt.getVisibility() != 8) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                LayoutParams layoutParams = childAt.getLayoutParams();
                int leftMargin;
                int rightMargin;
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    leftMargin = marginLayoutParams.leftMargin + 0;
                    rightMargin = marginLayoutParams.rightMargin + 0;
                } else {
                    leftMargin = 0;
                    rightMargin = 0;
                }
                // Example: a 300 px width and 10 px right padding give a limit of 290, so a 100 px
                // child at left 200 wraps, since 200 + 100 > 290.
                if (childLeft + leftMargin + childAt.getMeasuredWidth() > rightLimit && !isSingleLine()) {
                    childLeft = getPaddingLeft();
                    // The new row starts below the bottom of the last placed child, not below the
                    // tallest child on that row.
                    lineTop = this.horizontalSpacing + childBottom;
                }
                int childRight = childLeft + leftMargin + childAt.getMeasuredWidth();
                childBottom = lineTop + childAt.getMeasuredHeight();
                if (childRight > contentWidth) {
                    contentWidth = childRight;
                }
                childLeft += leftMargin + rightMargin + childAt.getMeasuredWidth() + this.verticalSpacing;
                // The last child's right margin is added to the width only when that last index is
                // visible.
                if (index == getChildCount() - 1) {
                    contentWidth += rightMargin;
                }
            }
        }
        setMeasuredDimension(resolveChildSize(size, mode, contentWidth + getPaddingRight()), resolveChildSize(size2, mode2, childBottom + getPaddingBottom()));
    }

    /**
     * Picks a dimension from a measure spec: EXACTLY returns size, AT_MOST returns the smaller of
     * desired and size, and any other mode returns desired. Example: AT_MOST 300 with desired 420
     * gives 300.
     */
    public static int resolveChildSize(int size, int mode, int desired) {
        if (mode != Integer.MIN_VALUE) {
            if (mode != 1073741824) {
                return desired;
            }
            return size;
        }
        return Math.min(desired, size);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int startPadding;
        int endPadding;
        int marginEnd;
        int marginStart;
        // With no children there are zero rows and nothing to place.
        if (getChildCount() == 0) {
            this.lineCount = 0;
            return;
        }
        this.lineCount = 1;
        boolean isRtl = ViewCompat.getLayoutDirection(this) == 1;
        if (isRtl) {
            startPadding = getPaddingRight();
        } else {
            startPadding = getPaddingLeft();
        }
        if (isRtl) {
            endPadding = getPaddingLeft();
        } else {
            endPadding = getPaddingRight();
        }
        int childBottom = getPaddingTop();
        // Right bound for each row; in right-to-left mode it is also the axis that children are
        // mirrored around.
        int lineWidth = (right - left) - endPadding;
        int childLeft = startPadding;
        int lineTop = childBottom;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() == 8) {
                // Gone children are tagged -1, so getChildLineIndex reports that they are on no
                // row.
                childAt.setTag(ResourceIds30.flow_line_index, -1);
            } else {
                LayoutParams layoutParams = childAt.getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    marginStart = MarginLayoutParamsCompat.getMarginStart(marginLayoutParams);
                    marginEnd = MarginLayoutParamsCompat.getMarginEnd(marginLayoutParams);
                } else {
                    marginEnd = 0;
                    marginStart = 0;
                }
                int childRight = childLeft + marginStart + childAt.getMeasuredWidth();
                // Here the wrap test uses the view's actual width minus end padding, not the width
                // from the measure spec.
                if (!this.singleLine && childRight > lineWidth) {
                    lineTop = this.horizontalSpacing + childBottom;
                    this.lineCount++;
                    childLeft = startPadding;
                }
                childAt.setTag(ResourceIds30.flow_line_index, Integer.valueOf(this.lineCount - 1));
                int contentLeft = childLeft + marginStart;
                int measuredWidth = contentLeft + childAt.getMeasuredWidth();
                childBottom = lineTop + childAt.getMeasuredHeight();
                if (isRtl) {
                    // Mirrors the child: with lineWidth 290, contentLeft 10 and a right edge of
                    // 110, the child spans 180 to 280.
                    childAt.layout(lineWidth - measuredWidth, lineTop, lineWidth - contentLeft, childBottom);
                } else {
                    childAt.layout(contentLeft, lineTop, measuredWidth, childBottom);
                }
                childLeft += marginStart + marginEnd + childAt.getMeasuredWidth() + this.verticalSpacing;
            }
        }
    }

    public int getLineCount() {
        return this.lineCount;
    }

    /**
     * Returns the row tagged by the last onLayout, or -1 when the view carries no Integer tag,
     * such as a view this layout has never placed.
     */
    public int getChildLineIndex(View view) {
        Object tag = view.getTag(ResourceIds30.flow_line_index);
        if (tag instanceof Integer) {
            return ((Integer) tag).intValue();
        }
        return -1;
    }
}
