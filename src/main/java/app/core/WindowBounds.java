/*
 * Returns the current window bounds through a helper chosen by API level: 30 and up, 17 to 29, or
 * older. The window manager is fetched with a service name computed at run time. A separate static
 * string is computed once at class load and exposed through getValue.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

public class WindowBounds {
    public static String value = CryptoUtil2.decodeXorString("",
            (short) (RandomSource.nextInt2() ^ 0xa38));

    public static String getValue() {
        return value;
    }

    public static Rect getWindowBounds(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(
                CipherReflectionUtil.decodeStringWithOffset("",
                        (short) (KeySource.key() ^ 0xffffc72b), (short) (KeySource.key() ^ 0xfffffeca)));
        // Levels are tested from newest down, so each device takes the newest path it supports.
        if (Build.VERSION.SDK_INT >= 30) {
            return WindowBoundsApi30.getCurrentWindowBounds(windowManager);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            return WindowBoundsApi17.getBounds(windowManager);
        }
        return WindowBoundsLegacy.getBounds(windowManager);
    }
}
