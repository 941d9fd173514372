/*
 * Collects keyed Reader3 tasks and runs them all on dispatch. Each entry's read gets a callback
 * acquired from one shared RefCountedWrapper. That wrapper wraps a BatchCompletion holding the
 * caller's callback and a results map that is fresh for each call. BatchEntryResult ties each
 * result to its entry.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 按键收集任务，全部完成后统一回调结果。
 */
public class Batch {
    /**
     * Kept in registration order; registering an existing key replaces its task.
     */
    public Map<Object, Reader3> entries = new LinkedHashMap<>();
    public SubscriptionHolder scheduler;

    public Batch(SubscriptionHolder scheduler) {
        this.scheduler = scheduler;
    }

    public Batch register(Object key, Reader3 task) {
        entries.put(key, task);
        return this;
    }

    /**
     * 所有寄存任务完成后，以 Map(key->result) 回调一次。
     */
    public void dispatch(final Callback6<Map<Object, Object>> callback) {
        final Map<Object, Object> results = new LinkedHashMap<>();
        final RefCountedWrapper countdown = new RefCountedWrapper(new BatchCompletion(this, callback, results));
        for (final Map.Entry<Object, Reader3> entry : entries.entrySet()) {
            // The reference is acquired before the entry's read is started.
            Callback6<Object> onResult = countdown.acquireWith(new BatchEntryResult(this, results, entry));
            entry.getValue().read(onResult);
        }
    }
}
