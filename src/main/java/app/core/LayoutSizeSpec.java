package app.core;

import android.view.ViewGroup;

public class LayoutSizeSpec implements SizeSpec {
    public final ExtendedFloatingActionButton params;
    public final SizeSpec matchParent;
    public final SizeSpec wrapContent;

    public LayoutSizeSpec(
            ExtendedFloatingActionButton params, SizeSpec matchParent, SizeSpec wrapContent) {
        this.params = params;
        this.matchParent = matchParent;
        this.wrapContent = wrapContent;
    }

    @Override
    public int getWidth() {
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
    public int getWidthSpec() {
        return ExtendedFloatingActionButton.getPaddingStartSaved(params);
    }

    @Override
    public int getHeightSpec() {
        return ExtendedFloatingActionButton.getPaddingEndSaved(params);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(
                ExtendedFloatingActionButton.getCollapsedWidth(params) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ExtendedFloatingActionButton.getCollapsedWidth(params),
                ExtendedFloatingActionButton.getCollapsedHeight(params) == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ExtendedFloatingActionButton.getCollapsedHeight(params));
    }
}
