/*
 * Computes the target size of an ExtendedFloatingActionButton from its parent view. Width is the
 * parent's width minus its horizontal padding and the button's left and right margins. Height is
 * either a stored collapsed height or the parent's inner height, computed the same way. It falls
 * back to another SizeProvider when there is no View parent or the parent wraps its content, and
 * takes padding from the button's saved start and end values.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public class ViewSizeProvider implements SizeProvider {
    public final ExtendedFloatingActionButton view;
    public final SizeProvider fallback;

    public ViewSizeProvider(ExtendedFloatingActionButton view, SizeProvider fallback) {
        this.view = view;
        this.fallback = fallback;
    }

    @Override
    public int getWidth() {
        if (!(this.view.getParent() instanceof View)) {
            return fallback.getWidth();
        }
        View hostView = (View) this.view.getParent();
        ViewGroup.LayoutParams lp = hostView.getLayoutParams();
        // -2 is WRAP_CONTENT: a wrapping parent has no fixed width to fill, so the fallback
        // decides the width.
        if (lp != null && lp.width == -2) {
            return fallback.getWidth();
        }
        int horizontalUsedSpace = hostView.getPaddingLeft() + hostView.getPaddingRight();
        int margin = 0;
        int usedSpace = horizontalUsedSpace + 0;
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lpMargins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (lpMargins != null) {
                margin = 0 + (lpMargins.leftMargin + lpMargins.rightMargin);
            }
        }
        // Example: a parent width of 400 with 16 padding on each side and 8 margin on each side
        // gives 400 - 16 - 32 = 352.
        return (hostView.getWidth() - margin) - usedSpace;
    }

    @Override
    public int getHeight() {
        // A collapsed height of -1 (MATCH_PARENT) fills the parent, computed like getWidth using
        // vertical padding and margins.
        if (ExtendedFloatingActionButton.getCollapsedHeight(view) == -1) {
            View hostView = view.getParent() instanceof View ? (View) view.getParent() : null;
            if (hostView == null) {
                return fallback.getHeight();
            }
            ViewGroup.LayoutParams params = hostView.getLayoutParams();
            if (params != null && params.height == -2) {
                return fallback.getHeight();
            }
            int verticalPadding = hostView.getPaddingTop() + hostView.getPaddingBottom();
            int verticalMargins = 0;
            int height = verticalPadding + 0;
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams lpMargins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                if (lpMargins != null) {
                    verticalMargins = 0 + (lpMargins.topMargin + lpMargins.bottomMargin);
                }
            }
            return (hostView.getHeight() - verticalMargins) - height;
        } else if (ExtendedFloatingActionButton.getCollapsedHeight(view) == 0 || ExtendedFloatingActionButton.getCollapsedHeight(view) == -2) {
            return fallback.getHeight();
        } else {
            return ExtendedFloatingActionButton.getCollapsedHeight(view);
        }
    }

    @Override
    public int getPaddingStart() {
        return ExtendedFloatingActionButton.getPaddingStartSaved(view);
    }

    @Override
    public int getPaddingEnd() {
        return ExtendedFloatingActionButton.getPaddingEndSaved(view);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Width is always -1 (MATCH_PARENT). A collapsed height of 0 becomes -2 (WRAP_CONTENT),
        // and any other value, including -1, is passed through.
        return new ViewGroup.LayoutParams(-1, ExtendedFloatingActionButton.getCollapsedHeight(view) == 0 ? -2 : ExtendedFloatingActionButton.getCollapsedHeight(view));
    }

}
