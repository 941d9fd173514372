package app.core;

import android.view.ViewGroup;

/** The size of a shrunk extended button: a square of its collapsed size, the icon centred by equal padding. */
public class CollapsedSizeSpec implements SizeProvider {
    public final ExtendedFloatingActionButton button;

    public CollapsedSizeSpec(ExtendedFloatingActionButton button) {
        this.button = button;
    }

    @Override
    public int getWidth() {
        return this.button.getCollapsedSize();
    }

    @Override
    public int getHeight() {
        return this.button.getCollapsedSize();
    }

    @Override
    public int getPaddingStart() {
        return this.button.getExtendedPadding();
    }

    @Override
    public int getPaddingEnd() {
        return this.button.getExtendedPadding();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }
}
