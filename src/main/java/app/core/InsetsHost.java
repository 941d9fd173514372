package app.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The behaviour of a bottom sheet in a coordinator layout: the sheet peeks from the bottom (collapsed, 4), can be
 * dragged or set to expanded (3), half expanded (6) or, when hideable, hidden (5); while it moves it is dragging (1)
 * or settling (2). Callbacks hear of its slide offset and its state changes.
 */
public class InsetsHost<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final int PEEK_HEIGHT_AUTO = -1;
    public static final int SIGNIFICANT_VEL_THRESHOLD = 500;
    public static final float HIDE_THRESHOLD = 0.5f;

    public int state = 4;
    /** A touch went down on the scrolling child: the sheet itself is not dragged. */
    public boolean locked;
    public int activePointerId = -1;
    public WeakReference<View> scrollChildRef;
    public WeakReference<V> viewRef;
    public int parentHeight;
    public int parentWidth;
    public int childHeight;
    /** Top of the sheet when collapsed, half expanded and expanded to fit its contents. */
    public int collapsedTop;
    public int halfExpandedTop;
    public int fullyExpandedTop;
    public int expandedOffset;
    public float halfExpandedRatio = 0.5f;
    public boolean fitToContents = true;
    public boolean hideable;
    public boolean skipCollapsed;
    public boolean draggable = true;
    public int peekHeight = PEEK_HEIGHT_AUTO;
    public int peekHeightMin;
    public float hideFriction = 0.1f;
    public float maximumVelocity;

    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;
    public boolean marginLeftSystemWindowInsets;
    public boolean marginRightSystemWindowInsets;
    public boolean marginTopSystemWindowInsets;

    public ViewDragHelper dragHelper;
    public final ViewDragHelper.Callback dragCallback = new BottomSheetDragCallback(this);
    public final ArrayList<SheetCallback> callbacks = new ArrayList<>();
    public VelocityTracker velocityTracker;
    public int initialY;
    public boolean ignoreEvents;
    public int lastNestedScrollDy;
    public boolean nestedScrolled;
    public SheetSettler settleRunnable;

    public InsetsHost() {
    }

    public InsetsHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        peekHeightMin = (int) (64 * context.getResources().getDisplayMetrics().density + 0.5f);
        maximumVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    // ---- accessors the sheet's helpers use ----

    public static boolean canSettleOnDrag(InsetsHost<?> sheet) {
        return sheet.draggable;
    }

    public static boolean isSkipCollapsed(InsetsHost<?> sheet) {
        return sheet.fitToContents;
    }

    public static int getVelocityThreshold(InsetsHost<?> sheet) {
        return SIGNIFICANT_VEL_THRESHOLD;
    }

    public static boolean isHideableMode(InsetsHost<?> sheet) {
        return sheet.hideable;
    }

    public static void startSettlingAnimation(InsetsHost<?> sheet, View child, int state, boolean isReleasingView) {
        sheet.startSettling(child, state, isReleasingView);
    }

    public static int getIndex(InsetsHost<?> sheet) {
        return sheet.peekHeight;
    }

    public static boolean isExpanded(InsetsHost<?> sheet) {
        return sheet.fitToContents;
    }

    public static boolean isEnabled(InsetsHost<?> sheet) {
        return sheet.skipCollapsed;
    }

    public static void setTop(InsetsHost<?> sheet, int top) {
        sheet.insetTop = top;
    }

    public static boolean hasBottomInset(InsetsHost<?> sheet) {
        return sheet.paddingBottomSystemWindowInsets;
    }

    public static void setBottomInset(InsetsHost<?> sheet, int bottom) {
        sheet.insetBottom = bottom;
    }

    public static int getBottomInset(InsetsHost<?> sheet) {
        return sheet.insetBottom;
    }

    public static boolean isPaddingLeft(InsetsHost<?> sheet) {
        return sheet.paddingLeftSystemWindowInsets;
    }

    public static boolean isPaddingRight(InsetsHost<?> sheet) {
        return sheet.paddingRightSystemWindowInsets;
    }

    public static boolean isMarginLeft(InsetsHost<?> sheet) {
        return sheet.marginLeftSystemWindowInsets;
    }

    public static boolean isMarginRight(InsetsHost<?> sheet) {
        return sheet.marginRightSystemWindowInsets;
    }

    public static boolean isMarginTop(InsetsHost<?> sheet) {
        return sheet.marginTopSystemWindowInsets;
    }

    public static void setGestureBottom(InsetsHost<?> sheet, int bottom) {
        sheet.gestureInsetBottom = bottom;
    }

    public static void setConsumed(InsetsHost<?> sheet, boolean animate) {
        sheet.updatePeekHeight(animate);
    }

    /** Whether an upward drag skips the half expanded state (decided by {@link #shouldExpand}). */
    public boolean isHideable() {
        return false;
    }

    public boolean canHide() {
        return hideable;
    }

    /** Whether a released sheet settles from where the drag left it. */
    public boolean getSettleFlag() {
        return true;
    }

    /** Whether an upward drag that ended at {@code yPercent} of the parent height after {@code dragTime} ms expands. */
    public boolean shouldExpand(long dragTime, float yPercent) {
        return false;
    }

    /** Whether a sheet released at its position with velocity {@code yvel} goes on out of sight. */
    public boolean shouldSkipHalfExpanded(View child, float yvel) {
        if (skipCollapsed) {
            return true;
        }
        if (child.getTop() < collapsedTop) {
            return false;
        }
        float newTop = child.getTop() + yvel * hideFriction;
        return Math.abs(newTop - collapsedTop) / (float) calculatePeekHeight() > HIDE_THRESHOLD;
    }

    public int getExpandedOffset() {
        return fitToContents ? fullyExpandedTop : Math.max(expandedOffset, insetTop);
    }

    public int getState() {
        return state;
    }

    public void handleAction(int state) {
        setState(state);
    }

    public void setCallback(SheetCallback callback) {
        reattach(callback);
    }

    public void reattach(SheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void detach(SheetCallback callback) {
        callbacks.remove(callback);
    }

    // ---- states ----

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        if (viewRef == null || viewRef.get() == null) {
            if (state == 4 || state == 3 || state == 6 || (hideable && state == 5)) {
                this.state = state;
            }
            return;
        }
        final V child = viewRef.get();
        final int target = state;
        if (child.getParent() != null && child.getParent().isLayoutRequested() && ViewCompat.isAttachedToWindow(child)) {
            child.post(new Runnable() {
                @Override
                public void run() {
                    startSettling(child, target, false);
                }
            });
        } else {
            startSettling(child, state, false);
        }
    }

    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null) {
            return;
        }
        for (SheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onStateChanged(sheet, state);
        }
    }

    public void onSlide(int top) {
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null || callbacks.isEmpty()) {
            return;
        }
        float slideOffset = top > collapsedTop || collapsedTop == getExpandedOffset()
                ? (float) (collapsedTop - top) / (parentHeight - collapsedTop)
                : (float) (collapsedTop - top) / (collapsedTop - getExpandedOffset());
        for (SheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlideOffset(sheet, slideOffset);
        }
    }

    public int getTopOffsetForState(int state) {
        switch (state) {
            case 4:
                return collapsedTop;
            case 3:
                return getExpandedOffset();
            case 5:
                return parentHeight;
            case 6:
                return halfExpandedTop;
            default:
                throw new IllegalArgumentException("Invalid state to get top offset: " + state);
        }
    }

    public void startSettling(View child, int state, boolean isReleasingView) {
        int top = getTopOffsetForState(state);
        boolean settling = dragHelper != null && (isReleasingView
                ? dragHelper.settleCapturedViewAt(child.getLeft(), top)
                : dragHelper.smoothSlideViewTo(child, child.getLeft(), top));
        if (settling) {
            setStateInternal(2);
            if (settleRunnable == null) {
                settleRunnable = new SheetSettler(child, state);
                ViewCompat.postOnAnimation(child, settleRunnable);
            } else {
                settleRunnable.targetState = state;
            }
        } else {
            setStateInternal(state);
        }
    }

    /** Moves the settling sheet on frame by frame until it has arrived. */
    public class SheetSettler implements Runnable {
        public final View view;
        public int targetState;

        public SheetSettler(View view, int targetState) {
            this.view = view;
            this.targetState = targetState;
        }

        @Override
        public void run() {
            if (dragHelper != null && dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(view, this);
            } else {
                settleRunnable = null;
                setStateInternal(targetState);
            }
        }
    }

    // ---- layout ----

    public int calculatePeekHeight() {
        if (peekHeight == PEEK_HEIGHT_AUTO) {
            int desired = Math.max(peekHeightMin, parentHeight - parentWidth * 9 / 16);
            return Math.min(desired, childHeight) + insetBottom;
        }
        return peekHeight + Math.max(insetBottom, gestureInsetBottom);
    }

    public void calculateCollapsedOffset() {
        int peek = calculatePeekHeight();
        if (fitToContents) {
            collapsedTop = Math.max(parentHeight - peek, fullyExpandedTop);
        } else {
            collapsedTop = parentHeight - peek;
        }
    }

    public void updatePeekHeight(boolean animate) {
        if (viewRef == null || viewRef.get() == null) {
            return;
        }
        calculateCollapsedOffset();
        if (state == 4) {
            V view = viewRef.get();
            if (animate) {
                setState(4);
            } else {
                view.requestLayout();
            }
        }
    }

    @Override
    public void onAttachedToLayoutParams(CoordinatorLayout.LayoutParams layoutParams) {
        super.onAttachedToLayoutParams(layoutParams);
        viewRef = null;
        dragHelper = null;
    }

    @Override
    public void onDetachedFromLayoutParams() {
        super.onDetachedFromLayoutParams();
        viewRef = null;
        dragHelper = null;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
            child.setFitsSystemWindows(true);
        }
        if (viewRef == null) {
            peekHeightMin = (int) (64 * parent.getResources().getDisplayMetrics().density + 0.5f);
            if (maximumVelocity == 0) {
                maximumVelocity = ViewConfiguration.get(parent.getContext()).getScaledMaximumFlingVelocity();
            }
            ViewCompat.setOnApplyWindowInsetsListener(child, new InsetsListener3(new WindowInsetsListener(this, false),
                    new InsetsPadding(ViewCompat.getPaddingStart(child), child.getPaddingTop(), ViewCompat.getPaddingEnd(child), child.getPaddingBottom())));
            viewRef = new WeakReference<>(child);
        }
        if (dragHelper == null) {
            dragHelper = ViewDragHelper.create(parent, dragCallback);
        }
        int savedTop = child.getTop();
        parent.onLayoutChild(child, layoutDirection);
        parentWidth = parent.getWidth();
        parentHeight = parent.getHeight();
        childHeight = child.getHeight();
        if (parentHeight - childHeight < insetTop) {
            childHeight = parentHeight - insetTop;
        }
        fullyExpandedTop = Math.max(0, parentHeight - childHeight);
        halfExpandedTop = (int) (parentHeight * (1 - halfExpandedRatio));
        calculateCollapsedOffset();
        if (state == 3) {
            ViewCompat.offsetTopAndBottom(child, getExpandedOffset());
        } else if (state == 6) {
            ViewCompat.offsetTopAndBottom(child, halfExpandedTop);
        } else if (hideable && state == 5) {
            ViewCompat.offsetTopAndBottom(child, parentHeight);
        } else if (state == 4) {
            ViewCompat.offsetTopAndBottom(child, collapsedTop);
        } else if (state == 1 || state == 2) {
            ViewCompat.offsetTopAndBottom(child, savedTop - child.getTop());
        }
        scrollChildRef = new WeakReference<>(findScrollingChild(child));
        return true;
    }

    public View findScrollingChild(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0, count = group.getChildCount(); i < count; i++) {
                View scrollingChild = findScrollingChild(group.getChildAt(i));
                if (scrollingChild != null) {
                    return scrollingChild;
                }
            }
        }
        return null;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown() || !draggable) {
            ignoreEvents = true;
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                locked = false;
                activePointerId = -1;
                if (ignoreEvents) {
                    ignoreEvents = false;
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                int initialX = (int) event.getX();
                initialY = (int) event.getY();
                if (state != 2) {
                    View scroll = scrollChildRef != null ? scrollChildRef.get() : null;
                    if (scroll != null && parent.isPointInChildBounds(scroll, initialX, initialY)) {
                        activePointerId = event.getPointerId(event.getActionIndex());
                        locked = true;
                    }
                }
                ignoreEvents = activePointerId == -1 && !parent.isPointInChildBounds(child, initialX, initialY);
                break;
            default:
                break;
        }
        if (!ignoreEvents && dragHelper != null && dragHelper.shouldInterceptTouchEvent(event)) {
            return true;
        }
        View scroll = scrollChildRef != null ? scrollChildRef.get() : null;
        return action == MotionEvent.ACTION_MOVE && scroll != null && !ignoreEvents && state != 1
                && !parent.isPointInChildBounds(scroll, (int) event.getX(), (int) event.getY())
                && dragHelper != null && Math.abs(initialY - event.getY()) > dragHelper.getTouchSlop();
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
        if (!child.isShown()) {
            return false;
        }
        int action = event.getActionMasked();
        if (state == 1 && action == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (dragHelper != null && (draggable || state == 1)) {
            dragHelper.processTouchEvent(event);
        }
        if (action == MotionEvent.ACTION_DOWN) {
            reset();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        if (dragHelper != null && (draggable || state == 1) && action == MotionEvent.ACTION_MOVE && !ignoreEvents) {
            if (Math.abs(initialY - event.getY()) > dragHelper.getTouchSlop()) {
                dragHelper.captureChildView(child, event.getPointerId(event.getActionIndex()));
            }
        }
        return !ignoreEvents;
    }

    public void reset() {
        activePointerId = -1;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // ---- nested scrolling ----

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
        lastNestedScrollDy = 0;
        nestedScrolled = false;
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return;
        }
        View scrollingChild = scrollChildRef != null ? scrollChildRef.get() : null;
        if (target != scrollingChild) {
            return;
        }
        int currentTop = child.getTop();
        int newTop = currentTop - dy;
        if (dy > 0) {
            if (newTop < getExpandedOffset()) {
                consumed[1] = currentTop - getExpandedOffset();
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(3);
            } else {
                if (!draggable) {
                    return;
                }
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(1);
            }
        } else if (dy < 0 && !target.canScrollVertically(-1)) {
            if (newTop <= collapsedTop || hideable) {
                if (!draggable) {
                    return;
                }
                consumed[1] = dy;
                ViewCompat.offsetTopAndBottom(child, -dy);
                setStateInternal(1);
            } else {
                consumed[1] = currentTop - collapsedTop;
                ViewCompat.offsetTopAndBottom(child, -consumed[1]);
                setStateInternal(4);
            }
        }
        onSlide(child.getTop());
        lastNestedScrollDy = dy;
        nestedScrolled = true;
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int type) {
        if (child.getTop() == getExpandedOffset()) {
            setStateInternal(3);
            return;
        }
        View scrollingChild = scrollChildRef != null ? scrollChildRef.get() : null;
        if (target != scrollingChild || !nestedScrolled) {
            return;
        }
        int targetState;
        int currentTop = child.getTop();
        if (lastNestedScrollDy > 0) {
            targetState = fitToContents || currentTop <= halfExpandedTop ? 3 : 6;
        } else if (hideable && velocityTracker != null && shouldSkipHalfExpanded(child, getYVelocity())) {
            targetState = 5;
        } else if (lastNestedScrollDy == 0) {
            targetState = Math.abs(currentTop - getExpandedOffset()) < Math.abs(currentTop - collapsedTop) ? 3 : 4;
        } else {
            targetState = fitToContents || Math.abs(currentTop - halfExpandedTop) >= Math.abs(currentTop - collapsedTop) ? 4 : 6;
        }
        startSettling(child, targetState, false);
        nestedScrolled = false;
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
        View scrollingChild = scrollChildRef != null ? scrollChildRef.get() : null;
        return target == scrollingChild && (state != 3 || super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY));
    }

    public float getYVelocity() {
        if (velocityTracker == null) {
            return 0;
        }
        velocityTracker.computeCurrentVelocity(1000, maximumVelocity);
        return velocityTracker.getYVelocity(activePointerId);
    }

    // ---- saved state ----

    @Override
    public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
        return new SavedViewState(super.onSaveInstanceState(parent, child), this);
    }

    @Override
    public void onRestoreInstanceState(CoordinatorLayout parent, V child, Parcelable state) {
        SavedViewState saved = (SavedViewState) state;
        super.onRestoreInstanceState(parent, child, saved.getSuperState());
        peekHeight = saved.index;
        fitToContents = saved.expanded;
        hideable = saved.visible;
        skipCollapsed = saved.enabled;
        this.state = saved.mode == 1 || saved.mode == 2 ? 4 : saved.mode;
    }
}
