/*
 * Callback interface for integer status updates and state restoration from a Bundle, with two mode
 * constants.
 */
package app.core;

import android.os.Bundle;

public interface LifecycleListener3 {
    public static final int MODE_THREE = 3;
    public static final int MODE_ONE = 1;

    void onStatus(int i);

    void restoreState(Bundle bundle);
}
