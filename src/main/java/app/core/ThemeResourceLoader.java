/*
 * Adds resources-loader overrides to a Context and applies the THEME_STYLE theme. applyResources
 * changes the given context in place and reports success. wrapContext builds a themed wrapper and
 * leaves the original untouched.
 */
package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

import java.util.Map;

public class ThemeResourceLoader implements ContextThemer {
    public ThemeResourceLoader(ThemeLoaderMarker marker) {
        this();
    }

    public ThemeResourceLoader() {
    }

    @Override // app.core.ContextThemer
    public boolean applyResources(Context context, Map<Integer, Integer> ids) {
        if (ResourceLoaderUtil.addResourcesLoaderToContext(context, ids)) {
            // The theme is applied only after the loader was added; on failure the context gets no
            // style and the result is false.
            ThemeUtils.applyThemeStyle(context, ResourceIds23.THEME_STYLE);
            return true;
        }
        return false;
    }

    @Override // app.core.ContextThemer
    public Context wrapContext(Context context, Map<Integer, Integer> ids) {
        ContextThemeWrapper delegate = new ContextThemeWrapper(context, ResourceIds23.THEME_STYLE);
        delegate.applyOverrideConfiguration(new Configuration());
        // If adding the loader fails, the caller gets the original context back, not the wrapper.
        return ResourceLoaderUtil.addResourcesLoaderToContext(delegate, ids) ? delegate : context;
    }

    public static ContextThemer defaultLoader() {
        // Returns whatever Holder2.getInstance supplies rather than creating a new loader.
        return Holder2.getInstance();
    }
}
