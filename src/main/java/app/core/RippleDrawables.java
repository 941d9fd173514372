/*
 * Builds a ripple background whose mask is a white oval, inset by the same amount on every side.
 * The ripple color comes from a theme attribute.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;

public class RippleDrawables {
    public static Drawable createRippleDrawable(Context context, int inset) {
        GradientDrawable shapeDrawable = new GradientDrawable();
        // -1 is 0xFFFFFFFF, opaque white, which gives a fully opaque mask.
        shapeDrawable.setColor(-1);
        shapeDrawable.setShape(GradientDrawable.OVAL);
        InsetDrawable drawable = new InsetDrawable(shapeDrawable, inset, inset, inset, inset);
        // If the attribute cannot be resolved, the color falls back to transparent (0).
        ColorStateList list = ThemeColors.resolveColorStateListOrDefault(context, ResourceIds20.rippleColorAttr, ColorStateList.valueOf(0));
        // The content is null, so only the ripple is drawn, shaped by the oval mask.
        return new RippleDrawable(list, null, drawable);
    }

    public static Drawable createDrawable(Context context, int inset) {
        return createRippleDrawable(context, inset);
    }
}
