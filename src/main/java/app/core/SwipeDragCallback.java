package app.core;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Drags a view sideways for a swipe-dismiss behaviour: it fades the view out as it goes, and on release settles it
 * off the side (dismissed) or back where it was.
 */
public class SwipeDragCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior<?> behavior;
    public int originalCapturedViewLeft;
    public int activePointerId = -1;

    public SwipeDragCallback(SwipeDismissBehavior<?> behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return (activePointerId == -1 || activePointerId == pointerId) && behavior.canDismiss(child);
    }

    @Override
    public void onViewCaptured(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        originalCapturedViewLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onViewDragStateChanged(int state) {
        if (behavior.listener != null) {
            behavior.listener.onStateChanged(state);
        }
    }

    @Override
    public void onViewReleased(View child, float xvel, float yvel) {
        activePointerId = -1;
        int childWidth = child.getWidth();
        int targetLeft;
        boolean dismiss = false;
        if (shouldDismiss(child, xvel)) {
            targetLeft = xvel < 0f || child.getLeft() < originalCapturedViewLeft
                    ? originalCapturedViewLeft - childWidth : originalCapturedViewLeft + childWidth;
            dismiss = true;
        } else {
            targetLeft = originalCapturedViewLeft;
        }
        if (behavior.dragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            ViewCompat.postOnAnimation(child, new SettleRunnable(behavior, child, dismiss));
        } else if (dismiss && behavior.listener != null) {
            behavior.listener.onDismissed(child);
        }
    }

    private boolean shouldDismiss(View child, float xvel) {
        if (xvel != 0f) {
            boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
            if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_ANY) {
                return true;
            } else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
                return isRtl ? xvel < 0f : xvel > 0f;
            } else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
                return isRtl ? xvel > 0f : xvel < 0f;
            }
            return false;
        }
        int distance = child.getLeft() - originalCapturedViewLeft;
        int thresholdDistance = Math.round(child.getWidth() * behavior.distanceFraction);
        return Math.abs(distance) >= thresholdDistance;
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        boolean isRtl = ViewCompat.getLayoutDirection(child) == ViewCompat.LAYOUT_DIRECTION_RTL;
        int min;
        int max;
        if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END) {
            min = isRtl ? originalCapturedViewLeft - child.getWidth() : originalCapturedViewLeft;
            max = isRtl ? originalCapturedViewLeft : originalCapturedViewLeft + child.getWidth();
        } else if (behavior.swipeDirection == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START) {
            min = isRtl ? originalCapturedViewLeft : originalCapturedViewLeft - child.getWidth();
            max = isRtl ? originalCapturedViewLeft + child.getWidth() : originalCapturedViewLeft;
        } else {
            min = originalCapturedViewLeft - child.getWidth();
            max = originalCapturedViewLeft + child.getWidth();
        }
        return SwipeDismissBehavior.clampInt(min, left, max);
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        return child.getTop();
    }

    @Override
    public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
        float startAlphaDistance = originalCapturedViewLeft + child.getWidth() * behavior.alphaStartFraction;
        float endAlphaDistance = originalCapturedViewLeft + child.getWidth() * behavior.alphaEndFraction;
        if (left <= startAlphaDistance) {
            child.setAlpha(1f);
        } else if (left >= endAlphaDistance) {
            child.setAlpha(0f);
        } else {
            float distance = SwipeDismissBehavior.fraction(startAlphaDistance, endAlphaDistance, left);
            child.setAlpha(SwipeDismissBehavior.clampFloat(0f, 1f - distance, 1f));
        }
    }
}
