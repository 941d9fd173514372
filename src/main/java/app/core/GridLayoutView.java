package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

/**
 * A flow layout whose checkable children are tracked by a {@link CheckableGroup}.
 */
public class GridLayoutView extends FlowLayout {
    public static final int DEFAULT_STYLE_RES = ResourceIds23.DEFAULT_STYLE_RES;
    public final CheckableGroup<CheckableButton> items = new CheckableGroup<>();
    public final HierarchyChangeForwarder childChangeListener = new HierarchyChangeForwarder(this, null);
    public final int emptyViewId;
    public int horizontalSpacing2;
    public int verticalSpacing2;
    public IndexListener listener;

    public static IndexListener listenerOf(GridLayoutView view) {
        return view.listener;
    }

    public static CheckableGroup itemsOf(GridLayoutView view) {
        return view.items;
    }

    /**
     * Creates a new view instance.
     *
     * @param context the associated context
     */
    public GridLayoutView(Context context) {
        this(context, null);
    }

    /**
     * Creates a new view instance.
     *
     * @param context the associated context
     * @param attrs   the set of attributes
     */
    public GridLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, ResourceIds20.DEFAULT_STYLE_ATTR);
    }

    /**
     * Creates a new view instance.
     *
     * @param context      the associated context
     * @param attrs        the set of attributes
     * @param defStyleAttr default style attribute
     */
    public GridLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeUtils2.createThemeContext(context, attrs, defStyleAttr, DEFAULT_STYLE_RES), attrs, defStyleAttr);

        TypedArray array = ThemedArrayFactory.obtainStyledAttributes(getContext(), attrs, ButtonStyleable.styleable, defStyleAttr, DEFAULT_STYLE_RES);
        int spacing = array.getDimensionPixelOffset(ButtonStyleable.spacingAttr, 0);
        setHorizontalSpacing2(array.getDimensionPixelOffset(ButtonStyleable.horizontalSpacingAttr, spacing));
        setVerticalSpacing2(array.getDimensionPixelOffset(ButtonStyleable.verticalSpacingAttr, spacing));
        setSingleLine(array.getBoolean(ButtonStyleable.singleLineAttr, false));
        setAutoHeight(array.getBoolean(ButtonStyleable.autoHeightAttr, false));
        setFillEnabled(array.getBoolean(ButtonStyleable.fillEnabledAttr, false));
        emptyViewId = array.getResourceId(ButtonStyleable.emptyViewAttr, View.NO_ID);
        array.recycle();

        items.setListener(new SelectionHandler(this));
        super.setOnHierarchyChangeListener(childChangeListener);
        ViewCompat.setImportantForAccessibility(this, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        AccessibilityNodeInfoCompat compat = AccessibilityNodeInfoCompat.wrap(info);
        int columnCount = isSingleLine() ? countVisibleItems() : View.NO_ID;
        compat.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(getLineCount(), columnCount,
                false, isAutoHeight() ? AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_SINGLE : AccessibilityNodeInfoCompat.CollectionInfoCompat.SELECTION_MODE_MULTIPLE));
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new ExtendedLayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new ExtendedLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ExtendedLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p) && p instanceof ExtendedLayoutParams;
    }

    @Override
    public void setOnHierarchyChangeListener(ViewGroup.OnHierarchyChangeListener listener) {
        HierarchyChangeForwarder.setDelegate(childChangeListener, listener);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (emptyViewId != View.NO_ID) {
            items.checkById(emptyViewId);
        }
    }

    /**
     * Not supported by this layout.
     */
    @Deprecated
    public void setDividerDrawable(Drawable divider) {
        short mask = (short) (SaltSeed.get() ^ 0x553d);
        short offset = (short) (SaltSeed.get() ^ 0x1cbe);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (mask + count) - offset);
            count++;
        }
        throw new UnsupportedOperationException(new String(codePoints, 0, count));
    }

    /**
     * Not supported by this layout.
     */
    @Deprecated
    public void setSelectorDrawable(Drawable selectorDrawable) {
        short mask = (short) (ShiftSeed.get() ^ 0xffffe486);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (mask + mask + mask + count));
            count++;
        }
        throw new UnsupportedOperationException(new String(codePoints, 0, count));
    }

    /**
     * Not supported by this layout.
     */
    @Deprecated
    public void setDividerHeight(int height) {
        short mask = (short) (OffsetSeed.get() ^ 0x635e);
        short offset = (short) (OffsetSeed.get() ^ 0x2ce9);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            codePoints[count] = codec.fromIndex(codec.toIndex(codePoint) - (mask + count) + offset);
            count++;
        }
        throw new UnsupportedOperationException(new String(codePoints, 0, count));
    }

    /**
     * Not supported by this layout.
     */
    @Deprecated
    public void setSelectorMode(int selectorMode) {
        throw new UnsupportedOperationException(TextShift.unshiftPair("",
                (short) (TweakSeed.get() ^ 0xfffffcc6), (short) (TweakSeed.get() ^ 0xffffd889)));
    }

    /**
     * Not supported by this layout.
     */
    @Deprecated
    public void setScrollOrientation(int orientation) {
        throw new UnsupportedOperationException(TextCodec.decode("",
                (short) (BiasSeed.get() ^ 0x10b3)));
    }

    /**
     * Checks the item with the given id.
     *
     * @param index the id to check
     */
    public void addItemAt(int index) {
        items.checkById(index);
    }

    /**
     * Returns the id of the checked item.
     */
    public int getItemCount() {
        return items.getCheckedId();
    }

    /**
     * Returns the ids of the checked items.
     */
    public List<Integer> getItemIndices() {
        return items.getCheckedChildIds(this);
    }

    /**
     * Unchecks all items.
     */
    public void clearItems() {
        items.uncheckAll();
    }

    /**
     * Sets the listener, wrapping the given adapter; {@code null} clears it.
     *
     * @param adapter the adapter
     */
    @Deprecated
    public void setAdapterListener(GridChangeListener adapter) {
        if (adapter == null) {
            setListener(null);
            return;
        }
        setListener(new SelectionListener(this, adapter));
    }

    /**
     * Sets the listener.
     *
     * @param listener the listener to use
     */
    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the number of visible checkable children.
     */
    private int countVisibleItems() {
        int result = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View view = getChildAt(i);
            if (view instanceof CheckableButton && isChildVisible(i)) {
                ++result;
            }
        }

        return result;
    }

    /**
     * Returns the index of the view among the visible checkable children, or {@code -1}.
     *
     * @param contents the view to check
     */
    public int indexOfItem(View contents) {
        if (!(contents instanceof CheckableButton)) {
            return -1;
        }

        int result = 0;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (!(child instanceof CheckableButton)) {
                continue;
            }

            if (!isChildVisible(i)) {
                continue;
            }

            if ((CheckableButton) child == contents) {
                return result;
            }

            ++result;
        }

        return -1;
    }

    /**
     * Returns whether the child at the given index is visible.
     *
     * @param index the index of the child
     */
    private boolean isChildVisible(int index) {
        return getChildAt(index).getVisibility() == View.VISIBLE;
    }

    /**
     * Sets both the horizontal and the vertical spacing.
     *
     * @param paddingPixels spacing between items, in pixels
     */
    public void setSpacing(int paddingPixels) {
        setHorizontalSpacing2(paddingPixels);
        setVerticalSpacing2(paddingPixels);
    }

    /**
     * Sets both the horizontal and the vertical spacing.
     *
     * @param paddingDimen spacing between items, as a resource identifier
     */
    public void setSpacingRes(int paddingDimen) {
        setSpacing(getResources().getDimensionPixelOffset(paddingDimen));
    }

    /**
     * Returns the currently set horizontal spacing.
     */
    public int getHorizontalSpacing2() {
        return horizontalSpacing2;
    }

    /**
     * Sets the horizontal spacing between items.
     *
     * @param paddingPixels horizontal spacing between items, in pixels
     */
    public void setHorizontalSpacing2(int paddingPixels) {
        if (horizontalSpacing2 != paddingPixels) {
            horizontalSpacing2 = paddingPixels;
            setVerticalSpacing(paddingPixels);
            requestLayout();
        }
    }

    /**
     * Sets the horizontal spacing between items.
     *
     * @param paddingDimen horizontal spacing between items, as a resource identifier
     */
    public void setHorizontalSpacingRes(int paddingDimen) {
        setHorizontalSpacing2(getResources().getDimensionPixelOffset(paddingDimen));
    }

    /**
     * Returns the currently set vertical spacing.
     */
    public int getVerticalSpacing2() {
        return verticalSpacing2;
    }

    /**
     * Sets the vertical spacing between items.
     *
     * @param paddingPixels vertical spacing between items, in pixels
     */
    public void setVerticalSpacing2(int paddingPixels) {
        if (verticalSpacing2 != paddingPixels) {
            verticalSpacing2 = paddingPixels;
            setHorizontalSpacing(paddingPixels);
            requestLayout();
        }
    }

    /**
     * Sets the vertical spacing between items.
     *
     * @param paddingDimen vertical spacing between items, as a resource identifier
     */
    public void setVerticalSpacingRes(int paddingDimen) {
        setVerticalSpacing2(getResources().getDimensionPixelOffset(paddingDimen));
    }

    /**
     * Returns whether the items are kept on a single line.
     *
     * @see #setSingleLine(boolean)
     */
    @Override
    public boolean isSingleLine() {
        return super.isSingleLine();
    }

    /**
     * Sets whether the items are kept on a single line.
     *
     * @param singleLine whether the items are kept on a single line
     * @see #isSingleLine()
     * @see #setStackFromEndRes(int)
     */
    @Override
    public void setSingleLine(boolean singleLine) {
        super.setSingleLine(singleLine);
    }

    /**
     * Sets whether the items are kept on a single line, from a boolean resource.
     *
     * @param singleLine boolean resource identifier
     * @see #setSingleLine(boolean)
     */
    public void setStackFromEndRes(int singleLine) {
        setSingleLine(getResources().getBoolean(singleLine));
    }

    /**
     * Returns the enabled flag of the item group.
     *
     * @see #setAutoHeightRes(int)
     * @see #setAutoHeight(boolean)
     */
    public boolean isAutoHeight() {
        return items.isEnabled();
    }

    /**
     * Sets the enabled flag of the item group.
     *
     * @param coverViews the new flag
     * @see #setAutoHeightRes(int)
     * @see #isAutoHeight()
     */
    public void setAutoHeight(boolean coverViews) {
        items.setEnabled(coverViews);
    }

    /**
     * Sets the enabled flag of the item group from a boolean resource.
     *
     * @param coverViews boolean resource identifier
     * @see #setAutoHeight(boolean)
     */
    public void setAutoHeightRes(int coverViews) {
        setAutoHeight(getResources().getBoolean(coverViews));
    }

    /**
     * Sets the single choice flag of the item group.
     *
     * @param fillEnabled the new flag
     * @see #isFillEnabled()
     */
    public void setFillEnabled(boolean fillEnabled) {
        items.setSingleChoice(fillEnabled);
    }

    /**
     * Returns the single choice flag of the item group.
     *
     * @see #setFillEnabled(boolean)
     */
    public boolean isFillEnabled() {
        return items.isSingleChoice();
    }
}
