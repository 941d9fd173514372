/*
 * Lazily creates and caches one AccessibilityHelper per style id. The default and secondary style
 * resource ids are read from the given attributes at construction. get returns the cached helper
 * or builds one: ids -1, 0, 1, 2 and 3 each map to a different helper class, and any other id
 * throws IllegalArgumentException.
 */
package app.core;

import android.util.SparseArray;

import androidx.appcompat.widget.TintTypedArray;

public class StyleCache {
    public final SparseArray<AccessibilityHelper> cache = new SparseArray<>();
    public final EditorHost factory;
    public final int defaultStyleId;
    public final int secondaryStyleId;

    public static int getDefaultStyleId(StyleCache styleCache) {
        return styleCache.defaultStyleId;
    }

    public StyleCache(EditorHost factory, TintTypedArray attrs) {
        this.factory = factory;
        // A missing attribute gives 0.
        this.defaultStyleId = attrs.getResourceId(ButtonStyleable.DEFAULT_STYLE_ATTR, 0);
        this.secondaryStyleId = attrs.getResourceId(ButtonStyleable.SECONDARY_STYLE_ATTR, 0);
    }

    public AccessibilityHelper get(int styleId) {
        AccessibilityHelper delegate = this.cache.get(styleId);
        if (delegate == null) {
            delegate = create(styleId);
            // SparseArray.append is cheapest for ascending keys but still places other keys
            // correctly.
            this.cache.append(styleId, delegate);
        }
        return delegate;
    }

    private AccessibilityHelper create(int styleId) {
        if (styleId == -1) {
            return new ResetTask(this.factory);
        }
        if (styleId == 0) {
            return new ConfigHolder(this.factory);
        }
        if (styleId == 1) {
            // Only the helper for id 1 receives the secondary style id.
            return new DropdownHolder(this.factory, this.secondaryStyleId);
        }
        if (styleId == 2) {
            return new ClearTextEndIcon(this.factory);
        }
        if (styleId == 3) {
            return new SpinnerHolder(this.factory);
        }
        String decodeMessage = TextTools.decodeMessage("", (short) (KeyProviderB.key() ^ (-2663)), (short) (KeyProviderB.key() ^ (-832)));
        throw new IllegalArgumentException(decodeMessage + styleId);
    }
}
