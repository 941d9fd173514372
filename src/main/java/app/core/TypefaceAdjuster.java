package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

/**
 * Applies the user's font weight adjustment (API 31, bold text setting) to a typeface: the same family at the
 * adjusted weight, or null when there is nothing to adjust.
 */
public final class TypefaceAdjuster {
    private TypefaceAdjuster() {
    }

    public static Typeface adjust(Context context, Typeface typeface) {
        if (Build.VERSION.SDK_INT < 31 || typeface == null) {
            return null;
        }
        int adjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        int weight = Math.min(Math.max(typeface.getWeight() + adjustment, 1), 1000);
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}
