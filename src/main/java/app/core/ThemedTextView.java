/*
 * Text view that applies a line height taken from styles when a theme flag allows it; the flag
 * defaults to true when the theme does not set it. On construction it wraps the context through
 * ThemeUtils2. If no value is found at the themeIndex or themeCompatIndex attributes, it reads a
 * style resource id at themeResIndex and applies that style's line height. setTextAppearance
 * repeats the style lookup for the new appearance, and a line height below 0 leaves the view
 * unchanged.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ThemedTextView extends AppCompatTextView {

    public ThemedTextView(Context context) {
        this(context, null);
    }

    public ThemedTextView(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle attribute as the default style, so themed text
        // view styling still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    @Deprecated
    public ThemedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ThemeUtils2.createThemeContext(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);
        // applyTheme reads from getContext(), which is the ThemeUtils2 context passed to super,
        // not the raw context argument.
        applyTheme(attrs, defStyleAttr, defStyleRes);
    }

    public ThemedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(ThemeUtils2.createThemeContext(context, attrs, defStyle, 0), attrs, defStyle);
        applyTheme(attrs, defStyle, 0);
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        super.setTextAppearance(context, resid);
        // The line height is read from resid under the passed context's theme, and only when that
        // context enables the flag.
        if (ThemedTextView.isThemeEnabled(context)) {
            applyLineHeight(context.getTheme(), resid);
        }
    }

    private void applyTheme(AttributeSet attrs, int defStyle, int defStyleRes) {
        Context context = getContext();
        if (ThemedTextView.isThemeEnabled(context)) {
            Resources.Theme theme = context.getTheme();
            // When a value already exists at the theme attributes, the style resource lookup is
            // skipped entirely.
            if (!hasThemeAttribute(context, theme, attrs, defStyle, defStyleRes)) {
                int themeResId = readThemeResourceId(theme, attrs, defStyle, defStyleRes);
                // -1 is the default given to getResourceId, meaning no style resource was set.
                if (themeResId != -1) {
                    applyLineHeight(theme, themeResId);
                }
            }
        }
    }

    private void applyLineHeight(Resources.Theme theme, int themeResId) {
        TypedArray typedArray = theme.obtainStyledAttributes(themeResId, ButtonStyleable.lineHeightAttrs);
        int lineHeight = readLineHeight(getContext(), typedArray, ButtonStyleable.lineHeightIndex, ButtonStyleable.lineHeightCompatIndex);
        // Recycled right after the read; the array must not be used after this point.
        typedArray.recycle();

        // A result of 0 is still applied; only negative results are ignored.
        if (lineHeight >= 0) {
            setLineHeight(lineHeight);
        }
    }

    public static boolean isThemeEnabled(Context context) {
        return ThemeAttributes.getBooleanOr(context, ResourceIds20.themeEnabledAttr, true);
    }

    /**
     * Tries each index in order and stops at the first non-negative result. For example, indices
     * (a, b) where a resolves to -1 and b to 24 return 24; if every index resolves to -1, the
     * result is -1.
     */
    public static int readLineHeight(Context context, TypedArray typedArray, int... indices) {
        int lineHeight = -1;
        for (int i = 0; i < indices.length && lineHeight < 0; i++) {
            lineHeight = TintResolver.resolveInt(context, typedArray, indices[i], -1);
        }
        return lineHeight;
    }

    public static boolean hasThemeAttribute(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ButtonStyleable.themeAttrs, defStyleAttr, defStyleRes);
        int lineHeight = ThemedTextView.readLineHeight(context, typedArray, ButtonStyleable.themeIndex, ButtonStyleable.themeCompatIndex);
        typedArray.recycle();
        // True when either index yields a value other than -1.
        return lineHeight != -1;
    }

    public static int readThemeResourceId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, ButtonStyleable.themeAttrs, defStyleAttr, defStyleRes);
        int themeResId = typedArray.getResourceId(ButtonStyleable.themeResIndex, -1);
        typedArray.recycle();
        return themeResId;
    }
}
