/*
 * Resolves the collapsed size of an ExtendedFloatingActionButton. A MATCH_PARENT dimension defers
 * to the matchParent provider, WRAP_CONTENT or 0 defers to the wrapContent provider, and any other
 * value is returned as a fixed pixel size. The paddings are the saved values, and
 * createLayoutParams turns 0 into WRAP_CONTENT.
 */
package app.core;

import android.view.ViewGroup;

public class LayoutSizeSpec implements SizeProvider {
    public final ExtendedFloatingActionButton params;
    public final SizeProvider matchParent;
    public final SizeProvider wrapContent;

    public LayoutSizeSpec(
            ExtendedFloatingActionButton params, SizeProvider matchParent, SizeProvider wrapContent) {
        this.params = params;
        this.matchParent = matchParent;
        this.wrapContent = wrapContent;
    }

    @Override
    public int getWidth() {
        // Example: a collapsed width of 0 falls through to wrapContent, while 120 is returned as
        // 120.
        if (ExtendedFloatingActionButton.getCollapsedWidth(params) == ViewGroup.LayoutParams.MATCH_PARENT) {
            return matchParent.getWidth();
        } else if (ExtendedFloatingActionButton.getCollapsedWidth(params) == ViewGroup.LayoutParams.WRAP_CONTENT
                || ExtendedFloatingActionButton.getCollapsedWidth(params) == 0) {
            return wrapContent.getWidth();
        } else {
            return ExtendedFloatingActionButton.getCollapsedWidth(params);
        }
    }

    @Override
    public int getHeight() {
        if (ExtendedFloatingActionButton.getCollapsedHeight(params) == ViewGroup.LayoutParams.MATCH_PARENT) {
            return matchParent.getHeight();
        } else if (ExtendedFloatingActionButton.getCollapsedHeight(params) == ViewGroup.LayoutParams.WRAP_CONTENT
                || ExtendedFloatingActionButton.getCollapsedHeight(params) == 0) {
            return wrapContent.getHeight();
        } else {
            return ExtendedFloatingActionButton.getCollapsedHeight(params);
        }
    }

    @Override
    public int getPaddingStart() {
        return ExtendedFloatingActionButton.getPaddingStartSaved(params);
    }

    @Override
    public int getPaddingEnd() {
        return ExtendedFloatingActionButton.getPaddingEndSaved(params);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Only 0 is translated here; MATCH_PARENT and WRAP_CONTENT are passed through, unlike
        // getWidth, which resolves them through the providers.
        return new ViewGroup.LayoutParams(
                ExtendedFloatingActionButton.getCollapsedWidth(params) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ExtendedFloatingActionButton.getCollapsedWidth(params),
                ExtendedFloatingActionButton.getCollapsedHeight(params) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ExtendedFloatingActionButton.getCollapsedHeight(params));
    }
}
