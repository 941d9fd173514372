package app.core;

/** Tasks that are complete from the start. */
public final class TaskResults {
    private TaskResults() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        CompletionSource<TResult> task = new CompletionSource<>();
        task.setResult(result);
        return task;
    }
}
