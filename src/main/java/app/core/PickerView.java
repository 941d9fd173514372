/*
 * Circular picker that lays out text items around an AngleDialView and highlights the item nearest
 * the dial's handle with a radial text gradient. The constructor inflates the layout, reads colors
 * from styled attributes, registers this view as the dial's angle listener and adds a pre-draw
 * listener, then fills twelve empty items. Angle changes reach onChanged, which updates position
 * and recomputes gradients past a small threshold. onLayout and scrollTo also recompute them.
 * setItems rebuilds the TextView children kept in itemViews, keyed by item index, and tags each
 * child with its index and ring level.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.Arrays;

public class PickerView extends CircularLayout implements FloatToggleListener {
    /**
     * Items per ring. Indexes 0 to 11 get level 1 and 12 to 23 get level 2, so with more than
     * twelve items the dial is made active.
     */
    public static final int ITEMS_PER_COLUMN = 12;
    public static final String EMPTY_STRING = "";
    /**
     * Minimum change in dial position that triggers a gradient refresh. For example, moving from
     * 0.5 to 0.5005 differs by 0.0005 and is ignored.
     */
    public static final float EPSILON = 1.0E-3f;
    public final AccessibilityDelegateCompat accessibilityDelegate;
    public final AngleDialView controller;
    public final int cellSize;
    public final int[] gradientColors;
    /**
     * Paired with gradientColors: the selected color runs from the center to 90% of the radius,
     * then fades to the default color at the edge.
     */
    public final float[] gradientStops;
    /**
     * Item views keyed by index 0..n-1. updateItemViews keeps the keys contiguous, which showItems
     * relies on when it reads them by position.
     */
    public final SparseArray<TextView> itemViews;
    public final RectF bounds;
    /**
     * Scratch rect shared by findClosestItem and createGradient. Both overwrite it before use, so
     * it carries no state between calls; bounds is used the same way.
     */
    public final Rect hitRect;
    public final Rect lineBounds;
    public final int maxSize;
    public String[] items;
    public final int minHeight;
    public final int minWidth;
    /**
     * Last dial value accepted by onChanged.
     */
    public float position;
    public final ColorStateList textColors;

    public static int getCellSize(PickerView pickerView) {
        return pickerView.cellSize;
    }

    public static AngleDialView getController(PickerView pickerView) {
        return pickerView.controller;
    }

    public static Rect getTempHitRect(PickerView pickerView) {
        return pickerView.hitRect;
    }

    public static SparseArray<TextView> getItemViews(PickerView pickerView) {
        return pickerView.itemViews;
    }

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, ResourceIds20.pickerStyle);
    }

    public PickerView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.hitRect = new Rect();
        this.bounds = new RectF();
        this.lineBounds = new Rect();
        this.itemViews = new SparseArray<>();
        this.gradientStops = new float[]{0.0f, 0.9f, 1.0f};
        // The TypedArray must stay open until every styled attribute is read; it is recycled
        // further down.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ButtonStyleable.picker, i, ResourceIds23.pickerDefaultStyle);
        Resources resources = getResources();
        this.textColors = TintResolver.getColorStateList(context, typedArrayObtainStyledAttributes, ButtonStyleable.pickerTextColor);
        LayoutInflater.from(context).inflate(ResourceIds16.pickerLayout, this, true);
        AngleDialView angleDialView = (AngleDialView) findViewById(ResourceIds30.pickerDial);
        this.controller = angleDialView;
        this.cellSize = resources.getDimensionPixelSize(ResourceIds5.pickerCellSize);
        // If the list has no selected-state entry, the default color is returned, and the gradient
        // then has a single flat color.
        int colorForState = this.textColors.getColorForState(new int[]{android.R.attr.state_selected}, this.textColors.getDefaultColor());
        this.gradientColors = new int[]{colorForState, colorForState, this.textColors.getDefaultColor()};
        // Registers only after controller is assigned, since onChanged ends up reading
        // controller's bounds.
        angleDialView.addAngleListener(this);
        int defaultColor = AppCompatResources.getColorStateList(context, ColorResources.pickerBackground).getDefaultColor();
        ColorStateList backgroundColors = TintResolver.getColorStateList(context, typedArrayObtainStyledAttributes, ButtonStyleable.pickerBackgroundColor);
        // A theme-supplied background color wins; otherwise the default of the fixed color
        // resource is used.
        setBackgroundColor(backgroundColors != null ? backgroundColors.getDefaultColor() : defaultColor);
        getViewTreeObserver().addOnPreDrawListener(new PreDrawOffsetListener(this));
        setFocusable(true);
        typedArrayObtainStyledAttributes.recycle();
        this.accessibilityDelegate = new ClickAccessibilityDelegate(this);
        // Twelve empty items populate itemViews before any caller supplies real ones. Passing 0 as
        // the description resource sets no content description.
        String[] strArr = new String[ITEMS_PER_COLUMN];
        Arrays.fill(strArr, "");
        setItems(strArr, 0);
        this.minWidth = resources.getDimensionPixelSize(ResourceIds5.pickerMinWidth);
        this.minHeight = resources.getDimensionPixelSize(ResourceIds5.pickerMinHeight);
        this.maxSize = resources.getDimensionPixelSize(ResourceIds5.pickerMaxSize);
    }

    public static float maxOf3(float f, float f2, float f3) {
        return Math.max(Math.max(f, f2), f3);
    }

    /**
     * Reads the dial's handle mode, the same value that setVisibleCount writes.
     */
    public int getSelectedIndex() {
        return this.controller.getHandleMode();
    }

    @Override // app.core.FloatToggleListener
    public void onChanged(float f, boolean z) {
        if (Math.abs(this.position - f) > EPSILON) {
            this.position = f;
            updateGradients();
        }
    }

    @Override // android.view.View
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Reports one row with items.length columns, not hierarchical, in single-selection mode.
        AccessibilityNodeInfoCompat.wrap(accessibilityNodeInfo).setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(1, this.items.length, false, 1));
    }

    @Override // android.view.View
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        updateGradients();
    }

    @Override // android.view.View
    public void onMeasure(int i, int i2) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float f = displayMetrics.heightPixels;
        float f2 = displayMetrics.widthPixels;
        // Divides maxSize by the largest of two screen ratios and 1, so the result never exceeds
        // maxSize. For example, maxSize 300, minWidth 200 and heightPixels 100 give a ratio of 2
        // and a size of 150. The incoming measure specs are ignored.
        int i3 = (int) (this.maxSize / maxOf3(this.minWidth / f, this.minHeight / f2, 1.0f));
        // 1073741824 is MeasureSpec.EXACTLY, so the children are measured against the same square
        // size.
        int iMakeMeasureSpec = View.MeasureSpec.makeMeasureSpec(i3, 1073741824);
        setMeasuredDimension(i3, i3);
        super.onMeasure(iMakeMeasureSpec, iMakeMeasureSpec);
    }

    public void scrollTo(float f) {
        // The gradients are recomputed right away rather than waiting for an onChanged callback.
        this.controller.setAngle(f);
        updateGradients();
    }

    @Override // app.core.CircularLayout
    public void setCurrentIndex(int i) {
        // Acts only on a real change, and passes the index the superclass now reports on to the
        // dial as its radius.
        if (i != getCurrentIndex()) {
            super.setCurrentIndex(i);
            this.controller.setRadius(getCurrentIndex());
        }
    }

    public void setItems(String[] strArr, int i) {
        this.items = strArr;
        updateItemViews(i);
    }

    public void setVisibleCount(int i) {
        this.controller.setHandleMode(i);
    }

    @Override // app.core.CircularLayout
    public void showItems() {
        super.showItems();
        int size = this.itemViews.size();
        for (int i = 0; i < size; i++) {
            // 0 is View.VISIBLE. Every item view is shown after the superclass shows its own
            // children.
            this.itemViews.get(i).setVisibility(0);
        }
    }

    // Picks the item whose hit rect grows least when merged with the given bounds.
    private TextView findClosestItem(RectF rectF) {
        TextView textView = null;
        float f = Float.MAX_VALUE;
        for (int i = 0; i < this.itemViews.size(); i++) {
            TextView textView2 = this.itemViews.get(i);
            if (textView2 != null) {
                textView2.getHitRect(this.hitRect);
                this.bounds.set(this.hitRect);
                this.bounds.union(rectF);
                // Compares union areas. An item that already contains the bounds scores just its
                // own area, and a distant item scores a larger box. Ties keep the earlier index,
                // and the method returns null when no item views exist.
                float fWidth = this.bounds.width() * this.bounds.height();
                if (fWidth < f) {
                    f = fWidth;
                    textView = textView2;
                }
            }
        }
        return textView;
    }

    private RadialGradient createGradient(RectF rectF, TextView textView) {
        textView.getHitRect(this.hitRect);
        this.bounds.set(this.hitRect);
        textView.getLineBounds(0, this.lineBounds);
        // Shrinks the hit rect by the text line's left and top offsets so the overlap test covers
        // the text rather than the padding.
        this.bounds.inset(this.lineBounds.left, this.lineBounds.top);
        if (!RectF.intersects(rectF, this.bounds)) {
            // A null shader, once set by updateGradients, clears any earlier gradient on an item
            // the handle no longer touches.
            return null;
        }
        RectF rectF2 = this.bounds;
        // The center is moved into coordinates relative to the inset text rect's top-left, and the
        // radius is half the handle bounds' width.
        return new RadialGradient(rectF.centerX() - rectF2.left, rectF.centerY() - rectF2.top, rectF.width() * 0.5f, this.gradientColors, this.gradientStops, Shader.TileMode.CLAMP);
    }

    private void updateGradients() {
        RectF bounds = this.controller.getBounds();
        TextView textViewFindClosestItem = findClosestItem(bounds);
        for (int i = 0; i < this.itemViews.size(); i++) {
            TextView textView = this.itemViews.get(i);
            if (textView != null) {
                boolean z = true;
                // Only the closest item is marked selected; every other item is deselected on each
                // pass.
                if (textView != textViewFindClosestItem) {
                    z = false;
                }
                textView.setSelected(z);
                RadialGradient radialGradientCreateGradient = createGradient(bounds, textView);
                // Every item gets a shader, possibly null, and is invalidated so the new paint is
                // drawn.
                textView.getPaint().setShader(radialGradientCreateGradient);
                textView.invalidate();
            }
        }
    }

    private void updateItemViews(int i) {
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        int size = this.itemViews.size();
        boolean hasOuterItems = false;
        // Loops to the larger of the new item count and the current view count. For example, 12
        // views with 8 items removes the views at indexes 8 to 11, and 8 views with 12 items
        // inflates four new ones.
        for (int i2 = 0; i2 < Math.max(this.items.length, size); i2++) {
            TextView textView = this.itemViews.get(i2);
            if (i2 >= this.items.length) {
                removeView(textView);
                this.itemViews.remove(i2);
            } else {
                if (textView == null) {
                    TextView textView2 = (TextView) layoutInflaterFrom.inflate(ResourceIds16.pickerItemLayout, this, false);
                    this.itemViews.put(i2, textView2);
                    addView(textView2);
                    textView = textView2;
                }
                textView.setText(this.items[i2]);
                textView.setTag(ResourceIds30.itemIndexTag, Integer.valueOf(i2));
                // Ring level from the index. For example, index 13 gives 13 / 12 + 1 = 2.
                int i3 = (i2 / ITEMS_PER_COLUMN) + 1;
                textView.setTag(ResourceIds30.itemLevelTag, Integer.valueOf(i3));
                ViewCompat.setAccessibilityDelegate(textView, this.accessibilityDelegate);
                textView.setTextColor(this.textColors);
                // i is a string resource id formatted with the item text. When it is 0, any
                // description set earlier is left as it was.
                if (i != 0) {
                    textView.setContentDescription(getResources().getString(i, this.items[i2]));
                }
                if (i3 > 1) {
                    hasOuterItems = true;
                }
            }
        }
        // The dial is active only when some item sits on level 2 or higher, which means more than
        // twelve items.
        this.controller.setActive(hasOuterItems);
    }
}
