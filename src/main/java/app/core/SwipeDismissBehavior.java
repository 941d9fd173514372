/*
 * CoordinatorLayout behavior that lets a child view be swiped away or dismissed through
 * accessibility. Touches go to a lazily created ViewDragHelper whose callback, SwipeDragCallback,
 * receives this behavior, and the public fields hold the settings that callback can read. A touch
 * is intercepted only when the gesture began inside the child and interaction is not disabled.
 * During layout, a dismiss action is added to a view whose accessibility importance is still
 * unset.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeDismissBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public static final float DEFAULT_ALPHA_START_FRACTION = 0.5f;
    public static final float DEFAULT_DISMISS_FRACTION = 0.5f;
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_SETTLING = 2;
    public static final int SWIPE_DIRECTION_ANY = 2;
    public static final int SWIPE_DIRECTION_END_TO_START = 1;
    public static final int SWIPE_DIRECTION_START_TO_END = 0;
    public static final float DEFAULT_DRAG_DISMISS_THRESHOLD = 0.0f;
    /**
     * Used only when hasSensitivity is true; setSensitivity sets both.
     */
    public float sensitivity = DEFAULT_DRAG_DISMISS_THRESHOLD;
    public boolean hasSensitivity = false;
    /**
     * 2 is SWIPE_DIRECTION_ANY.
     */
    public int swipeDirection = 2;
    public float alphaStartFraction = 0.5f;
    public float alphaEndFraction = DEFAULT_DRAG_DISMISS_THRESHOLD;
    public float distanceFraction = 0.5f;
    public boolean interactionDisabled = false;
    public boolean touchInside;
    public ViewDragHelper dragHelper;
    public OnDismissListener listener;
    public final ViewDragHelper.Callback dragCallback = new SwipeDragCallback(this);

    public void setListener(OnDismissListener listener) {
        this.listener = listener;
    }

    public OnDismissListener getListener() {
        return this.listener;
    }

    public void setSwipeDirection(int i) {
        this.swipeDirection = i;
    }

    public void setStartAlphaFraction(float f) {
        // Clamped to [0, 1]; for example, 1.4 becomes 1.0 and -0.2 becomes 0.
        this.alphaStartFraction = clampFloat(DEFAULT_DRAG_DISMISS_THRESHOLD, f, 1.0f);
    }

    public void setEndAlphaFraction(float f) {
        this.alphaEndFraction = clampFloat(DEFAULT_DRAG_DISMISS_THRESHOLD, f, 1.0f);
    }

    public void setDistanceFraction(float f) {
        this.distanceFraction = clampFloat(DEFAULT_DRAG_DISMISS_THRESHOLD, f, 1.0f);
    }

    public void setSensitivity(float f) {
        // Must be set before the first intercepted touch, because the drag helper is built once
        // and later calls do not rebuild it.
        this.sensitivity = f;
        this.hasSensitivity = true;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V v, int i) {
        boolean onLayoutChild = super.onLayoutChild(coordinatorLayout, v, i);
        // 0 is IMPORTANT_FOR_ACCESSIBILITY_AUTO. Only then is the view made important (1) and
        // given the dismiss action, so a view whose importance was set explicitly keeps it and
        // gets no action.
        if (ViewCompat.getImportantForAccessibility(v) == 0) {
            ViewCompat.setImportantForAccessibility(v, 1);
            setupDismissAction(v);
        }
        return onLayoutChild;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        boolean z = this.touchInside;
        int actionMasked = motionEvent.getActionMasked();
        // 0 is ACTION_DOWN: each new gesture records whether it started inside the child.
        if (actionMasked == 0) {
            boolean isPointInChildBounds = coordinatorLayout.isPointInChildBounds(v, (int) motionEvent.getX(), (int) motionEvent.getY());
            this.touchInside = isPointInChildBounds;
            z = isPointInChildBounds;
        } else if (actionMasked == 1 || actionMasked == 3) {
            this.touchInside = false;
        }
        if (z) {
            ensureDragHelper(coordinatorLayout);
            // With interaction disabled the gesture is never intercepted, although the helper is
            // still created.
            if (this.interactionDisabled || !this.dragHelper.shouldInterceptTouchEvent(motionEvent)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V v, MotionEvent motionEvent) {
        ViewDragHelper viewDragHelper = this.dragHelper;
        if (viewDragHelper != null) {
            // When interaction is disabled, only cancel events are withheld from the helper; all
            // other events are still processed.
            if (!this.interactionDisabled || motionEvent.getActionMasked() != 3) {
                this.dragHelper.processTouchEvent(motionEvent);
            }
            // Returns true whenever a helper exists, claiming the event even when it was not
            // forwarded.
            return true;
        }
        return false;
    }

    private void ensureDragHelper(ViewGroup viewGroup) {
        if (this.dragHelper == null) {
            // Uses the custom sensitivity only if one was set; otherwise it uses ViewDragHelper's
            // default.
            this.dragHelper = this.hasSensitivity ? ViewDragHelper.create(viewGroup, this.sensitivity, this.dragCallback) : ViewDragHelper.create(viewGroup, this.dragCallback);
        }
    }

    public static float clampFloat(float f, float f2, float f3) {
        // Arguments are (min, value, max); for example, clampFloat(0, 1.5, 1) gives 1.
        return Math.min(Math.max(f, f2), f3);
    }

    private void setupDismissAction(View v) {
        // 1048576 is the id of ACTION_DISMISS; removing it first keeps the action from being added
        // twice across layouts.
        ViewCompat.removeAccessibilityAction(v, 1048576);
        if (canDismiss(v)) {
            // Adds the dismiss action with no custom label; performing it runs SlideOutCommand,
            // which holds this behavior.
            ViewCompat.replaceAccessibilityAction(v, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS, null, new SlideOutCommand(this));
        }
    }

    public boolean canDismiss(View v) {
        // Always true here; a subclass can override it to withhold the dismiss action.
        return true;
    }

    public static int clampInt(int i, int i2, int i3) {
        // Same (min, value, max) order as clampFloat.
        return Math.min(Math.max(i, i2), i3);
    }

    public static float fraction(float f, float f2, float f3) {
        // Returns where f3 lies between f and f2 as a fraction; for example, fraction(10, 30, 20)
        // = 0.5. Equal f and f2 divide by zero, giving infinity or NaN.
        return (f3 - f) / (f2 - f);
    }

    public int getDragState() {
        ViewDragHelper viewDragHelper = this.dragHelper;
        if (viewDragHelper != null) {
            return viewDragHelper.getViewDragState();
        }
        // 0 is STATE_IDLE, reported until a touch has created the helper.
        return 0;
    }

    /**
     * Static setter that returns the value it set.
     */
    public static boolean setInteractionDisabled(SwipeDismissBehavior swipeDismissBehavior, boolean z) {
        swipeDismissBehavior.interactionDisabled = z;
        return z;
    }
}
