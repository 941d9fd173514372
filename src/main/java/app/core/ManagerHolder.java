package app.core;

import android.content.Context;

/** Holds one {@link PackageAccess} for the application context that it was last asked for. */
public final class ManagerHolder {
    public static final ManagerHolder instance = new ManagerHolder();
    public PackageAccess manager = null;

    public static PackageAccess getManager(Context context) {
        return instance.managerFor(context);
    }

    private synchronized PackageAccess managerFor(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (manager == null || manager.context != appContext) {
            manager = new PackageAccess(appContext);
        }
        return manager;
    }
}
