package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The package manager questions that the app asks about itself and its callers. */
public final class PackageAccess {
    public final Context context;

    public PackageAccess(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    /** Whether this process, or the process that calls it, holds {@code permission}. */
    public int checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission);
    }

    /** Whether the package {@code packageName} belongs to the user id {@code uid}. */
    public boolean checkAllowed(int uid, String packageName) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            appOps.checkPackage(uid, packageName);
            return true;
        } catch (SecurityException e) {
            return false;
        }
    }
}
