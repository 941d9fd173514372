/*
 * Resolves theme attributes to colors and color state lists, blends and composites colors, and
 * builds tonal palettes. Attribute lookups go through ThemeAttributes. A TypedValue that
 * references a resource is loaded through ContextCompat; otherwise its inline data is used as the
 * color. Palettes take different tones of one source color depending on whether the theme is
 * light.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public class ThemeColors {
    public static final float ALPHA_12 = 0.12f;
    public static final float ALPHA_32 = 0.32f;
    public static final float ALPHA_38 = 0.38f;
    public static final float ALPHA_54 = 0.54f;
    public static final float ALPHA_FULL = 1.0f;
    public static final int TONE_10 = 10;
    public static final int TONE_100 = 100;
    public static final int TONE_20 = 20;
    public static final int TONE_30 = 30;
    public static final int TONE_40 = 40;
    public static final int TONE_80 = 80;
    public static final int TONE_90_DARK = 90;
    public static final int TONE_90_LIGHT = 90;

    public static int resolveViewColor(View view, int i) {
        return colorFromTypedValue(view.getContext(), ThemeAttributes.resolveTypedValueOrThrow(view, i));
    }

    public static int resolveColorAttr(Context context, int i, String str) {
        return colorFromTypedValue(context, ThemeAttributes.resolveTypedValueOrThrow(context, i, str));
    }

    public static int resolveViewColorOrDefault(View view, int i, int i2) {
        return resolveContextColorOrDefault(view.getContext(), i, i2);
    }

    public static int resolveContextColorOrDefault(Context context, int i, int i2) {
        TypedValue typedValue = ThemeAttributes.resolve(context, i);
        // A missing attribute yields the caller's default i2 instead of a resolved color.
        return typedValue != null ? colorFromTypedValue(context, typedValue) : i2;
    }

    public static ColorStateList resolveColorStateListOrDefault(Context context, int i, ColorStateList colorStateList) {
        TypedValue typedValue = ThemeAttributes.resolve(context, i);
        // Uses colorStateList when the attribute is missing, or when a referenced resource
        // produces no list.
        ColorStateList colorStateListFromTypedValue = typedValue != null ? colorStateListFromTypedValue(context, typedValue) : null;
        return colorStateListFromTypedValue != null ? colorStateListFromTypedValue : colorStateList;
    }

    public static ColorStateList resolveColorStateList(Context context, int i) {
        TypedValue typedValue = ThemeAttributes.resolve(context, i);
        if (typedValue == null) {
            return null;
        }
        // Preference order is a referenced resource first, then a nonzero inline color. Data 0
        // (fully transparent black) counts as no color and yields null.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        }
        if (typedValue.data != 0) {
            return ColorStateList.valueOf(typedValue.data);
        }
        return null;
    }

    public static int colorFromTypedValue(Context context, TypedValue typedValue) {
        // A nonzero resourceId means the attribute points to a color resource; otherwise data
        // already holds the ARGB value.
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }
        return typedValue.data;
    }

    public static ColorStateList colorStateListFromTypedValue(Context context, TypedValue typedValue) {
        if (typedValue.resourceId != 0) {
            return ContextCompat.getColorStateList(context, typedValue.resourceId);
        }
        return ColorStateList.valueOf(typedValue.data);
    }

    public static int blendViewColors(View view, int i, int i2) {
        return blendViewColorsWithAlpha(view, i, i2, 1.0f);
    }

    public static int blendViewColorsWithAlpha(View view, int i, int i2, float f) {
        return blendColorsWithAlpha(resolveViewColor(view, i), resolveViewColor(view, i2), f);
    }

    public static int blendColorsWithAlpha(int i, int i2, float f) {
        // Scales i2's own alpha by f, then draws it over i; for example, alpha 200 at f 0.5
        // becomes round(100.0) = 100 before compositing.
        return compositeColors(i, ColorUtils.setAlphaComponent(i2, Math.round(Color.alpha(i2) * f)));
    }

    public static int compositeColors(int i, int i2) {
        // ColorUtils takes the foreground first, so the arguments are swapped: i is the background
        // and i2 is drawn on top.
        return ColorUtils.compositeColors(i2, i);
    }

    public static int withAlphaScale(int i, int i2) {
        // i2 scales alpha on a 0–255 basis with integer division; for example, alpha 200 with i2
        // 128 gives 25600 / 255 = 100.
        return ColorUtils.setAlphaComponent(i, (Color.alpha(i) * i2) / 255);
    }

    public static boolean isLightColor(int i) {
        // Color 0 counts as not light; any other color is light when its relative luminance
        // exceeds 0.5.
        return i != 0 && ColorUtils.calculateLuminance(i) > 0.5d;
    }

    public static int resolveThemeColor(Context context, int i) {
        return compositeOverColor(i, resolveColorAttr(context, ResourceIds20.overlayColorAttr, ThemeColors.class.getCanonicalName()));
    }

    public static int compositeOverColor(int i, int i2) {
        return ColorBlender.mixColors(i, i2);
    }

    public static Bounds createPaletteFromContext(Context context, int i) {
        // If the light-theme attribute is missing, true is assumed, giving the light palette.
        return createPalette(i, ThemeAttributes.resolveBoolean(context, ResourceIds20.lightThemeAttr, true));
    }

    public static Bounds createPalette(int i, boolean z) {
        // Light themes pass tones 40, 100, 90, 10 and dark themes pass 80, 20, 30, 90, in Bounds'
        // constructor order.
        return z ? new Bounds(tonalColor(i, 40), tonalColor(i, 100), tonalColor(i, 90), tonalColor(i, 10)) : new Bounds(tonalColor(i, 80), tonalColor(i, 20), tonalColor(i, 30), tonalColor(i, 90));
    }

    public static int tonalColor(int i, int i2) {
        // Builds an Interpolator2 from color i, sets tone i2 on it, and converts it back to a
        // color int.
        Interpolator2 interpolator = Interpolator2.fromColor(i);
        interpolator.setTone(i2);
        return interpolator.toColor();
    }
}
