package app.core;

import java.util.Map;

/** Puts the result of one task of a {@link Batch} under the task's key. */
public class BatchEntryResult implements Callback6<Object> {
    public final Batch batch;
    public final Map<Object, Object> results;
    public final Map.Entry<Object, Reader3> entry;

    public BatchEntryResult(Batch batch, Map<Object, Object> results, Map.Entry<Object, Reader3> entry) {
        this.batch = batch;
        this.results = results;
        this.entry = entry;
    }

    @Override
    public void onSuccess(Object value) {
        synchronized (results) {
            results.put(entry.getKey(), value);
        }
    }

    @Override
    public void onError(GeneralException error) {
        // the batch's own callback hears of the failure
    }
}
