/*
 * Caches whether the current user is unlocked. Below API 24 the flag starts true and no lookup is
 * made. From API 24 on, checkUnlocked fetches UserManager lazily under double-checked locking,
 * caches the answer, and drops the manager once unlocked, because the flag never returns to false.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.UserManager;

public class UserUnlockHelper {
    public static volatile boolean unlocked = !isNougatOrLater();
    public static volatile UserManager userManager;

    public static boolean isUserUnlockedSafe(Context context) {
        // True only on API 24 or later while the user is still locked.
        return isNougatOrLater() && !checkUnlocked(context);
    }

    public static boolean isNougatOrLater() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean checkUnlocked(Context context) {
        boolean unlocked = UserUnlockHelper.unlocked;
        if (!unlocked) {
            UserManager manager = userManager;
            if (manager == null) {
                synchronized (UserUnlockHelper.class) {
                    manager = userManager;
                    if (manager == null) {
                        // If no UserManager is available, the user is treated as unlocked from
                        // then on.
                        manager = (UserManager) context.getSystemService(UserManager.class);
                        userManager = manager;
                        if (manager == null) {
                            UserUnlockHelper.unlocked = true;
                            return true;
                        }
                    }
                }
            }
            unlocked = manager.isUserUnlocked();
            UserUnlockHelper.unlocked = unlocked;
            if (unlocked) {
                // The flag is now true for good, so the manager is no longer needed.
                userManager = null;
            }
        }
        return unlocked;
    }
}
