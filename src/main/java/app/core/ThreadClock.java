/*
 * Returns the current thread's CPU time in milliseconds; the context argument is ignored.
 */
package app.core;

import android.os.SystemClock;

public class ThreadClock {
    public static long currentThreadTimeMillis(ClockContext clockContext) {
        return SystemClock.currentThreadTimeMillis();
    }
}
