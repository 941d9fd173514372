package app.core;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** Pads an {@link InsetHeaderLayout} by the system bars where it is set to fit them. */
public class HeaderInsetsListener implements InsetsListener2 {
    public final InsetHeaderLayout layout;

    public HeaderInsetsListener(InsetHeaderLayout layout) {
        this.layout = layout;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, InsetsPadding initialPadding) {
        if (InsetHeaderLayout.resolveFitsSystemWindowsFor(layout, InsetHeaderLayout.getFitsSystemWindowsOverride(layout))) {
            initialPadding.top += insets.getSystemWindowInsetTop();
        }
        if (InsetHeaderLayout.resolveFitsSystemWindowsFor(layout, InsetHeaderLayout.getClipToPaddingOverride(layout))) {
            initialPadding.bottom += insets.getSystemWindowInsetBottom();
        }
        boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        initialPadding.start += isRtl ? insets.getSystemWindowInsetRight() : insets.getSystemWindowInsetLeft();
        initialPadding.applyToView(view);
        return insets;
    }
}
