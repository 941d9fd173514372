package app.core;

import android.view.View;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

/**
 * A ViewDragHelper.Callback implementation that drives the bottom sheet
 * interaction logic. This extended class handles three key responsibilities:
 * <ol>
 *   <li>Managing capture eligibility and drag boundaries ({@code tryCaptureView}, {@code clampViewPositionVertical})</li>
 *   <li>Forwarding movement to the sheet for UI updates ({@code onViewPositionChanged})</li>
 *   <li>Choosing the target state on release from velocity and distance checks</li>
 * </ol>
 */

public class BottomSheetDragCallback extends ViewDragHelper.Callback {
    // Reference to the owning sheet
    public final InsetsHost sheet;

    // Timestamp recorded when the view was captured. Used to calculate
    // the drag duration on release.
    public long lastCaptureTime;

    public BottomSheetDragCallback(InsetsHost sheet) {
        this.sheet = sheet;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {

        // Refuse a new capture while the sheet is already being dragged (state 1).
        if (sheet.state == 1) {
            return false;
        }

        // Respect the explicit lock state.
        if (sheet.locked) {
            return false;
        }

        // In state 3 the view is only captured for the active pointer if the
        // scrolling child is already scrolled to the top.
        if (sheet.state == 3 && sheet.activePointerId == pointerId) {
            View scroll;
            if (sheet.scrollChildRef != null) {
                scroll = (View) sheet.scrollChildRef.get();
            } else {
                scroll = null;
            }
            if (scroll != null && scroll.canScrollVertically(-1)) {
                return false;
            }
        }

        // Record the moment we latched onto the sheet; used on release.
        lastCaptureTime = System.currentTimeMillis();

        // Only capture the specific View instance associated with this callback.
        return sheet.viewRef != null && sheet.viewRef.get() == child;
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        sheet.onSlide(top);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        // When the user starts dragging, mirror the dragging state on the sheet.
        if (state == ViewDragHelper.STATE_DRAGGING && InsetsHost.canSettleOnDrag(sheet)) {
            sheet.setStateInternal(1);
        }
    }

    private boolean isBelowHalfway(View releasedChild) {
        // Determine if the sheet is lower than the middle between the expanded offset and the parent height.
        int expanded = sheet.getExpandedOffset();
        return releasedChild.getTop() > (sheet.parentHeight + expanded) / 2;
    }


    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        // Target state handed to the settling animation; stays 6 unless a branch below picks another.
        int targetState = 6;

        // Is it "Swiping Up" (Expanding)?
        if (yvel < 0) { // Moving Up

            // Check "Skip Collapsed" flag:
            if (InsetsHost.isSkipCollapsed(sheet)) {
                targetState = 3;
            }

            // Standard Behavior (Allow Collapsed):
            else {
                final int top = releasedChild.getTop();
                final long releaseTime = System.currentTimeMillis();
                long dumbThrustDragTime = releaseTime - lastCaptureTime;
                if (sheet.isHideable()) {

                    // Position of the sheet's top as a percentage of the parent height.
                    float dumbThrustSpeed = top * 100.0F / sheet.parentHeight;
                    if (sheet.shouldExpand(dumbThrustDragTime, dumbThrustSpeed)) {
                        targetState = 3;
                    }
                    else {
                        targetState = 4;
                    }
                }
                else if (top <= sheet.collapsedTop) {
                    // Standard "Threshold Check":
                    if (top <= sheet.collapsedTop) {
                        targetState = 3;
                    }

                }
            }

        }

        else if (sheet.hideable && sheet.shouldSkipHalfExpanded(releasedChild, yvel)) {

            // Condition A: Is the drag primarily vertical AND fast?
            // OR Condition B: Is the sheet below the halfway point?
            if (
                    (Math.abs(xvel) < Math.abs(yvel) && yvel > InsetsHost.getVelocityThreshold(sheet))
                            || isBelowHalfway(releasedChild)) {
                targetState = 5;
            } else {
                // Closer to the expanded offset than to the collapsed one: snap back up.
                if (
                        InsetsHost.isSkipCollapsed(sheet)
                                || Math.abs(releasedChild.getTop() - sheet.getExpandedOffset()) < Math.abs(releasedChild.getTop() - sheet.collapsedTop)) {
                    targetState = 3;
                }
            }

        }

        // Mainly vertical release with some velocity:
        else if (yvel != 0 && !(Math.abs(xvel) > Math.abs(yvel))) {

            if (InsetsHost.isSkipCollapsed(sheet)) {
                targetState = 4;
            } else {
                int top = releasedChild.getTop();
                if (Math.abs(top - sheet.collapsedTop) >= Math.abs(top - sheet.halfExpandedTop) || sheet.isHideable()) {
                    targetState = 4;
                }
            }
        } else {
            // ------------------------------------------------------------------------
            // SLOW / NO VELOCITY ZONE:
            // User let go gently. We rely purely on distance thresholds.
            // ------------------------------------------------------------------------
            int top = releasedChild.getTop();
            if (InsetsHost.isSkipCollapsed(sheet)) {
                targetState = Math.abs(top - sheet.fullyExpandedTop) < Math.abs(top - sheet.halfExpandedTop) ? 3 : 4;
            }
            else if (top >= sheet.collapsedTop) {
                if (Math.abs(top - sheet.collapsedTop) >= Math.abs(top - sheet.halfExpandedTop) || sheet.isHideable()) {
                    targetState = 4;
                }
            }
            else if (top >= Math.abs(top - sheet.halfExpandedTop)) {
                if (sheet.isHideable()) {
                    targetState = 4;
                }
            }
            else {
                targetState = 3;
            }
        }
        InsetsHost.startSettlingAnimation(sheet, releasedChild, targetState, sheet.getSettleFlag());
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        // Top boundary is the expanded offset, bottom boundary is the vertical drag range.
        return MathUtils.clamp(top, sheet.getExpandedOffset(),
                getViewVerticalDragRange(child));
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        return child.getLeft();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        return InsetsHost.isHideableMode(sheet) ? sheet.parentHeight : sheet.halfExpandedTop;
    }
}
