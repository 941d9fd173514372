/*
 * Holds the process-wide SchedulerFactory, which starts as the SingleThreadScheduler that DEFAULT
 * also keeps. Because instance is volatile, other threads calling get see any replacement.
 */
package app.core;

public final class GlobalProvider {

    public static final SchedulerFactory DEFAULT;
    public static volatile SchedulerFactory instance;

    static {
        SchedulerFactory scheduler = new SingleThreadScheduler(null);
        DEFAULT = scheduler;
        instance = scheduler;
    }

    public static SchedulerFactory get() {
        return instance;
    }
}
