package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

/** Reads colors and sizes from styled attributes, following references to color lists and theme attributes. */
public final class TintResolver {
    private TintResolver() {
    }

    /** The color state list at {@code index}: a referenced color list resource, else the value itself. */
    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    public static ColorStateList resolveColorStateList(Context context, TypedArray attributes, int index) {
        return getColorStateList(context, attributes, index);
    }

    public static ColorStateList resolve(Context context, TypedArray attributes, int index) {
        return getColorStateList(context, attributes, index);
    }

    /** The size at {@code index} in pixels; a theme attribute there is looked up in the context's theme. */
    public static int getDimensionPixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
        TypedValue value = new TypedValue();
        if (!attributes.getValue(index, value) || value.type != TypedValue.TYPE_ATTRIBUTE) {
            return attributes.getDimensionPixelSize(index, defaultValue);
        }
        TypedArray styled = context.getTheme().obtainStyledAttributes(new int[] {value.data});
        int size = styled.getDimensionPixelSize(0, defaultValue);
        styled.recycle();
        return size;
    }

    public static int resolvePixelSize(Context context, TypedArray attributes, int index, int defaultValue) {
        return getDimensionPixelSize(context, attributes, index, defaultValue);
    }

    public static int resolveInt(Context context, TypedArray attributes, int index, int defaultValue) {
        return getDimensionPixelSize(context, attributes, index, defaultValue);
    }

    /** {@code a} when the attributes have a value there, else {@code b}. */
    public static int getIndexWithValue(TypedArray attributes, int a, int b) {
        return attributes.hasValue(a) ? a : b;
    }
}
