package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * The {@link Timeout2} form of the watchdog timeout: a timeout that a background watchdog thread enforces: between {@link #enter()} and {@link #exit()}, once the
 * timeout or deadline passes, the watchdog calls {@link #timedOut()} (which by default calls
 * {@link #closeSocket()}) to interrupt the blocked operation.
 */
public class Guard extends Timeout2 {
    private static final long IDLE_TIMEOUT_MILLIS = 60000L;
    private static final long IDLE_TIMEOUT_NANOS = IDLE_TIMEOUT_MILLIS * 1000000L;

    /** Head of the queue of timeouts, ordered by the time they run out; the head itself is a sentinel. */
    static Guard head;

    private boolean inQueue;
    private Guard next;
    private long timeoutAt;

    public final void enter() {
        if (inQueue) {
            throw new IllegalStateException();
        }
        long timeoutNanos = getTimeoutNanos();
        boolean hasDeadline = hasDeadline();
        if (timeoutNanos == 0 && !hasDeadline) {
            return;
        }
        inQueue = true;
        scheduleTimeout(this, timeoutNanos, hasDeadline);
    }

    private static synchronized void scheduleTimeout(Guard node, long timeoutNanos, boolean hasDeadline) {
        if (head == null) {
            head = new Guard();
            Thread watchdog = new Thread(Guard::watch);
            watchdog.setDaemon(true);
            watchdog.start();
        }
        long now = System.nanoTime();
        if (timeoutNanos != 0 && hasDeadline) {
            node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now);
        } else if (timeoutNanos != 0) {
            node.timeoutAt = now + timeoutNanos;
        } else if (hasDeadline) {
            node.timeoutAt = node.deadlineNanoTime();
        } else {
            throw new AssertionError();
        }
        long remainingNanos = node.timeoutAt - now;
        for (Guard prev = head; true; prev = prev.next) {
            if (prev.next == null || remainingNanos < prev.next.timeoutAt - now) {
                node.next = prev.next;
                prev.next = node;
                if (prev == head) {
                    Guard.class.notify();
                }
                break;
            }
        }
    }

    /** Returns true if the timeout ran out while this was entered. */
    public final boolean exit() {
        if (!inQueue) {
            return false;
        }
        inQueue = false;
        return cancelScheduledTimeout(this);
    }

    private static synchronized boolean cancelScheduledTimeout(Guard node) {
        for (Guard prev = head; prev != null; prev = prev.next) {
            if (prev.next == node) {
                prev.next = node.next;
                node.next = null;
                return false;
            }
        }
        return true;
    }

    /** Exits, and throws the timeout exception if the timeout ran out and the operation had completed. */
    public final void exit(boolean throwOnTimeout) throws IOException {
        boolean timedOut = exit();
        if (timedOut && throwOnTimeout) {
            throw wrapTimeout(null);
        }
    }

    /** Exits, and returns the timeout exception (caused by {@code cause}) if the timeout ran out, else the cause. */
    public final IOException exitWithError(IOException cause) throws IOException {
        if (!exit()) {
            return cause;
        }
        return wrapTimeout(cause);
    }

    public final IOException wrapException(IOException cause) throws IOException {
        return exitWithError(cause);
    }

    /** Called by the watchdog thread when the timeout runs out. */
    public void timedOut() {
        closeSocket();
    }

    /** Interrupts the timed operation, for example by closing its socket. */
    public void closeSocket() {
    }

    /** Returns the exception to throw when the timeout ran out; {@code cause} is the operation's own failure. */
    public IOException wrapTimeout(IOException cause) {
        InterruptedIOException e = new InterruptedIOException();
        if (cause != null) {
            e.initCause(cause);
        }
        return e;
    }

    private static void watch() {
        while (true) {
            try {
                Guard timedOut;
                synchronized (Guard.class) {
                    timedOut = awaitTimeout();
                    if (timedOut == null) {
                        continue;
                    }
                    if (timedOut == head) {
                        head = null;
                        return;
                    }
                }
                timedOut.timedOut();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Removes and returns the head timeout once it runs out; the sentinel if the queue stayed idle. */
    private static Guard awaitTimeout() throws InterruptedException {
        Guard node = head.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            Guard.class.wait(IDLE_TIMEOUT_MILLIS);
            return head.next == null && (System.nanoTime() - startNanos) >= IDLE_TIMEOUT_NANOS ? head : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0) {
            long waitMillis = waitNanos / 1000000L;
            waitNanos -= waitMillis * 1000000L;
            Guard.class.wait(waitMillis, (int) waitNanos);
            return null;
        }
        head.next = node.next;
        node.next = null;
        return node;
    }
}
