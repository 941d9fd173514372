package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Behavior of a side sheet in a {@link CoordinatorLayout}: the sheet sits at the end edge, expanded
 * (state 3) or hidden beyond the edge (state 5), and can be dragged between the two.
 */
public class TypedViewHolder<V extends View> extends CoordinatorLayout.Behavior<V> implements BottomSheetCallback2<ViewChangeAdapter> {

    public static final float HIDE_THRESHOLD = 0.5f;
    public static final float HIDE_FRICTION = 0.1f;
    public static final int SIGNIFICANT_VEL_THRESHOLD = 500;

    public final ViewLayoutDelegate sheetDelegate = new SwipeDismissCallback(this);
    public final Set<ViewChangeAdapter> callbacks = new LinkedHashSet<>();
    public final ViewDragHelper.Callback dragCallback = new DragCallback(this);
    public int state = STATE_HIDDEN;
    public boolean draggable = true;
    public ViewDragHelper viewDragHelper;
    public WeakReference<V> viewRef;
    public WeakReference<View> coplanarSiblingViewRef;
    public int childWidth;
    public int parentWidth;
    public int innerMargin;

    public TypedViewHolder() {
    }

    public TypedViewHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The side sheet behavior of the view, which must be a child of a {@link CoordinatorLayout}. */
    @SuppressWarnings("unchecked")
    public static <V extends View> TypedViewHolder<V> of(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException();
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof TypedViewHolder)) {
            throw new IllegalArgumentException();
        }
        return (TypedViewHolder<V>) behavior;
    }

    public static int getState(TypedViewHolder<?> holder) {
        return holder.state;
    }

    public static int getSavedValue(TypedViewHolder<?> holder) {
        return holder.state;
    }

    public static WeakReference<? extends View> getViewRef(TypedViewHolder<?> holder) {
        return holder.viewRef;
    }

    public static ViewLayoutDelegate getAnchor(TypedViewHolder<?> holder) {
        return holder.sheetDelegate;
    }

    public static boolean isDragEnabled(TypedViewHolder<?> holder) {
        return holder.draggable;
    }

    public static int getDragRange(TypedViewHolder<?> holder) {
        return holder.childWidth + holder.innerMargin;
    }

    /** Tells the callbacks how far the sheet is out, from the left edge of the sheet. */
    public static void notifyPositionChanged(TypedViewHolder<?> holder, View sheet, int left) {
        float slideOffset = holder.sheetDelegate.getWeight(left);
        for (ViewChangeAdapter callback : holder.callbacks) {
            callback.setAlpha(sheet, slideOffset);
        }
    }

    /** Moves the sheet to the edge of {@code state}, at once or settling. */
    public static void settleTo(TypedViewHolder<?> holder, View sheet, int state, boolean instantly) {
        if (holder.sheetDelegate.canScroll(sheet, state, instantly)) {
            holder.setStateInternal(2);
            ViewCompat.postOnAnimation(sheet, () -> {
                if (holder.viewDragHelper != null && holder.viewDragHelper.continueSettling(true)) {
                    settleTo(holder, sheet, state, true);
                } else {
                    holder.setStateInternal(state);
                }
            });
        } else {
            holder.setStateInternal(state);
        }
    }

    public void addCallback(ViewChangeAdapter callback) {
        callbacks.add(callback);
    }

    @Override
    public void onSheetAttached(ViewChangeAdapter callback) {
        addCallback(callback);
    }

    @Override
    public void onSheetDetached(ViewChangeAdapter callback) {
        callbacks.remove(callback);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int newState) {
        if (newState == STATE_DRAGGING || newState == STATE_SETTLING) {
            setStateInternal(newState);
            return;
        }
        V sheet = viewRef != null ? viewRef.get() : null;
        if (sheet == null) {
            setStateInternal(newState);
        } else {
            settleTo(this, sheet, newState, false);
        }
    }

    public void setStateInternal(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        V sheet = viewRef != null ? viewRef.get() : null;
        if (sheet == null) {
            return;
        }
        int visibility = newState == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE;
        if (sheet.getVisibility() != visibility) {
            sheet.setVisibility(visibility);
        }
        for (ViewChangeAdapter callback : callbacks) {
            callback.setVisibility(sheet, newState);
        }
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /** The sibling view whose margin follows the sheet, if one is set. */
    public View getView() {
        return coplanarSiblingViewRef != null ? coplanarSiblingViewRef.get() : null;
    }

    public void setCoplanarSiblingView(View view) {
        coplanarSiblingViewRef = view != null ? new WeakReference<>(view) : null;
    }

    public ViewDragHelper getViewDragHelper() {
        return viewDragHelper;
    }

    public int getParentSize() {
        return parentWidth;
    }

    public int getPaddingStart() {
        return childWidth;
    }

    public int getMarginStart() {
        return innerMargin;
    }

    public int getMinEdge() {
        return sheetDelegate.getMinSize();
    }

    public boolean getSettleOffset() {
        return true;
    }

    public float getDragScale() {
        return HIDE_FRICTION;
    }

    public float getReleaseThreshold() {
        return HIDE_THRESHOLD * childWidth;
    }

    public int getFlingThreshold() {
        return SIGNIFICANT_VEL_THRESHOLD;
    }

    /** The left edge of the sheet in {@code state}. */
    public int getTargetPosition(int state) {
        if (state == STATE_EXPANDED) {
            return sheetDelegate.getMinSize();
        }
        if (state == STATE_HIDDEN) {
            return sheetDelegate.getMaxSize();
        }
        throw new IllegalArgumentException(String.valueOf(state));
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        if (viewRef == null) {
            viewRef = new WeakReference<>(child);
            child.setVisibility(state == STATE_HIDDEN ? View.INVISIBLE : View.VISIBLE);
        }
        if (viewDragHelper == null) {
            viewDragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        int savedLeft = child.getLeft();
        parent.onLayoutChild(child, layoutDirection);
        parentWidth = parent.getWidth();
        childWidth = child.getWidth();
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        innerMargin = margins != null ? sheetDelegate.getMarginSize(margins) : 0;
        int offset;
        if (state == STATE_EXPANDED) {
            offset = sheetDelegate.getMinSize();
        } else if (state == STATE_HIDDEN) {
            offset = sheetDelegate.getMaxSize();
        } else {
            offset = savedLeft - sheetDelegate.measureChild(child);
        }
        ViewCompat.offsetLeftAndRight(child, offset);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!draggable || !child.isShown()) {
            return false;
        }
        return viewDragHelper != null && viewDragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || viewDragHelper == null) {
            return false;
        }
        if (draggable) {
            viewDragHelper.processTouchEvent(event);
        }
        return draggable;
    }

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return new SavedStateData(super.onSaveInstanceState(parent, child), this);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        SavedStateData saved = (SavedStateData) state;
        if (saved.getSuperState() != null) {
            super.onRestoreInstanceState(parent, child, saved.getSuperState());
        }
        this.state = saved.savedValue == STATE_DRAGGING || saved.savedValue == STATE_SETTLING ? STATE_HIDDEN : saved.savedValue;
    }
}
