/*
 * Wraps a context in the theme found through a view's style attributes, then applies a second
 * theme id from the attribute set on top of it.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeUtils2 {
    /**
     * The order matters: resolveThemeResId reads index 0 first and falls back to index 1.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, ResourceIds20.theme};
    public static final int[] styleAttrs = {ResourceIds20.themeOverlay};

    public static Context createThemeContext(Context base, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeResId = getStyleResId(base, attrs, defStyleAttr, defStyleRes);
        // Skips wrapping when base is already a ContextThemeWrapper with the same theme id, so
        // wrappers do not nest.
        boolean alreadyThemed = (base instanceof ContextThemeWrapper) && ((ContextThemeWrapper) base).getThemeResId() == themeResId;

        if (themeResId != 0 && !alreadyThemed) {
            Context wrapper = new ContextThemeWrapper(base, themeResId);
            int overlayResId = resolveThemeResId(base, attrs);
            // With force set to true, values from this style override those already in the
            // wrapper's theme.
            if (overlayResId != 0) wrapper.getTheme().applyStyle(overlayResId, true);
            return wrapper;
        }
        // Returns base unchanged when no theme id resolved or base already uses that theme.
        return base;
    }

    public static int resolveThemeResId(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
        int primaryId = ta.getResourceId(0, 0);
        int fallbackId = ta.getResourceId(1, 0);
        ta.recycle();
        // For example, primary 0 and fallback 5 gives 5, and both 0 gives 0, which means nothing
        // is applied.
        return primaryId == 0 ? fallbackId : primaryId;
    }

    public static int getStyleResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // defStyleAttr and defStyleRes supply the value when attrs does not set it, and the result
        // is 0 when none of them resolve.
        TypedArray ta = context.obtainStyledAttributes(attrs, styleAttrs, defStyleAttr, defStyleRes);
        int styleId = ta.getResourceId(0, 0);
        ta.recycle();
        return styleId;
    }
}
