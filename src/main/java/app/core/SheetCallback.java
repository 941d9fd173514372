package app.core;

import android.view.View;

/**
 * Hears of a bottom sheet's state changes and slide offset. Subclasses override either form of each call:
 * {@code onStateChanged} goes on to {@code onItemSelected}, {@code onSlideOffset} to {@code onOffsetChanged}.
 */
public abstract class SheetCallback {

    public void onStateChanged(View bottomSheet, int newState) {
        onItemSelected(bottomSheet, newState);
    }

    public void onSlideOffset(View bottomSheet, float slideOffset) {
        onOffsetChanged(bottomSheet, slideOffset);
    }

    public void onItemSelected(View bottomSheet, int newState) {
    }

    public void onOffsetChanged(View bottomSheet, float slideOffset) {
    }
}
