package app.core;

import android.content.Context;
import android.content.res.loader.ResourcesLoader;

import java.util.Map;

/** Adds a table of color resources that override the app's own ({@link ResourceLoaderFactory}) to a context (API 30). */
public final class ResourceLoaderUtil {
    private ResourceLoaderUtil() {
    }

    /** Whether a typed value of this type is a color. */
    public static boolean isColorType(int type) {
        return android.util.TypedValue.TYPE_FIRST_COLOR_INT <= type && type <= android.util.TypedValue.TYPE_LAST_COLOR_INT;
    }

    /** Whether a loader for the colors could be made and was added to the context's resources. */
    public static boolean addResourcesLoaderToContext(Context context, Map<Integer, Integer> colors) {
        ResourcesLoader loader = ResourceLoaderFactory.create(context, colors);
        if (loader == null) {
            return false;
        }
        context.getResources().addLoaders(loader);
        return true;
    }
}
