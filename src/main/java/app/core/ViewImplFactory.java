/*
 * Picks Api21Resolver on API level 21 or newer, otherwise BaseResolver.
 */
package app.core;

import android.os.Build;

public class ViewImplFactory {
    public static Resolver4 create() {
        if (Build.VERSION.SDK_INT >= 21) {
            return new Api21Resolver();
        }
        return new BaseResolver();
    }
}
