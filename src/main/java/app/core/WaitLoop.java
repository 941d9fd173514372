/*
 * Background loop that repeatedly runs the pool's cleanup with the current nanosecond time and
 * waits for the returned delay. It stops when cleanup returns -1, and a return of 0 loops again at
 * once.
 */
package app.core;

public class WaitLoop implements Runnable {
    public final ConnectionPool scheduler;

    public WaitLoop(ConnectionPool taskScheduler) {
        this.scheduler = taskScheduler;
    }

    @Override
    public void run() {
        while (true) {
            long waitNanos = this.scheduler.cleanup(System.nanoTime());
            if (waitNanos != -1) {
                if (waitNanos > 0) {
                    // Splits nanoseconds for wait(millis, nanos); for example, 2,500,000 ns
                    // becomes 2 ms plus 500,000 ns.
                    long j = waitNanos / 1000000;
                    long j2 = waitNanos - (1000000 * j);
                    // wait needs the pool's monitor. A notify on the pool ends the wait early, and
                    // interrupts are swallowed so the loop keeps running.
                    synchronized (this.scheduler) {
                        try {
                            this.scheduler.wait(j, (int) j2);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            } else {
                return;
            }
        }
    }
}
