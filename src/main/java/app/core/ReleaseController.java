package app.core;

/**
 * Waits for a value that another thread hands over; a timer marks it as timed out when none came in time.
 * Waiters block on {@link #lock} and are woken on either outcome.
 */
public class ReleaseController {
    public final Object lock = new Object();
    public boolean completed;
    public boolean timedOut;
    public Object value;

    public static boolean isCompleted(ReleaseController controller) {
        return controller.completed;
    }

    public static Object setValue(ReleaseController controller, Object value) {
        controller.value = value;
        return value;
    }

    public static boolean setTimedOut(ReleaseController controller, boolean timedOut) {
        controller.timedOut = timedOut;
        return timedOut;
    }

    public static Object getLock(ReleaseController controller) {
        return controller.lock;
    }
}
