package app.core;

import android.view.View;

/** Builds the keylines (item sizes and positions) of a keyline layout from its first measured child. */
public abstract class BaseLayoutHelper {

    public abstract KeylineLayout buildLayout(LayoutParamsHolder params, View child);

    /** The share of an item of the unmasked size that is masked away to show it at the masked size. */
    public static float computeMask(float maskedSize, float unmaskedSize, float childMargins) {
        return 1F - ((maskedSize - childMargins) / (unmaskedSize - childMargins));
    }
}
