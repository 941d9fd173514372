/*
 * Queues results from any thread and drains them on the handler's looper, handing each one to the
 * consumer. A scheduled flag keeps producers from posting another drain message while one is
 * pending. A drain that runs past its time budget reposts itself and returns, so the looper can
 * handle other messages.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public class DispatchHandler extends Handler implements ValueCallback {
    public final Consumer3 consumer;
    public final int budgetMillis;
    public final LinkedQueue queue;
    /**
     * Set under the monitor in onResult when a drain is posted, and reset in the finally block of
     * handleMessage.
     */
    public boolean scheduled;

    public DispatchHandler(Consumer3 consumer, Looper looper, int budgetMillis) {
        super(looper);
        this.consumer = consumer;
        this.budgetMillis = budgetMillis;
        this.queue = new LinkedQueue();
    }

    @Override
    public void onResult(SubscriptionKey key, Object value) {
        PoolEntry entry = PoolEntry.obtain(key, value);
        synchronized (this) {
            queue.enqueue(entry);
            if (!scheduled) {
                scheduled = true;
                boolean posted = sendMessage(obtainMessage());
                if (!posted) {
                    throw new DispatchException("");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        boolean rescheduled = false;
        try {
            long start = SystemClock.uptimeMillis();
            while (true) {
                PoolEntry entry = queue.dequeue();
                if (entry == null) {
                    synchronized (this) {
                        // The empty queue is checked again under the same monitor that onResult
                        // enqueues under, before the drain ends.
                        entry = queue.dequeue();
                        if (entry == null) {
                            return;
                        }
                    }
                }
                consumer.consume(entry);
                long elapsed = SystemClock.uptimeMillis() - start;
                // With a 16 ms budget, a drain that has spent 16 ms or more consuming entries
                // yields, and the remaining entries wait for the reposted message.
                if (elapsed >= budgetMillis) {
                    boolean posted = sendMessage(obtainMessage());
                    if (!posted) {
                        throw new DispatchException("");
                    }
                    // Remain "scheduled" so we don't repost immediately.
                    rescheduled = true;
                    return;
                }
            }
        } finally {
            scheduled = rescheduled;
        }
    }
}
