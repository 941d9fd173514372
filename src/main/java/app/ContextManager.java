package app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Gives access to the package manager services of one context; {@link ContextManagerProvider} keeps one.
 */
public class ContextManager {
   public final Context context;

   public ContextManager(Context context) {
      this.context = context;
   }

   public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
      return context.getPackageManager().getPackageInfo(packageName, flags);
   }

   public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
      return context.getPackageManager().getApplicationInfo(packageName, flags);
   }
}
