package app.core;

/** Work run when a task completes, given the completed task; yields the next result. */
public interface Continuation<TResult, TContinuationResult> {
    default TContinuationResult then(Task<TResult> task) throws Exception {
        return apply(task);
    }

    default TContinuationResult apply(Task<TResult> task) throws Exception {
        return then(task);
    }
}
