/*
 * Reports size and padding for an extended floating action button so it can serve as a
 * SizeProvider.
 */
package app.core;

import android.view.ViewGroup;

public class ViewSizer implements SizeProvider {
    public final ExtendedFloatingActionButton view;

    public ViewSizer(ExtendedFloatingActionButton extendedFloatingActionButton) {
        this.view = extendedFloatingActionButton;
    }

    @Override
    public int getWidth() {
        // The width replaces the extended padding on both sides with the saved start and end
        // paddings. For example, a measured width of 200, extended padding of 16 and saved
        // paddings of 12 each give 200 - 32 + 24 = 192.
        return (this.view.getMeasuredWidth() - (this.view.getExtendedPadding() * 2)) + ExtendedFloatingActionButton.getPaddingStartSaved(this.view) + ExtendedFloatingActionButton.getPaddingEndSaved(this.view);
    }

    @Override
    public int getHeight() {
        return this.view.getMeasuredHeight();
    }

    @Override
    public int getPaddingStart() {
        return ExtendedFloatingActionButton.getPaddingStartSaved(this.view);
    }

    @Override
    public int getPaddingEnd() {
        return ExtendedFloatingActionButton.getPaddingEndSaved(this.view);
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
        return new ViewGroup.LayoutParams(-2, -2);
    }
}
