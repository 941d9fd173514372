package app.core;

import android.os.SystemClock;

/**
 * Gives the clock of the system.
 */
public final class SchedulerProvider {
    private static final UnusedHolder SYSTEM_CLOCK = new UnusedHolder() {
        @Override
        public long currentTime() {
            return System.currentTimeMillis();
        }

        @Override
        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    };

    private SchedulerProvider() {
    }

    public static UnusedHolder get() {
        return SYSTEM_CLOCK;
    }
}
