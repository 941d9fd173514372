package app.core;

/**
 * A timeout that a background watchdog thread enforces: between {@link #enter()} and {@link #exit()}, once the
 * timeout or deadline passes, the watchdog calls {@link #timedOut()} (which by default calls
 * {@link #closeSocket()}) to interrupt the blocked operation. The queue and the watchdog are {@link WorkItem}'s.
 */
public class AsyncTimeoutBase extends WorkItem {
}
