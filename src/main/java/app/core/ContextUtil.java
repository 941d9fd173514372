package app.core;

import android.content.Context;

/** Picks the context that outlives a component: the application's when there is one. */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static Context resolve(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
