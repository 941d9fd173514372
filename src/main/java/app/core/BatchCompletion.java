package app.core;

import java.util.Map;

/** Ends a {@link Batch}: once every task has reported back, hands the collected results to the callback. */
public class BatchCompletion implements Callback6<Object> {
    public final Batch batch;
    public final Callback6<Map<Object, Object>> callback;
    public final Map<Object, Object> results;

    public BatchCompletion(Batch batch, Callback6<Map<Object, Object>> callback, Map<Object, Object> results) {
        this.batch = batch;
        this.callback = callback;
        this.results = results;
    }

    @Override
    public void onSuccess(Object ignored) {
        callback.onSuccess(results);
    }

    @Override
    public void onError(GeneralException error) {
        callback.onError(error);
    }
}
