package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.TintTypedArray;

/**
 * Reads the styled attributes of the library widgets, after checking that the context's theme is one that
 * the widgets can be drawn with (an AppCompat theme).
 */
public final class ThemedArrayFactory {
    private static final int[] APPCOMPAT_CHECK_ATTRS = {androidx.appcompat.R.attr.colorPrimary};

    private ThemedArrayFactory() {
    }

    /** Throws if the context's theme is not an AppCompat theme (or a descendant). */
    public static void ensureTheme(Context context) {
        TypedArray a = context.obtainStyledAttributes(APPCOMPAT_CHECK_ATTRS);
        boolean isTheme = a.hasValue(0);
        a.recycle();
        if (!isTheme) {
            throw new IllegalArgumentException("The style on this component requires your app theme to be Theme.AppCompat (or a descendant).");
        }
    }

    public static TypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        ensureTheme(context);
        return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
    }

    public static TypedArray obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }

    public static TypedArray obtainTypedArray(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }

    public static TintTypedArray obtainTinted(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        ensureTheme(context);
        return TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
    }
}
