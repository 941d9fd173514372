package app.core;

/** Work run with the result of a task that succeeded; yields the task to wait for next. */
public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
