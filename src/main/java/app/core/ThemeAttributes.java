/*
 * Resolves theme attributes from a Context into TypedValues and derives ints, booleans and pixel
 * sizes from them. Every lookup goes through resolve, which yields null when the theme lacks the
 * attribute. The OrThrow variants turn that null into an IllegalArgumentException whose message
 * carries the caller's prefix and the attribute's resource name, while the others return a
 * supplied default or a fallback dimension resource.
 */
package app.core;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public class ThemeAttributes {
    public static TypedValue resolve(Context context, int attribute) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so an attribute pointing at another resource yields the
        // final value.
        if (context.getTheme().resolveAttribute(attribute, value, true)) {
            return value;
        }
        return null;
    }

    public static TypedValue resolveTypedValueOrThrow(View view, int attribute) {
        return resolveTypedValueOrThrow(
                view.getContext(),
                attribute,
                view.getClass().getCanonicalName());
    }

    public static TypedValue resolveTypedValueOrThrow(
            Context context, int attribute, String messagePrefix) {
        TypedValue outValue = ThemeAttributes.resolve(context, attribute);
        if (outValue != null) {
            return outValue;
        }
        // Format arguments are the caller's prefix, then the attribute's resource name;
        // getResourceName itself throws Resources.NotFoundException for an unknown id.
        Object[] args = {messagePrefix, context.getResources().getResourceName(attribute)};
        // Decode the message format
        short key = (short) (KeyProviderB.getSeed() ^ 0xffffc3f6);
        short step = (short) (KeyProviderB.getSeed() ^ 0xffff86d1);
        int[] codes = new int["".length()];
        CharScanner scanner = new CharScanner("");
        int index = 0;
        while (scanner.hasNext()) {
            int ch = scanner.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            short[] table = KeyTable.values;
            codes[index] = codec.fromCode(code - (table[index % table.length] ^ index * step + key));
            index++;
        }
        String message = String.format(new String(codes, 0, index), args);
        throw new IllegalArgumentException(message);
    }

    public static int resolveOrThrow(Context context, int attribute, String messagePrefix) {
        return ThemeAttributes.resolveTypedValueOrThrow(context, attribute, messagePrefix).data;
    }

    public static int resolveOrThrow(View view, int attribute) {
        return resolveTypedValueOrThrow(view, attribute).data;
    }

    public static boolean resolveBooleanOrThrow(Context context, int attribute, String messagePrefix) {
        // No type check is made here: any nonzero data counts as true, unlike resolveBoolean.
        return resolveOrThrow(context, attribute, messagePrefix) != 0;
    }

    public static boolean resolveBoolean(Context context, int attribute, boolean defValue) {
        TypedValue value = resolve(context, attribute);
        // Only TYPE_INT_BOOLEAN values are read; a missing attribute or any other type gives
        // defValue.
        return value != null && value.type == TypedValue.TYPE_INT_BOOLEAN
                ? value.data != 0
                : defValue;
    }

    public static int resolveInteger(Context context, int attribute, int defValue) {
        TypedValue value = resolve(context, attribute);
        // TYPE_FIRST_INT equals TYPE_INT_DEC, so only decimal integers are read; hex, boolean or
        // color ints and missing attributes give defValue.
        return value != null && value.type == TypedValue.TYPE_FIRST_INT
                ? value.data
                : defValue;
    }

    public static int resolveDefaultDimension(Context context) {
        return resolveDimension(
                context,
                ResourceIds20.defaultDimensionAttr,
                ResourceIds5.defaultDimension);
    }

    public static int resolveDimension(Context context, int attribute, int fallbackDimensionResId) {
        TypedValue value = resolve(context, attribute);
        float dimension;
        if (value != null && value.type == TypedValue.TYPE_DIMENSION) {
            // Dimension values are converted to pixels with the current display metrics; any other
            // type falls back to the given dimension resource.
            dimension = value.getDimension(context.getResources().getDisplayMetrics());
        } else {
            dimension = context.getResources().getDimension(fallbackDimensionResId);
        }
        // The cast truncates toward zero, e.g. 10.8 pixels becomes 10.
        return (int) dimension;
    }

    public static boolean getBooleanOr(Context context, int attribute, boolean defValue) {
        return resolveBoolean(context, attribute, defValue);
    }

    public static int getIntOr(Context context, int attribute, int defValue) {
        return resolveInteger(context, attribute, defValue);
    }

    public static int getInt(Context context, int attribute, String messagePrefix) {
        return resolveOrThrow(context, attribute, messagePrefix);
    }
}
