/*
 * Builds a map from color resource and attribute IDs to colors blended with an overlay color, then
 * installs it through a resources loader. Only Android 11 (API R) and later is handled; older
 * versions return early. The map can go into the given context, or into a new theme wrapper that
 * is returned in place of the base context. The static initializer fills decodedText before any
 * method runs, and buildColorMap passes it to the overlay lookup.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.ContextThemeWrapper;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

public class ColorResources {

    /** The clock face's background color when its style gives none. */
    public static final int pickerBackground = com.zebra.ams.device.R.color.ble_picker_background;

    public static String decodedText = "";
    // Decodes the obfuscated string once at class load.
    static {
        short shift = (short) (KeyProviderB.nextKey() ^ -23262);
        short offset = (short) (KeyProviderB.nextKey() ^ -13146);
        int[] codePoints = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int code = it.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            int shifted = (shift + i) + codec.offsetOf(code);
            codePoints[i] = codec.encodeChar(shifted - offset);
            i++;
        }
        decodedText = new String(codePoints, 0, i);
    }


    /**
     * Changes the given context in place; nothing happens on versions below API R.
     */
    public static void applyColorResources(Context context, ReadOptions colorResIds) {
        if (!isSupported()) {
            return;
        }

        Map<Integer, Integer> sColorResourcesCache = buildColorMap(context, colorResIds);

        // Zero here means "no theme": the style is applied only when it is nonzero and the loader
        // was actually added.
        int fallbackStyle = colorResIds.modeOrDefault(0);

        if (ResourceLoaderUtil.addResourcesLoaderToContext(context, sColorResourcesCache)) {
            if (fallbackStyle != 0) {
                ThemeUtils.applyThemeStyle(context, fallbackStyle);
            }
        }
    }

    /**
     * Returns the wrapper only when the loader was added to it, otherwise the untouched base
     * context, so callers always get a usable context.
     */
    public static Context wrapWithColorResources(Context baseContext, ReadOptions colorResIds) {
        if (!isSupported()) {
            return baseContext;
        }

        Map<Integer, Integer> sColorResourcesCache = buildColorMap(baseContext, colorResIds);

        // Unlike applyColorResources, a missing mode falls back to ResourceIds23.DEFAULT_STYLE
        // rather than 0, because the wrapper needs a theme.
        final int fallbackStyle = colorResIds.modeOrDefault(ResourceIds23.DEFAULT_STYLE);

        ContextThemeWrapper wrapped = new ContextThemeWrapper(baseContext, fallbackStyle);

        // An empty override configuration gives the wrapper its own Resources object, so the
        // loader added below changes the wrapper and not the base context's resources.
        wrapped.applyOverrideConfiguration(new Configuration());

        Context result = baseContext;

        if (ResourceLoaderUtil.addResourcesLoaderToContext(wrapped, sColorResourcesCache)) {
            result = wrapped;
        }

        return result;
    }


    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * Fills the map in two passes: first the explicit color resource IDs, then the theme
     * attributes from getConfig. Every color is blended over the same overlay color. A duplicate
     * ID is stored once, and the later pass overwrites the earlier one.
     */
    public static Map<Integer, Integer> buildColorMap(Context context, ReadOptions colorResIds) {
        Map<Integer, Integer> colorMap = new HashMap<>();

        // One overlay color is resolved per call and reused for every entry, so all colors in the
        // map are blended against the same value.
        int overlayColor = ThemeColors.resolveColorAttr(context, colorResIds.getMode(), decodedText);

        for (int resId : colorResIds.getValues()) {
            int baseColor = ContextCompat.getColor(context, resId);
            int composited = ThemeColors.compositeOverColor(baseColor, overlayColor);
            colorMap.put(resId, composited);
        }

        IntArrayWithFlags attrData = colorResIds.getConfig();
        if (attrData != null) {
            int[] attrIds = attrData.getValues();
            if (attrIds.length > 0) {
                // The flags of the attribute data carry a style resource; zero means the
                // attributes are resolved against the context's own theme only.
                final int styleRes = attrData.getFlags();

                TypedArray originalAttrs = context.obtainStyledAttributes(attrIds);
                TypedArray resolvedAttrs = null;

                if (styleRes != 0) {
                    ContextThemeWrapper wrapper = new ContextThemeWrapper(context, styleRes);
                    resolvedAttrs = wrapper.obtainStyledAttributes(attrIds);
                }

                collectColors(colorMap, originalAttrs, resolvedAttrs, overlayColor);

                // Both TypedArrays are recycled after collectColors has read them, and the second
                // only when it was created.
                originalAttrs.recycle();

                if (resolvedAttrs != null) {
                    resolvedAttrs.recycle();
                }
            }
        }

        return colorMap;
    }

    /**
     * The map key comes from the resolved array, and the color comes from the original array at
     * the same position. Positions without a resource ID or without a value are skipped, and only
     * color-typed values are stored.
     */
    public static void collectColors(Map<Integer, Integer> colorMap, TypedArray original, TypedArray resolved, int overlayColor) {
        if (resolved == null) {
            // Without a separate style, the original array supplies both the key and the value.
            resolved = original;
        }
        for (int i = 0; i < original.getIndexCount(); i++) {
            int attrIndex = resolved.getResourceId(i, 0);
            if (attrIndex == 0) {
                continue;
            }

            if (!original.hasValue(i)) {
                continue;
            }

            int valueType = original.getType(i);
            if (ResourceLoaderUtil.isColorType(valueType)) {
                int baseColor = original.getColor(i, 0);
                int composited = ThemeColors.compositeOverColor(baseColor, overlayColor);
                colorMap.put(attrIndex, composited);
            }
        }
    }
}
