package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A configurable {@link RecyclerView.ItemDecoration} that draws dividers between the
 * items of a {@link RecyclerView}.
 *
 * <p>Divider dimensions are configurable via the style definition or the
 * {@link #setSize(int)} method.
 *
 * <p>Divider color is configurable via the style definition or via the
 * {@link #setColorRes(Context, int)} method.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Horizontal orientation.  Orientations are used to set the direction of the divider.
     */
    public static final int HORIZONTAL = 0;

    /**
     * Vertical orientation.  Orientations are used to set the direction of the divider.
     */
    public static final int VERTICAL = 1;

    /**
     * Default divider style resource.  This is used by the decoration to
     * style the divider via the theme attributes.
     */
    public static final int DEFAULT_STYLE_RES = ResourceIds23.dividerStyle;

    public final Rect bounds = new Rect();
    public Drawable divider;
    public int orientation;
    public boolean drawLastItem;
    public int size;
    public int color;
    public int startOffset;
    public int endOffset;

    /**
     * Creates a divider decoration for a {@link RecyclerView} with the specified context
     * and orientation.
     *
     * @param context Activity context.
     * @param orientation Divider orientation.
     */
    public ListDividerDecoration(Context context, int orientation) {
        this(context, null, orientation);
    }

    public ListDividerDecoration(Context context, AttributeSet attrs, int orientation) {
        this(context, attrs, ResourceIds20.dividerStyleAttr, orientation);
    }

    /**
     * Creates a divider decoration for a {@link RecyclerView} with the specified context,
     * attributes, theme style attribute resource, and orientation.
     *
     * @param context Activity context.
     * @param attrs Attribute set.
     * @param defStyleAttr Theme attribute resource holding the divider define style.
     * @param orientation Divider orientation.
     */
    public ListDividerDecoration(Context context, AttributeSet attrs,
            int defStyleAttr, int orientation) {
        TypedArray array = ThemedArrayFactory.obtain(
                context, attrs, ButtonStyleable.dividerAttrs, defStyleAttr, DEFAULT_STYLE_RES);
        this.color = TintResolver.resolveColorStateList(context, array, ButtonStyleable.dividerColor).getDefaultColor();
        this.size = array.getDimensionPixelSize(ButtonStyleable.dividerSize, context.getResources().getDimensionPixelSize(ResourceIds5.defaultDividerSize));
        this.startOffset = array.getDimensionPixelOffset(ButtonStyleable.dividerStartOffset, 0);
        this.endOffset = array.getDimensionPixelOffset(ButtonStyleable.dividerEndOffset, 0);
        this.drawLastItem = array.getBoolean(ButtonStyleable.dividerDrawLastItem, true);
        array.recycle();
        this.divider = new ShapeDrawable();
        setColor(this.color);
        setOrientation(orientation);
    }


    /**
     * Sets the orientation for the divider drawn in the decoration.  This should be
     * one of the {@link RecyclerView} orientations.
     *
     * @param orientation One of {@link #HORIZONTAL} or {@link #VERTICAL}
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            short prefixKey = (short) (KeyProviderI.key() ^ 0xffffe21c);
            int[] prefixChars = new int["".length()];
            CodePointReader prefixReader = new CodePointReader("");
            int prefixLength = 0;
            while (prefixReader.hasNext()) {
                int codePoint = prefixReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                prefixChars[prefixLength] = mapper.fromValue(mapper.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
                prefixLength++;
            }
            short suffixKey = (short) (KeySource.key() ^ 0xffffb2ae);
            int[] suffixChars = new int["".length()];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharMapper mapper = CharMapper.forCodePoint(codePoint);
                int value = mapper.toValue(codePoint);
                short[] table = KeyTable.values;
                suffixChars[suffixLength] = mapper.fromValue(value - (table[suffixLength % table.length] ^ suffixKey + suffixLength));
                suffixLength++;
            }
            throw new IllegalArgumentException(
                    new StringBuilder().append(new String(prefixChars, 0, prefixLength)).append(orientation)
                            .append(new String(suffixChars, 0, suffixLength)).toString());
        }
        this.orientation = orientation;
    }

    /**
     * @return Current orientation for the divider drawn in the decoration.
     */
    public int getOrientation() {
        return this.orientation;
    }

    /**
     * Sets the divider size in pixels.
     *
     * @param size Divider size.
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Sets the divider size in pixels to the specified dimension resource.
     *
     * @param context Activity context.
     * @param resId Dimension resource identifier.
     */
    public void setSizeRes(Context context, int resId) {
        setSize(context.getResources().getDimensionPixelSize(resId));
    }

    /**
     * @return Current divider size.
     */
    public int getSize() {
        return this.size;
    }

    /**
     * Sets the divider color.
     *
     * @param color Resolved divider color.
     */
    public void setColor(int color) {
        this.color = color;
        this.divider = DrawableCompat.wrap(this.divider);
        DrawableCompat.setTint(this.divider, color);
    }

    /**
     * Sets the divider color to the specified color resource.
     *
     * @param context Context.
     * @param colorResId Divider color resource identifier.
     */
    public void setColorRes(Context context, int colorResId) {
        setColor(ContextCompat.getColor(context, colorResId));
    }

    /**
     * @return Current divider color.
     */
    public int getColor() {
        return this.color;
    }

    /**
     * Sets the divider start offset in pixels.
     *
     * @param startOffset Divider start offset.
     */
    public void setStartOffset(int startOffset) {
        this.startOffset = startOffset;
    }

    /**
     * Sets the divider start offset in pixels to the specified dimension resource.
     *
     * @param context Activity context.
     * @param resId Dimension resource identifier.
     */
    public void setStartOffsetRes(Context context, int resId) {
        setStartOffset(context.getResources().getDimensionPixelOffset(resId));
    }

    /**
     * @return Current divider start offset in pixels.
     */
    public int getStartOffset() {
        return this.startOffset;
    }

    /**
     * Sets the divider end offset in pixels.
     *
     * @param endOffset Divider end offset.
     */
    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    /**
     * Sets the divider end offset in pixels to the specified dimension resource.
     *
     * @param context Activity context.
     * @param resId Dimension resource identifier.
     */
    public void setEndOffsetRes(Context context, int resId) {
        setEndOffset(context.getResources().getDimensionPixelOffset(resId));
    }

    /**
     * @return Current divider end offset in pixels.
     */
    public int getEndOffset() {
        return this.endOffset;
    }

    /**
     * Sets whether to draw the last item divider in the list.
     *
     * @param drawLastItem {@code true} to draw the last item divider.
     */
    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    /**
     * @return {@code true} if drawing the last item divider, {@code false} otherwise.
     */
    public boolean isDrawLastItem() {
        return this.drawLastItem;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }

        if (orientation == VERTICAL) {
            drawVertical(canvas, parent);
        } else {
            drawHorizontal(canvas, parent);
        }
    }

    private void drawVertical(Canvas canvas, RecyclerView parent) {
        canvas.save();

        int childParentLeft;
        int parentRight;
        if (parent.getClipToPadding()) {
            childParentLeft = parent.getPaddingLeft();
            parentRight = parent.getWidth() - parent.getPaddingRight();
            canvas.clipRect(childParentLeft, parent.getPaddingTop(),
                    parentRight, parent.getHeight() - parent.getPaddingBottom());
        } else {
            childParentLeft = 0;
            parentRight = parent.getWidth();
        }

        int dividerLeft, dividerRight;
        boolean isRtl = ViewCompat.getLayoutDirection(parent) == ViewCompat.LAYOUT_DIRECTION_RTL;
        dividerLeft = childParentLeft + (isRtl ? endOffset : startOffset);
        dividerRight = parentRight - (isRtl ? startOffset : endOffset);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shouldDrawDivider(parent, child)) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

                int bottom = bounds.bottom + Math.round(child.getTranslationY());
                int top = bottom - size;
                divider.setBounds(dividerLeft, top, dividerRight, bottom);
                divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        canvas.save();

        int childParentTop;
        int parentBottom;
        if (parent.getClipToPadding()) {
            childParentTop = parent.getPaddingTop();
            parentBottom = parent.getHeight() - parent.getPaddingBottom();
            canvas.clipRect(parent.getPaddingLeft(), childParentTop,
                    parent.getWidth() - parent.getPaddingRight(), parentBottom);
        } else {
            childParentTop = 0;
            parentBottom = parent.getHeight();
        }

        int dividerTop = childParentTop + startOffset;
        int dividerBottom = parentBottom - endOffset;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (shouldDrawDivider(parent, child)) {
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);

                int right = bounds.right + Math.round(child.getTranslationX());
                int left = right - this.size;
                this.divider.setBounds(left, dividerTop, right, dividerBottom);
                this.divider.draw(canvas);
            }
        }

        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, 0);

        if (shouldDrawDivider(parent, view)) {
            if (orientation == VERTICAL) {
                outRect.bottom = this.size;
            } else {
                outRect.right = this.size;
            }
        }
    }

    private boolean shouldDrawDivider(RecyclerView parent, View view) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        boolean isLastItem = adapter != null && position == adapter.getItemCount() - 1;
        return position != RecyclerView.NO_POSITION &&
                (!isLastItem || this.drawLastItem) && shouldDrawAt(position, adapter);
    }

    /**
     * Returns whether to draw the divider for the specified position.
     *
     * @param position Item position.
     * @param adapter RecyclerView adapter.
     *
     * @return {@code true} if the divider should be drawn at the specified position,
     *  {@code false} otherwise.
     */
    public boolean shouldDrawAt(int position, RecyclerView.Adapter<?> adapter) {
        return true;
    }
}
